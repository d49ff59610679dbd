/*
 * Provider that builds a new CompositeStore on each get call from two RepositoryModule providers,
 * a MeasurementConfig provider and a DataSource provider. The dependencies are fetched in that
 * fixed order and passed by position. The two repository providers have the same type, so swapping
 * them in the constructor would still compile but would change which module the store gets in each
 * position.
 */
package unnamed;

public final class ProviderFactory implements InstanceProvider {
  public final InstanceProvider<RepositoryModule> firstProvider;
  public final InstanceProvider<RepositoryModule> secondProvider;
  public final InstanceProvider<MeasurementConfig> measurementProvider;
  public final InstanceProvider<DataSource> dataProvider;

  public ProviderFactory(InstanceProvider<RepositoryModule> firstProvider, InstanceProvider<RepositoryModule> secondProvider, InstanceProvider<MeasurementConfig> measurementProvider, InstanceProvider<DataSource> dataProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.measurementProvider = measurementProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public Object get() {
    RepositoryModule repositoryModule = this.firstProvider.get();
    RepositoryModule loginRepoModule = this.secondProvider.get();
    MeasurementConfig measurement = this.measurementProvider.get();
    DataSource data = this.dataProvider.get();
    return new CompositeStore(repositoryModule, loginRepoModule, measurement, data);
  }
}
