/*
 * Maps each permission the app requests to its Android manifest permission string, read through
 * the permission field.
 */
package unnamed;

/**
 * The runtime permissions the app asks for, with the manifest permission each one stands for.
 */
public enum PermissionType {
    GpsLocation("android.permission.ACCESS_FINE_LOCATION"),
    ReadContacts("android.permission.READ_CONTACTS"),
    RecordAudio("android.permission.RECORD_AUDIO");

    public final String permission;

    PermissionType(String permission) {
        this.permission = permission;
    }
}
