/*
 * When a dialog button is pressed, builds a fresh content view from the controller with a false
 * argument, installs it in the controller's dialog, and then applies the controller's current
 * state to the new views.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

public class DialogButtonClickListener implements DialogInterface.OnClickListener {
   public final DialogController owner;

   public DialogButtonClickListener(DialogController controller) {
      this.owner = controller;
   }

   public void onClick(DialogInterface dialogInterface, int which) {
      View contentView = this.owner.buildContentView(false);
      this.owner.dialog.setContentView(contentView);
      DialogController controller = this.owner;
      controller.applyState(controller.currentState);
   }
}
