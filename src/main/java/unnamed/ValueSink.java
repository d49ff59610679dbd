package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ValueSink {
    /**
     * The callback receives an AddressData value and returns Unit.
     */
    void accept(Function1<? super AddressData, Unit> callback);
}
