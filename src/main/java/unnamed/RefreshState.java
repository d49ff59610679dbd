package unnamed;

/**
 * The state a Refreshable reports.
 */
public interface RefreshState {
}
