package unnamed;

import java.util.List;

public interface OrderOptionsApi {

    /**
     * Requests order/get/options. The response, an ApiResponse of OptionRaw list, is given through
     * the continuation.
     */
    @ApiPath("order/get/options")
    Object getOrderOptions(d72<? super ApiResponse<List<OptionRaw>>> continuation);

}
