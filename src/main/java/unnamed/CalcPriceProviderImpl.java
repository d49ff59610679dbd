/*
 * Holds the CalcPriceRepository it is built with and adds no behaviour of its own.
 */
package unnamed;

/**
 * A CalcPriceProvider over the repository that computes the price on the server.
 */
public final class CalcPriceProviderImpl implements CalcPriceProvider {
    /**
     * Public and final, so it is set only by the constructor.
     */
    public final CalcPriceRepository repository;

    public CalcPriceProviderImpl(CalcPriceRepository repository) {
        this.repository = repository;
    }
}
