/*
 * Holds only the ChunkConsumer callback type, which receives each piece of read data as an untyped
 * Object.
 */
package unnamed;

/**
 * Reads data in chunks and hands each to a consumer.
 */
public final class ChunkReader {
    public interface ChunkConsumer<T> {
        void accept(Object data);
    }
}
