/*
 * Checks that the application Robolectric starts from the manifest is TelsaNixApplication and that
 * its dependency graph is built at start. The graph's preferences provider must give back the very
 * object the application read in onCreate, and the same object serves as the service-info
 * provider. The start-up effects on the stored flags are checked last.
 */
package telsanix.all;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppComponent;
import unnamed.SharedPrefManager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationFromTheManifestBuildsTheGraph() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TelsaNixApplication);
        assertSame(app, TelsaNixApplication.getInstance());
        AppComponent component = TelsaNixApplication.getDelegate().component;
        SharedPrefManager prefs = component.prefManagerProvider.get();
        // one preferences store for the whole app, the one onCreate read
        assertSame(((TelsaNixApplication) app).prefManager, prefs);
        // The preference manager also serves as the graph's service-info provider, so both read
        // and write one store.
        assertSame(prefs, component.getServiceInfoProvider());
        // every start clears the socket-port flag, and the legacy keys were migrated once
        assertFalse(prefs.getBoolean("isSocketPortUpdated"));
        // This flag sits in the default preferences file named packageName + "_preferences", not
        // in the app's own store.
        assertTrue(app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .getBoolean("interrop_created", false));
    }
}
