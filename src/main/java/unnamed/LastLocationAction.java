/*
 * Answers a last-location request. It connects the client session's service holder, asks the
 * LocationService for the last known location under the app's package name, and completes the task
 * with that location.
 */
package unnamed;

import android.location.Location;

public final class LastLocationAction extends BaseAction {

    @Override
    public final void handle(Api.AnyClient client, CompletionSource holder) {
        final ClientSession session = ((ClientImpl) client).session;

        // The connection is made before getService so that the service is available to the next
        // line.
        session.serviceHolder.connect();
        final LocationService service = (LocationService) session.serviceHolder.getService();
        final Location location = service.getLastLocation(session.context.getPackageName());

        holder.task.setResult(location);
    }
}
