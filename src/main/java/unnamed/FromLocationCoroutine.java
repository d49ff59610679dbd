/*
 * Runs a reverse-geocoding lookup as a Kotlin suspend lambda of two arguments. invoke builds a
 * fresh copy through create, which binds the coroutine scope and completion, and then runs
 * invokeSuspend. invokeSuspend calls Geocoder.getFromLocation with the stored coordinates and
 * result limit and returns that list directly. There is no suspension point, so the blocking
 * lookup runs on the thread of whoever invokes it.
 */
package unnamed;

import android.location.Geocoder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
   f = "GoogleSearchAddressService.kt",
   l = {},
   m = "invokeSuspend",
   c = "telsanix.all.business_logic.authorized_scope.network_address_search.google.GoogleSearchAddressServiceImpl$suspendingFromLocation$2"
)
public final class FromLocationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public CoroutineScope scope;
   
   public final double latitude;
   public final double longitude;
   public final int maxResults;
   public final Geocoder geocoder;
   
   @Override
   public final Object invokeSuspend(Object result) {
      try {
         // When resumed with a failed Result, this throws that failure instead of geocoding.
         kotlin.ResultKt.throwOnFailure(result);
         return this.geocoder.getFromLocation(this.latitude, this.longitude, this.maxResults);
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }
   
   @Override
   public final Continuation<Unit> create(Object scope, Continuation<?> completion) {
      // Each create call returns a new instance carrying the same inputs, so one lambda can be
      // started more than once without shared coroutine state.
      FromLocationCoroutine coroutine = new FromLocationCoroutine(this.geocoder, this.latitude, this.longitude, this.maxResults, completion);
      coroutine.scope = (CoroutineScope) scope;
      return (Continuation<Unit>) (Continuation) coroutine;
   }
   
   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((FromLocationCoroutine) (Object) this.create(scope, (Continuation<?>) completion)).invokeSuspend(Unit.INSTANCE);
   }
   
   public FromLocationCoroutine(Geocoder geocoder, double latitude, double longitude, int maxResults, Continuation<?> completion) {
      // Arity 2 matches Function2: the scope and the continuation.
      super(2, (Continuation) completion);
      this.geocoder = geocoder;
      this.latitude = latitude;
      this.longitude = longitude;
      this.maxResults = maxResults;
   }
   
   // Passes checked exceptions through without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
