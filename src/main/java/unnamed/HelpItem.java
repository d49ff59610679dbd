/*
 * Four map-kind constants, ordinals 0 (GOOGLE) to 3 (GOOGLE_HYBRID); appending a new kind keeps
 * the existing ordinals.
 */
package unnamed;

/**
 * The kind of map the main screen shows. The order counts (TaxiMapRenderer switches on the
 * ordinal): Google's normal map, two tile sources drawn over an empty Google map, Google's hybrid.
 */
public enum HelpItem {
    GOOGLE,
    OSM,
    OSM_SERVER,
    GOOGLE_HYBRID
}
