package unnamed;

import java.io.IOException;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * Decodes data of type {@code T} into resources of type {@code Z}.
 *
 * @param <T> The type of the data the decoder can decode.
 * @param <Z> The type of object that will be decoded.
 */
public interface ResourceDecoder<T, Z> {
    /**
     * Returns {@code true} if this decoder can decode the given source, and {@code false} otherwise.
     *
     * @param source The data that will be decoded.
     * @param options The options to apply to the decode.
     */
    boolean canDecode(T source, Options options) throws IOException;

    /**
     * Decodes the given source into a {@link Resource} of the given size.
     */
    Resource<Z> decode(T source, int width, int height, Options options);
}
