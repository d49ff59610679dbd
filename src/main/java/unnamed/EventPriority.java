/*
 * Three levels an event to upload can be given: DEFAULT, VERY_LOW and HIGHEST.
 */
package unnamed;

/**
 * Priority of an event to upload.
 */
public enum EventPriority {
    DEFAULT, VERY_LOW, HIGHEST
}
