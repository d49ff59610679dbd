package unnamed;

import com.bumptech.glide.load.engine.GlideException;

/**
 * Notified when loading a resource fails or completes.
 *
 * @param <R> The type of resource.
 */
public interface ResourceRequestListener<R> {

    boolean onFailure(GlideException e, Object model, Target2<R> target, boolean isFirstResource);

    /**
     * Success counterpart of onFailure, taking the same model, target and isFirstResource plus a
     * dataSource.
     */
    boolean onResult(R resource, Object model, Target2<R> target, fn dataSource, boolean isFirstResource);
}
