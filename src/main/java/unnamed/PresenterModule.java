package unnamed;

/**
 * The module that PresenterProvider takes; like AppModule, the provider holds the creation logic.
 */
public final class PresenterModule {
}
