/*
 * The kind of the chosen service as ServiceInfoProvider reports it; callers branch on these two
 * values.
 */
package unnamed;

/** What the chosen service is: a taxi service, or an ambulance service (calls take a call reason). */
public enum ServiceType {
    TAXI,
    AMBULANCE
}
