package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import telsanix.all.ui.main_screen.authorized.AuthorizedActivity;
import telsanix.liner.R;

/**
 * The owner must be an AuthorizedActivity, or the casts below throw ClassCastException.
 */
public final class AuthorizedErrorObserver<T> implements Observer<T> {
   public final int type;
   public final Object owner;

   public AuthorizedErrorObserver(int type, Object owner) {
      this.type = type;
      this.owner = owner;
   }

   /**
    * Type 0 clears the current order and shows a toast only for unexpected or connection errors;
    * other errors are cleared silently. Type 1 shows the error of a login in another firm in a
    * dialog, type 2 (warnings) shows the error's own message in the same dialog. Any other type
    * ends in a NullPointerException.
    */
   public final void onChanged(Object value) {
      int type = this.type;
      CommonError unexpectedError;
      if(type != 0) {
         if(type == 1 || type == 2) {
            IError error = (IError)value;
            String message;
            // Errors that are not a CommonError get the unexpected-error message.
            if(error instanceof CommonError) {
               AuthorizedActivity activity = (AuthorizedActivity)this.owner;
               ResourcesManager resourcesManager = activity.resourcesManager;
               // A missing resourcesManager ends in an exception before any dialog is built.
               if(resourcesManager == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("resourcesManager");
                  throw null;
               }

               message = resourcesManager.getErrorMessage((CommonError)error);
            } else {
               AuthorizedActivity activity = (AuthorizedActivity)this.owner;
               ResourcesManager resourcesManager = activity.resourcesManager;
               if(resourcesManager == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("resourcesManager");
                  throw null;
               }

               message = resourcesManager.getErrorMessage(CommonError.UNEXPECTED_ERROR);
            }

            AuthorizedActivity activity = (AuthorizedActivity)this.owner;
            // For type 1 the resolved message is inserted into the other-firm login error string.
            String text = type == 1 ? activity.getString(R.string.login_via_other_firm_error, new Object[]{message}) : message;
            Intrinsics.checkExpressionValueIsNotNull(text, "getString(R.string.login…ia_other_firm_error, msg)");
            YandexInfoDialog dialog = YandexInfoDialog.Factory.newInstance(YandexInfoDialog.FACTORY, text, false, null, 4);
            AuthorizedActivity hostActivity = (AuthorizedActivity)this.owner;
            FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "supportFragmentManager");
            dialog.show(fragmentManager, R.id.general_view_fragment_container);
         } else {
            throw null;
         }
      } else {
         IError error = (IError)value;
         AuthorizedActivity activity = (AuthorizedActivity)this.owner;
         // The order is cleared before the error is checked, so it happens for every error value.
         AuthorizedActivity.getCurrentOrderViewModel(activity).clearPoints();
         unexpectedError = CommonError.UNEXPECTED_ERROR;
         if(error == unexpectedError) {
            Activity toastActivity = (AuthorizedActivity)this.owner;
            String text = toastActivity.getString(R.string.error_got_unexpected_error);
            Intrinsics.checkExpressionValueIsNotNull(text, "getString(R.string.error_got_unexpected_error)");
            CommonUtils.showToast(toastActivity, text, 0, 2);
         } else if(error == CommonError.CONNECTION_ERROR) {
            Activity toastActivity = (AuthorizedActivity)this.owner;
            String text = toastActivity.getString(R.string.error_no_internet_connection);
            Intrinsics.checkExpressionValueIsNotNull(text, "getString(R.string.error_no_internet_connection)");
            CommonUtils.showToast(toastActivity, text, 0, 2);
         }
      }

   }
}
