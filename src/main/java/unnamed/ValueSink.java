package unnamed;

public interface ValueSink {
    /**
     * The callback receives an AddressData value and returns Unit.
     */
    void accept(Function1<? super AddressData, Unit> callback);
}
