/*
 * Runnable that, when run, finds the fragment's cached switch for disabling call notifications and
 * connects its checked changes to setDisableCallNotifications on the fragment's secondary settings
 * view model.
 */
package unnamed;

import com.suke.widget.SwitchButton;

public final class CallNotificationSwitchRunnable implements Runnable {
    public final PreferencesFragment.PreferencesObserver owner;

    @Override
    public final void run() {
        PreferencesFragment fragment = owner.fragment;

        SwitchButton cachedView = (SwitchButton) fragment.getCachedView(ViewIds.disable_call_notifications);

        // If the view is not cached yet, run does nothing and no listener is attached.
        if (cachedView != null) {
            cachedView.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(SwitchButton view, boolean isChecked) {
                    // The fragment is read through owner on each toggle, not captured when run
                    // executes.
                    PreferencesFragment fragment = (PreferencesFragment)CallNotificationSwitchRunnable.this.owner.fragment;
                    SettingsViewModel viewModel = PreferencesFragment.getSecondaryViewModel(fragment);
                    viewModel.setDisableCallNotifications(isChecked);
                }
            });
        }
    }

    public CallNotificationSwitchRunnable(PreferencesFragment.PreferencesObserver owner) {
        this.owner = owner;
    }
}
