package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import java.lang.ref.WeakReference;

/**
 * Holds the layout weakly, so this listener never keeps the drawer alive.
 */
public final class DrawerStateListener implements DrawerLayout.c {
    public final WeakReference<DrawerLayout> layoutReference;

    public DrawerStateListener(WeakReference<DrawerLayout> weakReference) {
        this.layoutReference = weakReference;
    }

    @Override
    public void b(View view, float f) {
        if (view == null) {
            e92.g("drawerView");
            throw null;
        }
    }

    @Override
    public void c(View view) {
        DrawerLayout drawerLayout = this.layoutReference.get();
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(0);
        }
    }

    @Override
    public void d(View view) {
        DrawerLayout drawerLayout = this.layoutReference.get();
        if (drawerLayout != null) {
            drawerLayout.setDrawerLockMode(1);
        }
    }

    @Override
    public void a(int i) {
    }
}
