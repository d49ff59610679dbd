package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Delivers responses and errors.
 */
public class ExecutorResponseDelivery implements ResponseDelivery {

    /**
     * Used for posting responses to the handler.
     **/
    public final Executor executor;

    /**
     * Creates a new response delivery interface.
     *
     * @param handler {@link Handler} to post responses on
     */
    public ExecutorResponseDelivery(final Handler handler) {
        // Make an Executor that just wraps the handler.
        executor = new Executor() {
            // Each delivery is posted to the handler, so callbacks run on the handler's thread in
            // posting order.
            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };
    }

    @Override
    public void postResponse(Request<?> request, Response<?> response) {
        // Marked delivered before posting, so the flag is set even if the request is cancelled
        // before the runnable runs.
        request.markDelivered();
        request.addMarker("post-response");
        executor.execute(new DeliveryRunnable(request, response, null));
    }

    /**
     * A Runnable used for delivering a response to its request.
     */
    @SuppressWarnings("rawtypes")
    public static class DeliveryRunnable implements Runnable {
        public final Request mRequest;
        public final Response mResponse;
        public final Runnable mRunnable;

        public DeliveryRunnable(Request request, Response response, Runnable runnable) {
            mRequest = request;
            mResponse = response;
            mRunnable = runnable;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void run() {
            // 1、如果请求已经被取消，就直接返回
            if (mRequest.isCanceled()) {
                // A cancelled request gets neither callback, and any follow-up runnable is
                // skipped.
                mRequest.finish("canceled-at-delivery");
                return;
            }

            // 2、开始走成功还是失败回调的逻辑
            if (mResponse.error == null) {
                // The result itself is never checked; a null result without an error still goes to
                // deliverResponse.
                mRequest.deliverResponse(mResponse.result);
            } else {
                mRequest.deliverError(mResponse.error);
            }

            // 3、如果是个中间结果，只记录标记
            if (mResponse.intermediate) {
                // An intermediate response leaves the request unfinished, so it stays open for a
                // later response.
                mRequest.addMarker("intermediate-response");
            } else {
                // 4、标识这个请求的完成
                mRequest.finish("done");
            }

            // 5、如果设置了在有结果之后执行的任务，那么执行一下
            if (mRunnable != null) {
                // Runs only after the callback and any finish, never for a cancelled request.
                mRunnable.run();
            }
        }
    }
}
