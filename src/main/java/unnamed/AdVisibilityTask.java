/*
 * Records that an ad became visible at a given timestamp, keeping a per-ad visibility count in the
 * shared tracker and the time each ad was first seen.
 */
package unnamed;

public final class AdVisibilityTask implements Runnable {
    public final AdTracker state;
    public final String adId;
    public final long timestamp;

    public AdVisibilityTask(AdTracker state, String adId, long timestamp) {
        this.state = state;
        this.adId = adId;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        AdTracker tracker = this.state;
        String adId = this.adId;
        long timestamp = this.timestamp;
        // The tracker is prepared and the id validated before its maps are touched. An empty map
        // means this is the first visible ad, so its timestamp becomes firstVisibleTime.
        tracker.ensureInitialized();
        tracker.ensureTrackerState();
        ParcelWriter2.validateAdId(adId);
        if(tracker.visibleCounts.isEmpty()) {
            tracker.firstVisibleTime = timestamp;
        }

        Integer count = tracker.visibleCounts.get(adId);
        if(count != null) {
            tracker.visibleCounts.put(adId, count + 1);
        } else {
            // Only new ids are capped. With 100 distinct ads tracked, a 101st is logged and
            // dropped, while already-tracked ads keep counting.
            if(tracker.visibleCounts.size() >= 100) {
                tracker.logger().warn.log("Too many ads visible");
                return;
            }

            tracker.visibleCounts.put(adId, 1);
            // visibleSince is written only on first sight, so repeat sightings never move it.
            tracker.visibleSince.put(adId, timestamp);
        }
    }
}
