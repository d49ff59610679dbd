/*
 * Lets a caller trigger a refresh and read the current RefreshState.
 */
package unnamed;

public interface Refreshable {

    void refresh();

    RefreshState getState();
}
