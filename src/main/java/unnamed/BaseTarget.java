/*
 * Abstract Glide Target that stores the Request it is given and answers every load and lifecycle
 * callback with an empty body. Subclasses override only the callbacks they need.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.Target;

@Deprecated
public abstract class BaseTarget<Z> implements Target<Z> {
   /**
    * Written by setRequest and read back by getRequest. It stays null until setRequest is called.
    */
   public Request request;

   @Override
   public Request getRequest() {
      return this.request;
   }

   @Override
   public void setRequest(Request request) {
      this.request = request;
   }

   @Override
   public void onLoadStarted(Drawable drawable) {
   }

   @Override
   public void onLoadFailed(Drawable drawable) {
   }

   @Override
   public void onDestroy() {
   }

   @Override
   public void onLoadCleared(Drawable drawable) {
   }

   @Override
   public void onStart() {
   }

   @Override
   public void onStop() {
   }
}
