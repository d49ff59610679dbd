package unnamed;

/**
 * The app identity sent with an app launch.
 */
public class LaunchRecord extends AppInfo {
}
