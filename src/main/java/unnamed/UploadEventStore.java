/*
 * Supplies events for an upload request; loadEvents answers every request with an empty immutable
 * list.
 */
package unnamed;

import java.util.Collections;

/**
 * Where an UploadCoordinator loads its events from.
 */
public class UploadEventStore {
    public Iterable<Object> loadEvents(UploadRequest request) {
        return Collections.emptyList();
    }
}
