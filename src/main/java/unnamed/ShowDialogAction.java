/*
 * Handles a chosen pass method on the phone-and-password screen. It closes the bottom sheet tagged
 * pasmwdlg if one is showing, then forwards the choice to the fragment's view model as a
 * SelectMethod action.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public final class ShowDialogAction extends Lambda implements Function1 {
  public final EnterPhoneAndPassFragment owner;

  public ShowDialogAction(EnterPhoneAndPassFragment receiver) {
    super(1);
    this.owner = receiver;
  }

  @Override
  public Object invoke(Object value) {
    PassMethodParcel m = (PassMethodParcel)value;
    // A null method throws from checkNotNullParameter, so the throw null after it is never
    // reached.
    if (m == null) {
      Intrinsics.checkNotNullParameter(m, "m");
      throw null;
    } else {
      FragmentActivity activity = this.owner.requireActivity();
      Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
      FragmentManager mgr = activity.getSupportFragmentManager();
      Intrinsics.checkExpressionValueIsNotNull(mgr, "requireActivity().supportFragmentManager");
      Fragment frg = mgr.findFragmentByTag("pasmwdlg");
      // A fragment under that tag that is not of the expected bottom-sheet type is treated the
      // same as no fragment.
      Fragment f = frg instanceof YandexLikeBottomSheetDialog ? frg : null;
      YandexLikeBottomSheetDialog dialog = (YandexLikeBottomSheetDialog)f;
      if (dialog != null) {
        dialog.collapseOrDismiss(false);
      }

      // The sheet is told to close before the action is dispatched.
      this.owner.mainVM.handleAction(new EnterPhoneAndPassViewModel.ViewAction.SelectMethod(m));
      return Unit.INSTANCE;
    }
  }
}
