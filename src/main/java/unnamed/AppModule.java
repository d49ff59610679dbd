package unnamed;

/**
 * The module that the graph's ...Factory providers take; they hold the creation logic themselves.
 */
public final class AppModule {
}
