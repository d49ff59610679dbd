/*
 * Stores a MapController.ReadyCallback on top of BaseCallbackHolder's state.
 */
package unnamed;

public final class ReadyCallbackHolder extends BaseCallbackHolder {
    public final MapController.ReadyCallback callback;

    public ReadyCallbackHolder(MapController.ReadyCallback callback) {
        super();
        this.callback = callback;
    }
}
