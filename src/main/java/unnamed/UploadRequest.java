package unnamed;

/**
 * Names the events to load for one upload.
 */
public class UploadRequest {
}
