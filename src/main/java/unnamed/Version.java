/*
 * An immutable three-part version whose parts must each be 0 to 255, packed into one int code:
 * major in bits 16–23, minor in bits 8–15, patch in bits 0–7. Ordering, equality and hashing all
 * use that code.
 */
package unnamed;

public final class Version implements Comparable {
    public static final Version DEFAULT_VERSION;
    public final int code;
    public final int major;
    public final int minor;
    public final int patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        boolean inRange = 0 <= major && 255 >= major
                && 0 <= minor && 255 >= minor
                && 0 <= patch && 255 >= patch;

        if (!inRange) {
            String message = "Version components are out of range: " + major + "." + minor + "." + patch;
            throw new IllegalArgumentException(message.toString());
        } else {
            // For example, 1.3.72 packs to 65536 + 768 + 72 = 66376.
            this.code = (major << 16) + (minor << 8) + patch;
        }
    }

    @Override
    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }

    @Override
    public int compareTo(Object other) {
        // Codes lie between 0 and 16777215, so the difference cannot overflow. A non-Version
        // argument throws ClassCastException.
        return this.code - ((Version) other).code;
    }

    @Override
    public int hashCode() {
        return this.code;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            Version version = (Version) (other instanceof Version ? other : null);
            return version != null && this.code == version.code;
        }
    }

    static {
        DEFAULT_VERSION = new Version(1, 3, 72);
    }
}
