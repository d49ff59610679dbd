package unnamed;

/**
 * A producer that also reports a position through getIndex.
 */
public interface IndexedResult<R> extends Producer<R> {
    int getIndex();
}
