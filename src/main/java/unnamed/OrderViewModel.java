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
   
   LiveData<Boolean> isConfirmed();
   
   LiveData<OrderState> getOrderState();
   
   LiveData<Offers> getOffers();
   
   void refresh();
   
   int getCount();
   
   LiveData<OrderDetails> getDetails();
   
   void submitOrder(int offer, String orderId, Function2<? super Boolean, ? super IError, Unit> callback);
   
   boolean isSelected(int sequence);
   
   void selectItem(int sequence);
   
   double getAmount(int sequence);
   
   void clearAll();
   
   void cancel();
   
   void setEnabled(boolean enabled);
   
   void updateLocation(double location, int sequence);
   
   void setMode(int mode);
   
   void removeItem(int sequence);
   
   void setPrice(double price, int sequence);
   
   void requestAccess(CurrentOrderData activityProvider, Function1<? super Boolean, Unit> callback);
   
   public static final class Companion {
      public static final Companion INSTANCE = new Companion();
   }
}
