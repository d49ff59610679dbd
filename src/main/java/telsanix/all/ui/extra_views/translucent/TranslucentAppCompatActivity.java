/*
 * An activity base class that keeps a TranslucentDialog alive with the activity and forwards each
 * integer the dialog reports to a set of listeners. The dialog is created in onCreate and shown
 * once the content view has run its posted work; onResume replaces it with a new one if it is not
 * showing, then attaches the forwarding function. onPause detaches the function, so listeners hear
 * values only while the activity is resumed, and onDestroy detaches, dismisses and drops the
 * dialog.
 */
package telsanix.all.ui.extra_views.translucent;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import java.util.HashSet;
import java.util.Set;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.CommonUtils;
import unnamed.TranslucentDialog;

public class TranslucentAppCompatActivity extends AppCompatActivity {
   /**
    * The one function handed to the dialog; it fans each value out to listeners.
    */
   public final Function1<Integer, Unit> dispatcher;
   /**
    * A HashSet, so each listener is stored once and is called in no fixed order.
    */
   public final Set<Function1<Integer, Unit>> listeners;
   public TranslucentDialog dialog;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.dialog = new TranslucentDialog(this);
      Window window = this.getWindow();
      View content = window.getDecorView().findViewById(android.R.id.content);
      // Shows the dialog once the content view has been laid out.
      content.post(new Runnable() {
         @Override
         public final void run() {
            TranslucentDialog current = TranslucentAppCompatActivity.this.dialog;
            if (current != null) {
               current.show();
            }
         }
      });
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      TranslucentDialog current = this.dialog;
      if (current != null) {
         // The listener and showing flag are cleared before dismissing so the closing dialog sends
         // nothing further.
         current.listener = null;
         current.showing = false;
         current.dismiss();
      }

      this.dialog = null;
   }

   @Override
   public void onPause() {
      super.onPause();
      TranslucentDialog current = this.dialog;
      if (current != null) {
         current.listener = null;
         current.refresh();
      }
   }

   @Override
   public void onResume() {
      super.onResume();
      TranslucentDialog current = this.dialog;
      // A new dialog replaces the current one when there is none or when its showing flag is not
      // true.
      if (!CommonUtils.isTrue(current != null ? Boolean.valueOf(current.showing) : null)) {
         TranslucentDialog created = new TranslucentDialog(this);
         this.dialog = created;
         created.show();
      }

      TranslucentDialog active = this.dialog;
      if (active != null) {
         active.listener = this.dispatcher;
         // Refreshing after attaching the dispatcher lets the listeners receive the dialog's
         // current value on resume.
         active.refresh();
      }
   }

   public TranslucentAppCompatActivity() {
      this.listeners = new HashSet<>();
      // Forwards each value to every registered listener.
      this.dispatcher = new Function1<Integer, Unit>() {
         @Override
         public Unit invoke(Integer bottom) {
            int value = bottom.intValue();
            for (Function1<Integer, Unit> listener : TranslucentAppCompatActivity.this.listeners) {
               listener.invoke(value);
            }
            return Unit.INSTANCE;
         }
      };
   }
}
