/*
 * Collects the result of one photo staging request into slot index of arrays shared with other
 * callbacks. It then signals through a shared CountDownLatch, so a waiting thread can go on once
 * the latch reaches zero.
 */
package unnamed;

import com.facebook.FacebookException;
import com.facebook.FacebookGraphResponseException;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * Stores the staged photo uri (or the error) at its index and counts the latch down.
 */
public class PhotoStagingCallback implements GraphApi.LoginCompletionListener {

    public final PhotoStaging.StagingState stagingTask;
    public final String[] uris;
    public final int index;
    public final CountDownLatch latch;

    public PhotoStagingCallback(PhotoStaging.StagingState stagingTask, String[] uris,
                         int index,
                         CountDownLatch latch) {
        this.stagingTask = stagingTask;
        this.uris = uris;
        this.index = index;
        this.latch = latch;
    }

    @Override
    public void onCompleted(LoginResult response) {
        try {
            // An error in the response wins over any payload and becomes a
            // FacebookGraphResponseException carrying the response, with a default message when
            // the error has none.
            FacebookRequestError error = response.error;
            if (error != null) {
                String errorMessage = error.getErrorMessage();
                errorMessage = (errorMessage != null) ? errorMessage : "Error staging photo.";
                throw new FacebookGraphResponseException(response, errorMessage);
            }

            JSONObject data = response.jsonObject;
            if (data == null) {
                throw new FacebookException("Error staging photo.");
            }
            String uri = data.optString("uri");
            if (uri == null) {
                throw new FacebookException("Error staging photo.");
            }
            // Success writes only uris[index] and failure writes only stagingTask.errors[index],
            // so this callback sets one of the two slots.
            uris[index] = uri;
        } catch (Exception e) {
            stagingTask.errors[index] = e;
        }
        // Counted down after the catch, so success and failure both release the latch once.
        latch.countDown();
    }
}
