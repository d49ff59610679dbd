/*
 * Buffers app events for one owner under a shared cap of 1000. Past the cap, new events are only
 * counted as dropped. drainEvents hands off the pending list atomically.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import com.facebook.appevents.AppEvent;
import com.facebook.internal.AttributionIdentifiers;

public class EventBuffer {
    public List<AppEvent> pendingEvents;
    public List<AppEvent> spareEvents;

    public int droppedCount;
    public AttributionIdentifiers owner;
    public String tag;

    public EventBuffer(AttributionIdentifiers owner, String tag) {
        pendingEvents = new ArrayList<>();
        spareEvents = new ArrayList<>();

        this.owner = owner;
        this.tag = tag;
    }

    public synchronized void addEvent(AppEvent event) {
        // The cap counts spareEvents too, so events in either list use up the 1000 slots.
        if (pendingEvents.size() + spareEvents.size() >= 1000) {
            droppedCount++;
        } else {
            pendingEvents.add(event);
        }
    }

    public synchronized List<AppEvent> drainEvents() {
        // The caller takes ownership of the old list; droppedCount is not reset by draining.
        List<AppEvent> events = pendingEvents;
        pendingEvents = new ArrayList<>();
        return events;
    }
}
