/*
 * One click handler type serves the driver management menu: action picks the behavior and target
 * holds what it acts on. Actions 0 and 1 show a new DriverManagerChildFragment, with "poskey" set
 * to the action number, in the general fragment container of a FragmentActivity target. Action 2
 * builds a plain-text SEND intent from the driver app link and share text of a
 * DriverManagementMenuFragment target, then starts it.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

import telsanix.liner.R;

public final class MenuItemClickListener implements View.OnClickListener {
    /**
     * 0 and 1 expect a FragmentActivity target and 2 a DriverManagementMenuFragment. Any other
     * value throws on click.
     */
    public final int action;
    public final Object target;

    @Override
    public final void onClick(final View it) {
        switch(this.action) {
            case 0:
                Fragment favoriteFragment = new DriverManagerChildFragment();
                Bundle favoriteArgs = new Bundle();
                // Both list items use the same fragment class and tag. Only this argument differs:
                // 0 here and 1 for the black item.
                favoriteArgs.putInt("poskey", 0);
                favoriteFragment.setArguments(favoriteArgs);
                FragmentManager favoriteManager = ((FragmentActivity)this.target).getSupportFragmentManager();
                Intrinsics.checkExpressionValueIsNotNull(favoriteManager, "act.supportFragmentManager");
                String favoriteTag = DriverManagerChildFragment.class.getSimpleName();
                Intrinsics.checkExpressionValueIsNotNull(favoriteTag, "DriverManagementPagerFra\u2026nt::class.java.simpleName");
                CommonUtils.showFragment(favoriteFragment, favoriteManager, favoriteTag, R.id.general_view_fragment_container, false, false, false, 56);
                break;
            case 1:
                Fragment blackFragment = new DriverManagerChildFragment();
                Bundle blackArgs = new Bundle();
                blackArgs.putInt("poskey", 1);
                blackFragment.setArguments(blackArgs);
                FragmentManager blackManager = ((FragmentActivity)this.target).getSupportFragmentManager();
                Intrinsics.checkExpressionValueIsNotNull(blackManager, "act.supportFragmentManager");
                String blackTag = DriverManagerChildFragment.class.getSimpleName();
                Intrinsics.checkExpressionValueIsNotNull(blackTag, "DriverManagementPagerFra\u2026nt::class.java.simpleName");
                CommonUtils.showFragment(blackFragment, blackManager, blackTag, R.id.general_view_fragment_container, false, false, false, 56);
                break;
            case 2:
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                DriverManagementMenuFragment fragment = (DriverManagementMenuFragment)this.target;
                // Each read of serviceInfoProvider throws if the fragment has not been injected
                // yet.
                ServiceInfoProvider linkProvider = fragment.serviceInfoProvider;
                if (linkProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("serviceInfoProvider");
                    throw null;
                }
                String appLink = linkProvider.getDriverAppLink();
                ServiceInfoProvider textProvider = fragment.serviceInfoProvider;
                if (textProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("serviceInfoProvider");
                    throw null;
                }
                String shareText = textProvider.getShareText();
                if (appLink.length() == 0 || CommonUtils.startsWith(appLink, "telsanix.", false, 2)) {
                    if (appLink.length() == 0) {
                        appLink = "telsanix.driverpm";
                    }

                    StringBuilder builder;
                    if (shareText.length() == 0) {
                        builder = new StringBuilder();
                        builder.append("market://details?id=").append(appLink);
                        appLink = builder.toString();
                    } else {
                        builder = new StringBuilder();
                        builder.append(shareText).append(": market://details?id=").append(appLink);
                        appLink = builder.toString();
                    }
                } else {
                    // Any other link L is shared as is, or as "T: L" when share text T is present.
                    if (shareText.length() != 0) {
                        StringBuilder builder = new StringBuilder();
                        builder.append(shareText);
                        builder.append(": ").append(appLink);
                        appLink = builder.toString();
                    }
                }

                intent.putExtra("android.intent.extra.TEXT", appLink);
                ((DriverManagementMenuFragment)this.target).startActivity(intent);
                break;
            default:
                // Any action other than 0 to 2 throws a NullPointerException here.
                throw null;
        }

    }

    /**
     * Nothing checks that target's type suits action. A mismatch only surfaces as a
     * ClassCastException on click.
     */
    public MenuItemClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
