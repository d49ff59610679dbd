package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import kotlin.NoWhenBranchMatchedException;

public final class ApiServiceProvider implements ServiceLocator {
   public final Map<String, Object> singletons;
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
      switch (scope) {
         case SINGLETON:
            //noinspection unchecked
            service = (T) singletons.get(className);
            break;
         case SCOPED:
            //noinspection unchecked
            service = (T) scopedServices.get(className);
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }
      if (service == null) {
         if (Intrinsics.areEqual(serviceClass, FirmsApi.class)) {
            // This service is created on every call and not cached.
            final Retrofit.Builder chooseClientBuilder = new Retrofit.Builder();
            chooseClientBuilder.client(buildHttpClient(false, -1));
            chooseClientBuilder.baseUrl("http://kvs.example/apim/v1/ru/");
            GsonConverterFactory converterFactory = GsonConverterFactory.create(new Gson());
            List<Converter.Factory> converterFactories = chooseClientBuilder.converterFactories;
            RetrofitUtils.checkNotNull(converterFactory, "factory == null");
            converterFactories.add(converterFactory);
            
            service = (T) chooseClientBuilder.build().create(FirmsApi.class);
            
         } else {
            int timeoutSeconds = -1;
            if (Intrinsics.areEqual(serviceClass, CalcPriceApi.class)
                || Intrinsics.areEqual(serviceClass, AddressApi.class)) {
               timeoutSeconds = 30;
            }
            switch (scope) {
               case SINGLETON:
                  OkHttpClient httpClientA = buildHttpClient(false, -1);
                  Retrofit retrofitA = buildRetrofit(httpClientA, isGoogleMapCall);
                  service = retrofitA.create(serviceClass);
                  singletons.put(serviceClass.getSimpleName(), service);
                  break;
               case SCOPED:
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
         builder.connectTimeout = OkHttpUtil.checkDuration("timeout", timeout, TimeUnit.SECONDS);
         builder.readTimeout = OkHttpUtil.checkDuration("timeout", timeout, TimeUnit.SECONDS);
         builder.writeTimeout = OkHttpUtil.checkDuration("timeout", timeout, TimeUnit.SECONDS);
      }
      if (useToken) {
         String token = prefs.getToken();
         builder.addInterceptor(new TokenProvider.TokenInterceptor(token));
      }
      builder.addInterceptor(Interceptors.DEFAULT);
      // No response cache.
      builder.cache = null;
      builder.internalCache = null;
      return new OkHttpClient(builder);
   }
   
   public final Retrofit buildRetrofit(OkHttpClient client, boolean isGoogleMapCall) {
      Retrofit.Builder retrofit = new Retrofit.Builder();
      retrofit.client(client);
      String baseUrl = "http://" + prefs.getSocketAddress() + "/api/client_mobile/v1/";
      String clientLanguageCode = prefs.getString("apilge");
      String systemLanguageCode = prefs.getLanguageCode();
      if (clientLanguageCode.isEmpty() && systemLanguageCode.isEmpty()) {
         clientLanguageCode = "ru";
      } else if (clientLanguageCode.isEmpty() && !systemLanguageCode.isEmpty()) {
         clientLanguageCode = systemLanguageCode;
      }
      baseUrl += clientLanguageCode + "/";
      retrofit.baseUrl(baseUrl);
      GsonConverterFactory converterFactory = GsonConverterFactory.create(new Gson());
      List<Converter.Factory> converterFactories = retrofit.converterFactories;
      RetrofitUtils.checkNotNull(converterFactory, "factory == null");
      converterFactories.add(converterFactory);
      if (isGoogleMapCall) {
         RxCallAdapterFactory callAdapterFactory = new RxCallAdapterFactory(null);
         List<CallAdapter.Factory> callAdapterFactories = retrofit.callAdapterFactories;
         RetrofitUtils.checkNotNull(callAdapterFactory, "factory == null");
         callAdapterFactories.add(callAdapterFactory);
      }
      return retrofit.build();
   }
}
