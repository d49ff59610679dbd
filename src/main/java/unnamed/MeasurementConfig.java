package unnamed;

/**
 * One of the parts a CompositeStore is made of (ProviderFactory).
 */
public class MeasurementConfig {
}
