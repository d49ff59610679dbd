package telsanix.all.main;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;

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
import telsanix.all.StandInUser;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;
import unnamed.ViewIds;

import static org.junit.Assert.assertNotSame;
import static telsanix.all.StandInUser.waitFor;

/**
 * Issue 6, job 1: with the stand-in out of reach the signed-in screen offers the red retry and the
 * lost-server banner; the socket's return shows the restored banner and runs the start-up again,
 * and retry recovers once the server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerConnectionTest {

    /** The device's network: what is down goes to a port where nobody listens (REST and socket apart). */
    static final class Network extends ProxySelector {
        static final int SOCKET_PORT = Integer.parseInt(System.getProperty("stub.socket.port"));
        volatile boolean restDown, socketDown;

        @Override
        public List<Proxy> select(URI uri) {
            boolean down = uri.getPort() == SOCKET_PORT ? socketDown : restDown;
            return List.of(down ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)) : Proxy.NO_PROXY);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    }

    @Test
    public void theServersReturnReloadsAndRetryRecovers() throws Exception {
        ProxySelector before = ProxySelector.getDefault();
        Network network = new Network();
        ProxySelector.setDefault(network);
        try {
            new StandInUser(1);
            network.restDown = network.socketDown = true;
            AuthorizedActivity activity = StandInUser.startMainScreen().get();
            View errorButtons = activity.findViewById(ViewIds.general_view_init_error_action_button_container);
            MaterialButton retry = activity.findViewById(ViewIds.general_view_initializr_add_action_button);
            View lost = activity.findViewById(ViewIds.general_view_server_connection_lost);
            View restored = activity.findViewById(ViewIds.general_view_server_connection_restored);
            View order = activity.findViewById(ViewIds.general_view_create_order_button);
            waitFor(() -> errorButtons.getVisibility() == View.VISIBLE && retry.getVisibility() == View.VISIBLE
                    && retry.getBackgroundTintList().getDefaultColor() == ContextCompat.getColor(activity, R.color.colorRed)
                    && lost.getVisibility() == View.VISIBLE);

            // the socket's server comes back first: the banner says so and the start-up runs again
            Job load = activity.appInitializrViewModel.loadJob;
            network.socketDown = false;
            waitFor(() -> lost.getVisibility() == View.GONE && restored.getVisibility() == View.VISIBLE);
            assertNotSame(load, activity.appInitializrViewModel.loadJob);
            waitFor(() -> restored.getVisibility() == View.GONE);
            // its REST answers again too: retry recovers
            waitFor(() -> !activity.appInitializrViewModel.loadJob.isActive() && errorButtons.getVisibility() == View.VISIBLE);
            network.restDown = false;
            retry.performClick();
            waitFor(() -> errorButtons.getVisibility() == View.GONE && order.getVisibility() == View.VISIBLE);
        } finally {
            ProxySelector.setDefault(before);
        }
    }
}
