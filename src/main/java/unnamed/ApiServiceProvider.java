/*
 * Builds Retrofit service instances for the app's API and hands them out by scope. getService
 * looks the class up in one of two caches keyed by simple class name: singletons for
 * NON_AUTHORIZED and scopedServices for AUTHORIZED. On a miss it builds an OkHttp client with
 * buildHttpClient, wraps it with buildRetrofit and stores the created service. Both builders read
 * SharedPrefManager, so the token, server address and language in effect at build time stay fixed
 * in a cached service until reset, clearCache or clearScopedServices empties its map.
 */
package unnamed;

import com.google.gson.Gson;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import telsanix.liner.BuildConfig;

public final class ApiServiceProvider implements ServiceLocator {
   /**
    * Cache for services built without a token, keyed by Class.getSimpleName.
    */
   public final Map<String, Object> singletons;
   /**
    * Cache for token-bearing services; clearScopedServices empties it on its own, so the next
    * AUTHORIZED lookup rebuilds with the current token.
    */
   public final Map<String, Object> scopedServices;
   public final SharedPrefManager prefs;
   
   public ApiServiceProvider(SharedPrefManager prefs) {
      super();
      this.prefs = prefs;
      this.singletons = new LinkedHashMap<>();
      this.scopedServices = new LinkedHashMap<>();
   }
   
   @Override
   public void reset() {
      singletons.clear();
      scopedServices.clear();
   }
   
   @Override
   public void clearCache() {
      singletons.clear();
      scopedServices.clear();
   }
   
   @Override
   public <T> T getService(Class<T> serviceClass, ServiceLocator.AccessLevel scope, boolean isGoogleMapCall) {
      String className = serviceClass.getSimpleName();
      T service;
      // Only the cache matching the scope is consulted, so one class can have an authorized and a
      // non-authorized instance at the same time.
      switch (scope) {
         case NON_AUTHORIZED:
            //noinspection unchecked
            service = (T) singletons.get(className);
            break;
         case AUTHORIZED:
            //noinspection unchecked
            service = (T) scopedServices.get(className);
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }
      if (service == null) {
         // FirmsApi uses its own base URL and never gets the token, the custom timeout or the Rx
         // adapter, whatever scope and isGoogleMapCall say.
         if (Intrinsics.areEqual(serviceClass, FirmsApi.class)) {
            // This service is created on every call and not cached.
            final Retrofit.Builder chooseClientBuilder = new Retrofit.Builder();
            chooseClientBuilder.client(buildHttpClient(false, -1));
            // The firm directory's address is a build setting (its default is the local server stand-in).
            chooseClientBuilder.baseUrl(BuildConfig.FIRMS_URL);
            GsonConverterFactory converterFactory = GsonConverterFactory.create(new Gson());
            chooseClientBuilder.addConverterFactory(converterFactory);
            
            service = (T) chooseClientBuilder.build().create(FirmsApi.class);
            
         } else {
            // A value of -1 keeps OkHttp's default timeouts. Only CalcPriceApi and AddressApi get
            // 30 seconds, and only on the AUTHORIZED path, because the NON_AUTHORIZED client is
            // always built with -1.
            int timeoutSeconds = -1;
            if (Intrinsics.areEqual(serviceClass, CalcPriceApi.class)
                || Intrinsics.areEqual(serviceClass, AddressApi.class)) {
               timeoutSeconds = 30;
            }
            switch (scope) {
               case NON_AUTHORIZED:
                  OkHttpClient httpClientA = buildHttpClient(false, -1);
                  Retrofit retrofitA = buildRetrofit(httpClientA, isGoogleMapCall);
                  service = retrofitA.create(serviceClass);
                  singletons.put(serviceClass.getSimpleName(), service);
                  break;
               case AUTHORIZED:
                  OkHttpClient httpClientB = buildHttpClient(true, timeoutSeconds);
                  Retrofit retrofitB = buildRetrofit(httpClientB, isGoogleMapCall);
                  service = retrofitB.create(serviceClass);
                  scopedServices.put(serviceClass.getSimpleName(), service);
                  break;
               default:
                  throw new NoWhenBranchMatchedException();
            }
         }
      }
      return service;
   }
   
   @Override
   public void clearScopedServices() {
      scopedServices.clear();
   }
   
   public final OkHttpClient buildHttpClient(boolean useToken, int timeoutSeconds) {
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      if (timeoutSeconds != -1) {
         long timeout = timeoutSeconds;
         builder.connectTimeout(timeout, TimeUnit.SECONDS);
         builder.readTimeout(timeout, TimeUnit.SECONDS);
         builder.writeTimeout(timeout, TimeUnit.SECONDS);
      }
      if (useToken) {
         // The token string is read once here and captured by the interceptor, so a later token
         // change does not reach clients that are already built.
         String token = prefs.getToken();
         builder.addInterceptor(new TokenProvider.AuthInterceptor(token));
      }
      builder.addInterceptor(Interceptors.DEFAULT);
      // No response cache.
      builder.cache(null);
      return builder.build();
   }
   
   public final Retrofit buildRetrofit(OkHttpClient client, boolean isGoogleMapCall) {
      Retrofit.Builder retrofit = new Retrofit.Builder();
      retrofit.client(client);
      String baseUrl = "http://" + prefs.getSocketAddress() + "/api/client_mobile/v1/";
      String clientLanguageCode = prefs.getString("apilge");
      String systemLanguageCode = prefs.getLanguageCode();
      // Language precedence is the stored "apilge" value, then the system language code, then "ru"
      // when both are empty; the URL always ends with a slash, which Retrofit requires of a base
      // URL.
      if (clientLanguageCode.isEmpty() && systemLanguageCode.isEmpty()) {
         clientLanguageCode = "ru";
      } else if (clientLanguageCode.isEmpty() && !systemLanguageCode.isEmpty()) {
         clientLanguageCode = systemLanguageCode;
      }
      baseUrl += clientLanguageCode + "/";
      retrofit.baseUrl(baseUrl);
      GsonConverterFactory converterFactory = GsonConverterFactory.create(new Gson());
      retrofit.addConverterFactory(converterFactory);
      // Only lookups flagged isGoogleMapCall get the RxJava2 adapter, so an interface with Rx
      // return types needs that flag on the call that first builds it.
      if (isGoogleMapCall) {
         RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
         retrofit.addCallAdapterFactory(callAdapterFactory);
      }
      return retrofit.build();
   }
}
