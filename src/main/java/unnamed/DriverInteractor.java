/*
 * Contract for a driver-list screen model. Observers read loading, item lists, errors, results and
 * summaries as LiveData, and the view reports dismisses, clicks, actions, selections and
 * confirmations back, each tagged with an Action.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

public interface DriverInteractor {
   Companion COMPANION = Companion.INSTANCE;
   
   void setVisible(boolean isActive);
   
   LiveData<Boolean> isLoading();
   
   LiveData<DriverLists> getItems();
   
   LiveData<IError> getState();
   
   LiveData<Pair<Boolean, Action>> getResult();
   
   LiveData<DiffResult> getSummary();
   
   void onDismiss(Action key);
   
   void onClick(int position, Action key);
   
   void onAction(int position, Action key);
   
   void onSelect(String item, Action key, String param);
   
   void onConfirm(int position, Action key, String text);
   
   /**
    * Error values this interactor can deliver through getState as an IError.
    */
   enum ErrorCode implements IError {
      DRIVER_NOT_EXISTS,
      LIST_IS_CLEAR;

      ErrorCode() {

      }
   }
   
   /**
    * Sealed so the only Actions are Selected and Confirmed; each has a single INSTANCE, so
    * instances can be compared by identity.
    */
   public static abstract sealed class Action permits Action.Selected, Action.Confirmed {
      public Action() {
      
      }
      
      /**
       * Takes a marker only to give subclasses a distinct constructor; the argument is ignored,
       * and the subclasses pass null.
       */
      public Action(DefaultConstructorMarker marker) {
      
      }
      
      public static final class Selected extends DriverInteractor.Action {
         public static final DriverInteractor.Action.Selected INSTANCE = new DriverInteractor.Action.Selected();
         
         public Selected() {
            super(null);
         }
      }
      
      public static final class Confirmed extends DriverInteractor.Action {
         public static final DriverInteractor.Action.Confirmed INSTANCE = new DriverInteractor.Action.Confirmed();
         
         public Confirmed() {
            super(null);
         }
      }
   }
   
   public static final class Companion {
      public static final DriverInteractor.Companion INSTANCE = new DriverInteractor.Companion();
   }
}
