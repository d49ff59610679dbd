/*
 * ActionBar implementation backed by a Toolbar. The Toolbar is wrapped as a DecorToolbar, the
 * window callback is wrapped in a ToolbarWindowCallback, and most ActionBar calls go to the
 * DecorToolbar. The options menu is set up lazily: ensureMenu installs menu callbacks on first
 * use. invalidateOptionsMenu posts updateMenuRunnable, which rebuilds the menu through the window
 * callback on the next animation frame. Panel open and close events go back to the window callback
 * with feature id 108, and onDestroy removes any pending rebuild.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

public class ToolbarActionBarWrapper extends ActionBar {
    public DecorToolbar toolbar;
    public Window.Callback windowCallback;
    /**
     * Set the first time the window callback prepares the panel, so toolbar.setMenuPrepared is
     * called once.
     */
    public boolean menuPrepared;
    /**
     * Notified in list order on each real change of menu visibility.
     */
    public ArrayList<ActionBar.OnMenuVisibilityListener> modeListeners = new ArrayList<>();
    /**
     * The last visibility sent to the listeners. Repeating the same value is ignored.
     */
    public boolean isToggled;
    /**
     * Guards ensureMenu so the menu callbacks are installed only once.
     */
    public boolean menuInitialized;

    public final Runnable updateMenuRunnable = new Runnable() {
        @Override
        public void run() {
            Menu menu = ensureMenu();
            MenuBuilder mb = (menu instanceof MenuBuilder)?(MenuBuilder) menu : null;
            if (mb != null) {
                // Item-change dispatch is paused so that clearing and refilling the menu does not
                // notify once per item. The finally block resumes it even if a callback throws.
                mb.stopDispatchingItemsChanged();
            }
            try {
                menu.clear();
                // If the window callback declines to create or prepare the panel, the menu is left
                // empty rather than partly filled.
                if (!windowCallback.onCreatePanelMenu(0, menu) ||
                        !windowCallback.onPreparePanel(0, null, menu)) {
                    menu.clear();
                }
            } finally {
                if (mb != null) {
                    mb.startDispatchingItemsChanged();
                }
            }
        }
    };

    public final Toolbar.OnMenuItemClickListener menuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // Always reports the click as not handled here.
            return false;
        }
    };

    public ToolbarActionBarWrapper(Toolbar toolbar, CharSequence title, Window.Callback callback) {
        this.toolbar = new ToolbarWidgetWrapper(toolbar, false);
        this.windowCallback = new ToolbarWindowCallback(callback);
        // The toolbar gets the wrapped callback, so panel preparation passes through
        // ToolbarWindowCallback.
        this.toolbar.setWindowCallback(windowCallback);
        toolbar.setOnMenuItemClickListener(menuItemClickListener);
        this.toolbar.setWindowTitle(title);
    }

    @Override
    public boolean closeOptionsMenu() {
        return toolbar.hideOverflowMenu();
    }

    @Override
    public boolean collapseActionView() {
        // Returns true only when there was an expanded action view to collapse.
        if (toolbar.hasExpandedActionView()) {
            toolbar.collapseActionView();
            return true;
        }
        return false;
    }

    @Override
    public void setShowHideAnimationEnabled(boolean enabled) {
        // no op
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // no op
    }

    @Override
    public void dispatchMenuVisibilityChanged(boolean enable) {
        // Example: calling with true twice in a row notifies the listeners only once.
        if (enable == isToggled) {
            return;
        }
        isToggled = enable;
        final int count = modeListeners.size();
        for (int i = 0; i < count; i++) {
            modeListeners.get(i).onMenuVisibilityChanged(enable);
        }
    }

    @Override
    public int getDisplayOptions() {
        return toolbar.getDisplayOptions();
    }

    @Override
    public Context getThemedContext() {
        return toolbar.getContext();
    }

    @Override
    public void setDefaultDisplayHomeAsUpEnabled(boolean enable) {
        // no op
    }

    @Override
    public boolean invalidateOptionsMenu() {
        // Removing the pending run first means several invalidations before the next frame cause a
        // single rebuild.
        toolbar.getViewGroup().removeCallbacks(updateMenuRunnable);
        ViewCompat.postOnAnimation(toolbar.getViewGroup(), updateMenuRunnable);
        return true;
    }

    @Override
    public void onDestroy() {
        // Cancels a posted rebuild so it cannot run after the action bar is destroyed.
        toolbar.getViewGroup().removeCallbacks(updateMenuRunnable);
    }

    @Override
    public boolean onKeyShortcut(int keyCode, KeyEvent event) {
        Menu menu = ensureMenu();
        if (menu != null) {
            // With no event, the virtual keyboard's key map decides the mode.
            int deviceId = event != null ? event.getDeviceId() : KeyCharacterMap.VIRTUAL_KEYBOARD;
            final KeyCharacterMap kmap = KeyCharacterMap.load(deviceId);
            // Numeric keypads use non-qwerty shortcut matching, and every other keyboard type uses
            // qwerty.
            menu.setQwertyMode(kmap.getKeyboardType() != KeyCharacterMap.NUMERIC);
            return menu.performShortcut(keyCode, event, 0);
        }
        return false;
    }

    @Override
    public boolean onMenuKeyEvent(KeyEvent event) {
        // The overflow menu opens only on the key release, and both press and release are reported
        // as handled.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            // Open the overflow menu when the menu key is released
            toolbar.showOverflowMenu();
        }
        return true;
    }

    @Override
    public boolean openOptionsMenu() {
        return toolbar.showOverflowMenu();
    }

    public final Menu ensureMenu() {
        if (!menuInitialized) {
            // Callbacks are installed before getMenu, so the first menu returned already reports
            // to them.
            toolbar.setMenuCallbacks(new ActionMenuPresenterCallback(), new PanelMenuCallback());
            menuInitialized = true;
        }
        return toolbar.getMenu();
    }
    @Override
    public void setTitle(final CharSequence title) {
        toolbar.setTitle(title);
    }

    @Override
    public void setWindowTitle(CharSequence title) {
        toolbar.setWindowTitle(title);
    }

    /**
     * Handles menu mode changes. If the overflow is showing, the panel is reported closed.
     * Otherwise it is reported opened, but only when onPreparePanel accepts it.
     */
    public final class PanelMenuCallback implements MenuBuilder.Callback {
        @Override
        public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
            return false;
        }

        @Override
        public void onMenuModeChange(MenuBuilder view) {
            if (windowCallback != null) {
                if (toolbar.isOverflowMenuShowing()) {
                    windowCallback.onPanelClosed(108, view);
                } else if (windowCallback.onPreparePanel(0, null, view)) {
                    windowCallback.onMenuOpened(108, view);
                }
            }
        }
    }

    public final class ActionMenuPresenterCallback implements MenuPresenter.Callback {
        /**
         * Set while onCloseMenu runs, so a nested call made during the dismissal returns at once.
         */
        public boolean isClosing;

        @Override
        public boolean onOpenSubMenu(final MenuBuilder menu) {
            if (windowCallback != null) {
                windowCallback.onMenuOpened(108, menu);
                return true;
            }
            return false;
        }

        @Override
        public void onCloseMenu(final MenuBuilder menu, final boolean allMenusClosing) {
            // Stops a nested call from dismissing the popups and reporting the close a second
            // time.
            if (isClosing) {
                return;
            }
            isClosing = true;
            toolbar.dismissPopupMenus();
            if (windowCallback != null) {
                windowCallback.onPanelClosed(108, menu);
            }
            isClosing = false;
        }
    }

    public class ToolbarWindowCallback extends WindowCallbackWrapper {
        public ToolbarWindowCallback(Window.Callback callback) {
            super(callback);
        }

        @Override
        public View onCreatePanelView(int featureId) {
            // Feature 0, the options panel, gets an empty View built on the toolbar's context.
            // Other features go to the wrapped callback.
            if (featureId == 0) {
                return new View(toolbar.getContext());
            }
            return super.onCreatePanelView(featureId);
        }

        @Override
        public boolean onPreparePanel(int featureId, View v, Menu menu) {
            boolean result = super.onPreparePanel(featureId, v, menu);
            // Tells the toolbar the first time the panel is prepared successfully.
            if (result && !menuPrepared) {
                toolbar.setMenuPrepared();
                menuPrepared = true;
            }
            return result;
        }
    }
}
