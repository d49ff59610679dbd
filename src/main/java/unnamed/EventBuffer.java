package unnamed;

import java.util.ArrayList;
import java.util.List;

public class EventBuffer {
    public List<CacheSession> pendingEvents;
    public List<CacheSession> spareEvents;

    public int droppedCount;
    public BufferOwner owner;
    public String tag;

    public EventBuffer(BufferOwner owner, String tag) {
        pendingEvents = new ArrayList<>();
        spareEvents = new ArrayList<>();

        this.owner = owner;
        this.tag = tag;
    }

    public synchronized void addEvent(CacheSession event) {
        // The 1000 cap counts both lists together. Events past the cap are dropped and counted.
        if (pendingEvents.size() + spareEvents.size() >= 1000) {
            droppedCount++;
        } else {
            pendingEvents.add(event);
        }
    }

    /**
     * Hands the caller the current list and swaps in a new one, so later adds never reach the
     * returned list.
     */
    public synchronized List<CacheSession> drainEvents() {
        List<CacheSession> events = pendingEvents;
        pendingEvents = new ArrayList<>();
        return events;
    }
}
