package unnamed;

/**
 * The bound remote service of a RemoteServiceClient.
 */
public interface RemoteService {
}
