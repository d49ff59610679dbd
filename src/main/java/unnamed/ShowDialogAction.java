package unnamed;

import androidx.fragment.app.Fragment;

public final class ShowDialogAction extends LambdaBase implements AddressData {
  public final EnterPhoneAndPassFragment owner;

  public ShowDialogAction(EnterPhoneAndPassFragment receiver) {
    super(1);
    this.owner = receiver;
  }

  @Override
  public Object invoke(Object value) {
    PassMethodParcel m = (PassMethodParcel)value;
    // A null method is rejected with an exception rather than ignored.
    if (m == null) {
      NullChecks.throwParameterIsNull("m");
      throw null;
    } else {
      HostActivity activity = this.owner.requireActivity();
      NullChecks.checkExpressionNotNull(activity, "requireActivity()");
      FragmentRegistry mgr = activity.getSupportFragmentManager();
      NullChecks.checkExpressionNotNull(mgr, "requireActivity().supportFragmentManager");
      Fragment frg = mgr.findFragmentByTag("pasmwdlg");
      // The tag may belong to another fragment type; only this dialog type is collapsed.
      Fragment f = frg instanceof YandexLikeBottomSheetDialog ? frg : null;
      YandexLikeBottomSheetDialog dialog = (YandexLikeBottomSheetDialog)f;
      if (dialog != null) {
        // Any open dialog is closed before the selection is dispatched. With no dialog shown, only
        // the action is sent.
        dialog.collapseOrDismiss(false);
      }

      EnterPhoneAndPassFragment.requireMainVM(this.owner).handleAction(new AuthViewModel.ViewAction.SelectMethod(m));
      return UnitValue.INSTANCE;
    }
  }
}
