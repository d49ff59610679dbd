package unnamed;

/**
 * An API client over a ClientSession (LastLocationAction).
 */
public class ClientImpl implements Api.AnyClient {
    public final ClientSession session;

    public ClientImpl(ClientSession session) {
        this.session = session;
    }
}
