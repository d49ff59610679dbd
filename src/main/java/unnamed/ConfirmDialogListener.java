/*
 * Dialog button listener that holds the arguments of a pending confirmation. When clicked, it
 * passes them unchanged, together with the host, to the static DialogController.confirm.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.Date;

public class ConfirmDialogListener implements android.content.DialogInterface.OnClickListener {
   public final DialogController host;
   public final String key;
   public final DialogSupport.ConfirmType type;
   public final String label;
   public final Date startDate;
   public final Date endDate;

   public ConfirmDialogListener(DialogController host, String key, DialogSupport.ConfirmType type, String label, Date startDate, Date endDate) {
      this.host = host;
      this.key = key;
      this.type = type;
      this.label = label;
      this.startDate = startDate;
      this.endDate = endDate;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      DialogController.confirm(this.host, this.key, this.type, this.label, this.startDate, this.endDate);
   }
}
