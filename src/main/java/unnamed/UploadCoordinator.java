/*
 * Holds the UploadEventStore it is built with, fixed at construction in a final field.
 */
package unnamed;

/**
 * Coordinates uploads from its event store (ResultSupplier2).
 */
public class UploadCoordinator {
    public final UploadEventStore eventStore;

    public UploadCoordinator(UploadEventStore eventStore) {
        this.eventStore = eventStore;
    }
}
