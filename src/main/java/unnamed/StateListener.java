/*
 * Callback for a boolean mode change and for progress updates.
 */
package unnamed;

public interface StateListener {
    public void onStateChanged(boolean isBRMode);
    public void onProgressChanged(int progress);
}
