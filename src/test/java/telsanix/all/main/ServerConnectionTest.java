/*
 * Checks how the signed-in screen behaves when the server's REST side and socket side are cut
 * separately. REST is cut by installing a ProxySelector that sends every non-control request to a
 * dead local port. The socket side is switched through a control post that also records its state
 * in a static flag, and an @After hook reads that flag to bring the socket back. The tests compare
 * the identity of appInitializrViewModel.loadJob before and after a reconnect. A new job shows the
 * start-up was run again, and the same job shows it was not. A third test seeds a wrong socket
 * port in prefs and expects the connected app to have replaced it.
 */
package telsanix.all.main;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.nex3z.notificationbadge.NotificationBadge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import kotlinx.coroutines.Job;
import okhttp3.FormBody;
import telsanix.all.StandInUser;
import telsanix.all.menu.MenuCountersTest;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;
import unnamed.ViewIds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static telsanix.all.StandInUser.post;
import static telsanix.all.StandInUser.waitFor;

/**
 * With the stand-in out of reach the signed-in screen offers the red retry and the
 * lost-server banner; the socket's return shows the restored banner and runs a start-up that has not
 * succeeded again, and retry recovers once the server answers. After a successful start the socket's
 * return brings what the server tells on "auth" (the unread counters) and the start-up is not run again.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerConnectionTest {

    /** The device's network: while REST is down its calls go to a port where nobody listens (the stand-in's test controls still pass). */
    static final class Network extends ProxySelector {
        /**
         * Volatile because the test thread flips it while connection code may read it from other
         * threads.
         */
        volatile boolean restDown;

        @Override
        public List<Proxy> select(URI uri) {
            // Example: with restDown set, "/profile" is sent to the dead proxy, while
            // "/stand_in/socket" still goes direct, so the socket control and counter posts keep
            // working.
            boolean down = restDown && !uri.getPath().contains("/stand_in/");
            // Loopback port 1 refuses the connection, so the app gets a network error instead of a
            // server answer.
            return List.of(down ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)) : Proxy.NO_PROXY);
        }

        /**
         * Nothing is done here, so the failure reaches the caller unchanged and no other route is
         * tried.
         */
        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    }

    @Test
    public void theServersReturnReloadsAndRetryRecovers() throws Exception {
        // The old default is kept and restored in finally, so later tests in the same JVM are not
        // routed through this selector.
        ProxySelector before = ProxySelector.getDefault();
        Network network = new Network();
        ProxySelector.setDefault(network);
        try {
            new StandInUser(1);
            // REST is cut only after the user is made, which still needs the server. The socket is
            // also cut before the screen starts, so the start-up fails from the beginning.
            network.restDown = true;
            socketSide(false);
            AuthorizedActivity activity = StandInUser.startMainScreen().get();
            View errorButtons = activity.findViewById(ViewIds.general_view_init_error_action_button_container);
            MaterialButton retry = activity.findViewById(ViewIds.general_view_initializr_add_action_button);
            View lost = activity.findViewById(ViewIds.general_view_server_connection_lost);
            View restored = activity.findViewById(ViewIds.general_view_server_connection_restored);
            View order = activity.findViewById(ViewIds.general_view_create_order_button);
            // Failure is confirmed by four things together: the error buttons, the retry button,
            // its red tint and the lost banner.
            waitFor(() -> errorButtons.getVisibility() == View.VISIBLE && retry.getVisibility() == View.VISIBLE
                    && retry.getBackgroundTintList().getDefaultColor() == ContextCompat.getColor(activity, R.color.colorRed)
                    && lost.getVisibility() == View.VISIBLE);

            // the socket's server comes back first: the banner says so and the start-up runs again
            Job load = activity.appInitializrViewModel.loadJob;
            socketSide(true);
            waitFor(() -> lost.getVisibility() == View.GONE && restored.getVisibility() == View.VISIBLE);
            // A different job object proves the socket's return launched a new start-up after the
            // failed one.
            assertNotSame(load, activity.appInitializrViewModel.loadJob);
            waitFor(() -> restored.getVisibility() == View.GONE);
            // its REST answers again too: retry recovers
            waitFor(() -> !activity.appInitializrViewModel.loadJob.isActive() && errorButtons.getVisibility() == View.VISIBLE);
            network.restDown = false;
            // Retry starts the start-up again, now with REST reachable, and the order button must
            // replace the error buttons.
            retry.performClick();
            waitFor(() -> errorButtons.getVisibility() == View.GONE && order.getVisibility() == View.VISIBLE);
        } finally {
            ProxySelector.setDefault(before);
        }
    }

    @Test
    public void theSocketsReturnAfterAStartBringsTheServersCounters() throws Exception {
        StandInUser user = new StandInUser(1);
        AuthorizedActivity activity = StandInUser.startMainScreen().get();
        View lost = activity.findViewById(ViewIds.general_view_server_connection_lost);
        View restored = activity.findViewById(ViewIds.general_view_server_connection_restored);
        NotificationBadge badge = activity.findViewById(ViewIds.general_view_notification_badge);
        // isServerConnected ensures the socket is up before it is cut, so the lost banner comes
        // from this test's cut.
        waitFor(() -> activity.findViewById(ViewIds.general_view_create_order_button).getVisibility() == View.VISIBLE
                && activity.isServerConnected);
        // Captured after a successful start so that the assertSame below shows the reconnect did
        // not restart it.
        Job load = activity.appInitializrViewModel.loadJob;
        socketSide(false);
        waitFor(() -> lost.getVisibility() == View.VISIBLE);
        // raised while the app has no socket: nobody is told
        String unread = String.valueOf(MenuCountersTest.unread(user, "promo_count", 2) + MenuCountersTest.unread(user, "news_count", 0));
        socketSide(true);
        waitFor(() -> lost.getVisibility() == View.GONE && restored.getVisibility() == View.VISIBLE);
        // the counters come over the network, maybe after the banner's 1.5 s
        waitFor(() -> unread.contentEquals(badge.getTextView().getText()));
        // Same job object: after a successful start, the reconnect brings only the counters and no
        // new start-up.
        assertSame(load, activity.appInitializrViewModel.loadJob);
        waitFor(() -> restored.getVisibility() == View.GONE);
    }

    /** A socket port the firm no longer has: the firm directory's is stored and the socket connects there. */
    @Test
    public void aStaleSocketPortIsRefreshedFromTheFirmDirectory() throws Exception {
        StandInUser user = new StandInUser(1);
        // Port "1" is stored in prefs before the screen starts, so the app's first socket attempt
        // uses it.
        user.prefs.setWsSocketPort("1");
        user.component.phoneMasksInteractorProvider.get(); // the phone screen's, as signing in there leaves it
        AuthorizedActivity activity = StandInUser.startMainScreen().get();
        waitFor(() -> activity.isServerConnected);
        // Once connected, prefs must hold the port the server publishes as the stub.socket.port
        // system property.
        assertEquals(System.getProperty("stub.socket.port"), user.prefs.getWsSocketPort());
    }

    /** The stand-in's socket.io side goes down or comes back (it comes back after a test that left it down). */
    static boolean socketDown;

    static void socketSide(boolean up) throws IOException {
        post("/stand_in/socket", new FormBody.Builder().add("up", String.valueOf(up)).build(), null);
        // Set only after the post returns, so a post that throws leaves the flag as it was.
        socketDown = !up;
    }

    @After
    public void socketSideUp() throws IOException {
        // Brings the socket back only when a test left it down, so the next test starts with it
        // up.
        if (socketDown) socketSide(true);
    }
}
