package unnamed;

public interface ServiceAuthApi {
   /**
    * DEFAULT always refers to the single Default instance.
    */
   ServiceAuthApi.Default DEFAULT = ServiceAuthApi.Default.INSTANCE;

   Object isPhoneRegistered(String phone, d72<? super Boolean> continuation);

   Object loadSettings(d72<? super UserProfileInfo> continuation);

   Object validateToken(String token, d72<? super Boolean> continuation);

   public static final class Default {
      public static final ServiceAuthApi.Default INSTANCE = new ServiceAuthApi.Default();
   }
}
