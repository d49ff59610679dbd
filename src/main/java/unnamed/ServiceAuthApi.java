/*
 * Suspend-style auth API: each method takes a Kotlin Continuation and returns Object, which is
 * either the result or a suspension marker.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ServiceAuthApi {
   ServiceAuthApi.Default DEFAULT = ServiceAuthApi.Default.INSTANCE;

   Object isPhoneRegistered(String phone, Continuation<? super Boolean> continuation);

   Object loadSettings(Continuation<? super UserProfileInfo> continuation);

   Object validateToken(String token, Continuation<? super Boolean> continuation);

   /**
    * Empty singleton, reachable through DEFAULT.
    */
   public static final class Default {
      public static final ServiceAuthApi.Default INSTANCE = new ServiceAuthApi.Default();
   }
}
