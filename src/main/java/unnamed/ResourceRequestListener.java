package unnamed;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.target.Target;

/**
 * Notified when loading a resource fails or completes.
 *
 * @param <R> The type of resource.
 */
public interface ResourceRequestListener<R> {

    boolean onFailure(GlideException e, Object model, Target<R> target, boolean isFirstResource);

    /**
     * Success counterpart of onFailure, taking the same model, target and isFirstResource plus a
     * dataSource.
     */
    boolean onResult(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource);
}
