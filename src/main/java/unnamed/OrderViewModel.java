/*
 * Contract for an orders screen model. It exposes LiveData for busy and loading flags, the order
 * history, errors, the order state as TaximeterEvent and the created offers. Its commands act on
 * orders chosen by list position or sequence number.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface OrderViewModel {
   Companion COMPANION = Companion.INSTANCE;
   
   LiveData<Boolean> isBusy();
   
   LiveData<Boolean> isLoading();
   
   LiveData<OrdersResponse> getHistory();
   
   LiveData<IError> getStatus();
   
   LiveData<Boolean> isSearchingNewDriver();
   
   LiveData<TaximeterEvent> getOrderState();
   
   LiveData<CreatedOrdersState> getOffers();
   
   void refresh();
   
   int getCount();
   
   LiveData<CreatedOrder> getDetails();
   
   /**
    * Reports the outcome to callback as a Boolean and an IError.
    */
   void cancelOrder(int position, String reason, Function2<? super Boolean, ? super IError, Unit> callback);
   
   boolean isSelected(int sequence);
   
   void searchNewDriver(int position);
   
   double getAmount(int sequence);
   
   void clearAll();
   
   void cancel();
   
   void setEnabled(boolean enabled);
   
   void changeBonus(double bonus, int position);
   
   void setMode(int mode);
   
   void enableTaximeter(int position);
   
   void changeAddPrice(double price, int position);
   
   void createOrder(CurrentOrderData order, Function1<? super Boolean, Unit> callback);

   /** The orders list under the name the chat uses. */
   default LiveData<OrdersResponse> getOrders() {
      return getHistory();
   }
   
   /**
    * Empty holder reached through COMPANION; its INSTANCE is the only one created here.
    */
   public static final class Companion {
      public static final Companion INSTANCE = new Companion();
   }
}
