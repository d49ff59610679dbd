package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ValueSink {
    /**
     * The callback receives each chat message the socket pushes and returns Unit.
     */
    void accept(Function1<? super ChatMessageRaw, Unit> callback);
}
