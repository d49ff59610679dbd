/*
 * Retrofit interface whose suspending call fetches order options from order/get/options as an
 * ApiResponse with a list of OptionRaw.
 */
package unnamed;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.http.GET;

public interface OrderOptionsApi {

    @GET("order/get/options")
    Object getOrderOptions(Continuation<? super ApiResponse<List<OptionRaw>>> continuation);

}
