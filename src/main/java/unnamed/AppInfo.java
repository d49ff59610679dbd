/*
 * Carries the application id that measurement calls are made for.
 */
package unnamed;

/**
 * Identity of the app that measurement calls are made for.
 */
public class AppInfo {
    public String appId;
}
