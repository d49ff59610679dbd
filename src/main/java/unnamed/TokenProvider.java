/*
 * Declares a token source, with a nested OkHttp interceptor that adds a fixed token to each
 * outgoing request as an Auth header before passing it down the chain.
 */
package unnamed;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public interface TokenProvider {

   String getToken();

   public static final class AuthInterceptor implements Interceptor {
      public final String token;

      public AuthInterceptor(String token) {
         this.token = token;
      }

      @Override
      public Response intercept(Interceptor.Chain interceptorChain) throws IOException {
         Interceptor.Chain chain = interceptorChain;
         Request request = chain.request();
         if (request == null) {
            throw null;
         } else {
            Request.Builder builder = request.newBuilder();
            String token = this.token;
            // addHeader appends rather than replaces, so a request that already carries Auth ends
            // up with two such headers.
            builder.addHeader("Auth", token);
            request = builder.build();
            Intrinsics.checkExpressionValueIsNotNull(request, "chain.request()\n        \u2026                 .build()");
            // proceed hands the rebuilt request to the rest of the chain, and its response is
            // returned unchanged.
            Response response = chain.proceed(request);
            Intrinsics.checkExpressionValueIsNotNull(response, "chain.proceed(request)");
            return response;
         }
      }
   }
}
