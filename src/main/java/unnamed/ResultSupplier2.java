/*
 * Guarded section that loads the events for one upload request from the coordinator's eventStore
 * and returns them as the section's result.
 */
package unnamed;

public final class ResultSupplier2 implements SectionGuard.Section {
  public final UploadCoordinator repository;
  public final UploadRequest request;

  @Override
  public Object execute() {
    UploadCoordinator repository = this.repository;
    UploadRequest request = this.request;
    return repository.eventStore.loadEvents(request);
  }

  public ResultSupplier2(UploadCoordinator repository, UploadRequest request) {
    this.repository = repository;
    this.request = request;
  }
}
