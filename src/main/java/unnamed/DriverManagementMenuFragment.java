/*
 * Bottom-sheet menu for managing drivers. onViewCreated sets the sheet layout, injects
 * dependencies such as serviceInfoProvider, and binds four menu items. The favorite and black
 * items hand the host activity to MenuItemClickListener, and the invite item hands it this
 * fragment. The become-a-driver item stores an action as the dismiss listener, then collapses or
 * dismisses the sheet. Views are looked up through findCachedView and kept in viewCache15, which
 * is emptied when the view is destroyed.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lornevex.textviewrichdrawable.TextViewRichDrawable;

import telsanix.all.TelsaNixApplication;
import telsanix.liner.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class DriverManagementMenuFragment extends YandexLikeBottomSheetDialog {
    /**
     * Filled by injection in onViewCreated. The become-a-driver action and the invite listener
     * throw if it is still null when they run.
     */
    public ServiceInfoProvider serviceInfoProvider;
    /**
     * Maps resource ids to views, filled lazily by findCachedView.
     */
    public SparseArray viewCache15;

    /**
     * Overwrites any action stored earlier, so only the most recent one is kept.
     */
    public static final void setPendingAction(DriverManagementMenuFragment fragment, Function0 action) {
        fragment.onDismissListener = action;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // A null view fails the Kotlin non-null parameter check, which throws before the following
        // throw null is reached.
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        } else {
            // Assigned before super.onViewCreated runs, so that call already sees this fragment's
            // layout id.
            childViewResId = R.layout.fragment_driver_management_menu;
            super.onViewCreated(view, savedInstanceState);
            // Injection fills serviceInfoProvider, which the click handlers read later.
            TelsaNixApplication.getDelegate().getComponent().inject(this);
            dismissOnTouchOutside = true;
            FragmentActivity activity = getActivity();
            // Without a host activity, no menu item gets a listener.
            if (activity != null) {
                Intrinsics.checkExpressionValueIsNotNull(activity, "activity ?: return");
                TextView menuItem = (TextView)this.findCachedView(R.id.driver_management_menu_favorite);
                FragmentActivity host = activity;
                // Actions 0 and 1 cast their target to FragmentActivity, so the host activity is
                // passed here. The invite item, action 2, gets this fragment instead.
                menuItem.setOnClickListener(new MenuItemClickListener(0, host));
                menuItem = (TextView)this.findCachedView(R.id.driver_management_menu_black);
                menuItem.setOnClickListener(new MenuItemClickListener(1, host));
                TextViewRichDrawable becomeDriverItem = (TextViewRichDrawable)this.findCachedView(R.id.driver_management_menu_become_a_driver);
                becomeDriverItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View it) {
                        // The link is not opened on click. The action is stored first, and the
                        // sheet is then collapsed or dismissed.
                        setPendingAction(DriverManagementMenuFragment.this, new Function0() {
                            @Override
                            public Object invoke() {
                                ServiceInfoProvider provider = DriverManagementMenuFragment.this.serviceInfoProvider;
                                if (provider == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("serviceInfoProvider");
                                    throw null;
                                }
                                String appLink = provider.getDriverAppLink();
                                // A link starting with "telsanix." is treated as a package id and
                                // opened on its store page. Any other link is parsed as a URI for
                                // ACTION_VIEW, and failures such as a missing handler are reported
                                // instead of crashing.
                                if (appLink.length() == 0 || StringsKt.startsWith(appLink, "telsanix.", false)) {
                                    // Example: an empty link becomes "telsanix.driverpm" and opens
                                    // that package's store page.
                                    if (appLink.length() == 0) {
                                        appLink = "telsanix.driverpm";
                                    }

                                    Fragment fragment = DriverManagementMenuFragment.this;
                                    FragmentActivity hostActivity = fragment.getActivity();
                                    // If the fragment has lost its activity by the time the action
                                    // runs, nothing is opened.
                                    if (hostActivity != null) {
                                        Intrinsics.checkExpressionValueIsNotNull(hostActivity, "activity ?: return");
                                        CommonUtils.openAppPlayMarketPage(hostActivity, appLink);
                                    }
                                } else {
                                    try {
                                        DriverManagementMenuFragment.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appLink)));
                                    } catch (Exception e) {
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                    }
                                }

                                return Unit.INSTANCE;
                            }
                        });
                        // This is the Kotlin default-argument bridge. Mask 1 marks the first
                        // argument as defaulted, so the false passed here is not used.
                        collapseOrDismiss$default(DriverManagementMenuFragment.this, false, 1, null);
                    }
                });
                TextViewRichDrawable inviteDriverItem = (TextViewRichDrawable)this.findCachedView(R.id.driver_management_menu_invite_driver);
                inviteDriverItem.setOnClickListener(new MenuItemClickListener(2, this));
            }

        }
    }

    @Override
    public void clearViews() {
        // The cache is emptied rather than dropped, so findCachedView refills the same map for the
        // next view.
        SparseArray cache = this.viewCache15;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        // The cache is cleared after the view is destroyed, so views from the old hierarchy are
        // never returned later.
        super.onDestroyView();
        this.clearViews();
    }

    @Override
    public View findCachedView(int id) {
        if (viewCache15 == null) {
            viewCache15 = new SparseArray();
        }

        View view = (View)viewCache15.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            viewCache15.put(id, view);
        }

        return view;
    }
}
