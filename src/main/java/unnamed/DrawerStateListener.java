/*
 * Keeps a drawer swipe-locked except while it is open. Opening sets lock mode 0 (unlocked) and
 * closing sets 1 (locked closed). The layout is held weakly, so once it is collected these calls
 * do nothing. A slide only null-checks its view, and state changes are ignored.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import java.lang.ref.WeakReference;

public final class DrawerStateListener implements DrawerLayout.DrawerListener {
    public final WeakReference<DrawerLayout> layoutReference;

    public DrawerStateListener(WeakReference<DrawerLayout> weakReference) {
        this.layoutReference = weakReference;
    }

    @Override
    public void onDrawerSlide(View view, float f) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "drawerView");
            throw null;
        }
    }

    @Override
    public void onDrawerOpened(View view) {
        DrawerLayout drawerLayout = this.layoutReference.get();
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(0);
        }
    }

    @Override
    public void onDrawerClosed(View view) {
        DrawerLayout drawerLayout = this.layoutReference.get();
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(1);
        }
    }

    @Override
    public void onDrawerStateChanged(int i) {
    }
}
