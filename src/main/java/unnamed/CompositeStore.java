/*
 * Holds the four parts given to its constructor in final fields, so a built store never swaps a
 * part; the two repository modules stay apart as first and second.
 */
package unnamed;

/**
 * The store made of two repository modules, the measurement config and a data source.
 */
public class CompositeStore {
    public final RepositoryModule first;
    public final RepositoryModule second;
    public final MeasurementConfig measurement;
    public final DataSource data;

    public CompositeStore(RepositoryModule first, RepositoryModule second, MeasurementConfig measurement, DataSource data) {
        this.first = first;
        this.second = second;
        this.measurement = measurement;
        this.data = data;
    }
}
