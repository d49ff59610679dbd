/*
 * Interface with no methods; COMPANION is one shared instance of the empty Companion.
 */
package unnamed;

/**
 * The handler of price pre-calculation requests (CalcPriceProviderFactory builds its Impl).
 */
public interface CalcPriceProvider {

    Companion COMPANION = new Companion();

    final class Companion {
    }
}
