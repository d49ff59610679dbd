/*
 * Runs on the host's session: it calls begin then commit, creates a launch record with
 * createRecord(false) and enqueues a UserPropertiesFetcher2 built from the stored app id, origin,
 * property name, internal flag and the caller's result holder.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Queues a {@link UserPropertiesFetcher2} on the host's session.
 */
public final class ReportRunnable implements Runnable {
    public final MeasurementHost host;
    public final AtomicReference resultHolder;
    public final String appId;
    public final String origin;
    public final String propertyName;
    public final boolean includeInternal;

    public ReportRunnable(MeasurementHost host, AtomicReference resultHolder, String appId, String origin, String propertyName, boolean includeInternal) {
        this.host = host;
        this.resultHolder = resultHolder;
        this.appId = appId;
        this.origin = origin;
        this.propertyName = propertyName;
        this.includeInternal = includeInternal;
    }

    @Override
    public final void run() {
        // The session is fetched when run executes, not when the runnable is built.
        SessionManager session = this.host.sessionProvider.getSession();
        AtomicReference resultHolder = this.resultHolder;
        String appId = this.appId;
        String origin = this.origin;
        String propertyName = this.propertyName;
        boolean includeInternal = this.includeInternal;
        session.begin();
        session.commit();
        LaunchRecord record = session.createRecord(false);
        // The result holder is passed on unchanged, so whoever created this runnable keeps the
        // same reference the fetcher receives.
        session.enqueue(new UserPropertiesFetcher2(session, resultHolder, appId, origin, propertyName, includeInternal, record));
    }
}
