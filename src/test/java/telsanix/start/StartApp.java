/*
 * Runs the app's start-up headless and records what each screen shows. start() gets the
 * Application from Robolectric and lets launch() follow the chain of activities the app starts for
 * a while. It then draws the last resumed activity with saveScreen() and lists its visible texts
 * with texts(). mainScreen() repeats the capture for a signed-in user's main screen after granting
 * a location permission and feeding a fix. The system properties start.out and start.seconds
 * choose the output folder and how long the launch runs.
 */
package telsanix.start;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import telsanix.all.StandInUser;
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import unnamed.ViewIds;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): Robolectric plays Android. It creates the Application from the
 * manifest, then creates and resumes the manifest's launcher activity, runs the main looper for a
 * while, saves a PNG of the screen to target/start/screen.png and prints the texts on it; then the
 * same for the signed-in main screen (target/start/main.png).
 * Not a test of its own: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity top = launch(app);
        // start.out overrides the output folder; without it files go to target/start.
        File png = new File(System.getProperty("start.out", "target/start"), "screen.png");
        saveScreen(top, png);
        System.out.println("screen: " + top.getClass().getName() + " -> " + png.getAbsolutePath());
        // The texts come depth first, each parent before its children.
        for (String text : texts(top.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        mainScreen(app);
    }

    /**
     * The signed-in main screen as well (a stand-in user's stored session, a device that has a
     * position): target/start/main.png and its texts.
     */
    static void mainScreen(Application app) throws Exception {
        // The permission and a simulated GPS fix are set up before the main screen starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(55.7571);
        fix.setLongitude(37.6131);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // Only the making of the user matters here; the object itself is not kept.
        new StandInUser(1);
        AuthorizedActivity main = StandInUser.startMainScreen().get();
        // Ready once the order button is on screen and the route has at least one point.
        StandInUser.waitFor(() -> main.findViewById(ViewIds.general_view_create_order_button).isShown()
                && main.currentOrderViewModel.getPointsState().points.size() > 0);
        // Two more seconds of main-looper time let delayed posts run before the capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        File png = new File(System.getProperty("start.out", "target/start"), "main.png");
        saveScreen(main, png);
        System.out.println("screen: " + main.getClass().getName() + " -> " + png.getAbsolutePath());
        for (String text : texts(main.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }

    /** Starts the launcher activity as Android does and returns the activity resumed at the end. */
    static Activity launch(Application app) throws Exception {
        // Filled by the lifecycle callback in resume order; its last entry is the activity
        // returned.
        List<Activity> resumed = new ArrayList<>();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity a) { resumed.add(a); }
            public void onActivityCreated(Activity a, Bundle b) { }
            public void onActivityStarted(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { }
        });
        // The manifest's launcher intent; an app without one makes the next line fail.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> first = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume.
        Robolectric.buildActivity(first, launcher).setup();
        long seconds = Long.getLong("start.seconds", 5);
        // Robolectric only records the activities an app starts, so each pass idles the main
        // looper and then builds and resumes at most one recorded intent. The loop runs for
        // start.seconds of wall time, 5 by default.
        for (long end = System.currentTimeMillis() + seconds * 1000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                Robolectric.buildActivity(c, next).setup();
            }
            // The pause gives background threads real time between passes.
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Throws if no activity was ever resumed.
        return resumed.get(resumed.size() - 1);
    }

    static void saveScreen(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        int w = 1080, h = 1920;
        // EXACTLY specs force a 1080 by 1920 pixel layout whatever the emulated display; layout
        // must follow measure before draw.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect on it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The texts a person sees: shown TextViews' texts, and the hints of empty fields. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden view is skipped along with its whole subtree.
        if (!view.isShown()) return out;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty EditText gives its hint; any other TextView gives its text, and empty
            // results are dropped.
            CharSequence text = tv.getText().length() > 0 || !(view instanceof EditText) ? tv.getText() : tv.getHint();
            if (text != null && text.length() > 0) out.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
