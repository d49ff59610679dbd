/*
 * Checks the entry screen's error card. Network replaces the default ProxySelector so that
 * connections fail while it is down, and each test restores the earlier selector in finally
 * because the default is process-wide. The first test stores a service with a dispatcher phone,
 * sees the card, dials that phone, then brings the network up and repeats into the phone step. The
 * second test makes only localhost unreachable and, with a stored login, expects the card and then
 * AuthorizedActivity after repeat.
 */
package telsanix.all.entry;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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

import telsanix.all.StandInUser;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.all.ui.registration.EnterActivity;
import telsanix.liner.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static telsanix.all.entry.EntryTestSupport.waitFor;

/**
 * While the server cannot be reached the entry screen shows the error card with
 * repeat and the dispatcher's phone; repeat once it is reachable goes on (to the phone step here).
 */
@RunWith(RobolectricTestRunner.class)
public class StartupFailureTest {

    /** The device's network: while down every connection goes to a port where nobody listens. */
    public static final class Network extends ProxySelector {
        /**
         * The field is volatile because connection threads read it while the test thread changes
         * it.
         */
        public volatile boolean down = true;
        /** Only this host is out of reach, when set. */
        volatile String host;

        @Override
        public List<Proxy> select(URI uri) {
            return List.of(down && (host == null || host.equals(uri.getHost())) ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)) : Proxy.NO_PROXY);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    }

    @Test
    public void errorCardThenRetryGoesOn() {
        ProxySelector before = ProxySelector.getDefault();
        Network network = new Network();
        ProxySelector.setDefault(network);
        try {
            // an earlier start stored the service and its dispatcher phone
            EntryTestSupport.storeService().setDispPhone("+74950000001");
            EnterActivity activity = EntryTestSupport.start();
            View card = activity.findViewById(R.id.init_connect_fail_card_view);
            waitFor("the error card", card::isShown);
            assertEquals(activity.getString(R.string.error_no_internet_connection),
                    ((TextView) activity.findViewById(R.id.init_connect_fail_text)).getText().toString());

            activity.findViewById(R.id.init_connect_fail_dispatcher_call).performClick();
            // The call button starts ACTION_DIAL with a tel: URI of the stored phone, which opens
            // the dialer without placing the call.
            Intent dial = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:+74950000001", dial.getDataString());

            // Bringing the network up affects only connections made after it, which the repeat
            // button starts.
            network.down = false;
            activity.findViewById(R.id.init_connect_fail_repeat).performClick();
            waitFor("the phone step", () -> !card.isShown() && EntryTestSupport.phoneStep(activity) != null);
        } finally {
            ProxySelector.setDefault(before);
        }
    }

    /**
     * A stored login while the taxi server is out of reach (the firm directory answers)
     * shows the error card, not the phone step; repeat once it is reachable goes to the main screen.
     */
    @Test
    public void storedLoginErrorCardThenRetryGoesToTheMainScreen() throws Exception {
        ProxySelector before = ProxySelector.getDefault();
        Network network = new Network();
        // Only localhost fails, so servers on other hosts, such as the firm directory, still
        // answer.
        network.host = "localhost";
        ProxySelector.setDefault(network);
        try {
            EntryTestSupport.storeService();
            StandInUser user = new StandInUser(1);
            // Points the user's websocket address at localhost, the host Network keeps out of
            // reach.
            user.prefs.setWsIp("localhost");
            EnterActivity activity = EntryTestSupport.start();
            View card = activity.findViewById(R.id.init_connect_fail_card_view);
            waitFor("the error card", card::isShown);
            // The error card is shown instead of the phone step.
            assertEquals(null, EntryTestSupport.phoneStep(activity));

            network.down = false;
            activity.findViewById(R.id.init_connect_fail_repeat).performClick();
            waitFor("the main screen", activity::isFinishing);
            assertEquals(AuthorizedActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            ProxySelector.setDefault(before);
        }
    }
}
