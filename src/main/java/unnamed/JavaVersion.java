/*
 * Parses the java.version system property once, when the class loads, into the major version
 * number held in MAJOR_VERSION.
 */
package unnamed;

/** A utility class for detecting the major java platform version we're currently running on. */

public final class JavaVersion {

  public static final int MAJOR_VERSION;

  static {
    String version = System.getProperty("java.version");

    int result;
    try {
      String[] split = version.split("[._]");

      result = Integer.parseInt(split[0]);
      // Old-style versions start with 1: "1.8.0_292" splits into 1, 8, 0 and 292 and yields 8,
      // while "11.0.2" yields 11.
      if (result == 1 && split.length > 1) {
        result = Integer.parseInt(split[1]);
      }
    } catch (NumberFormatException e) {
      result = -1;
    }

    if (result == -1) {
      // A value such as "17-ea" fails the split parse, so only its leading digits are read, giving
      // 17. With no leading digit, parseInt("") throws, result stays -1 and is later mapped to 6.
      try {
        StringBuilder versionBuilder = new StringBuilder();
        for (int i = 0; i < version.length(); i++) {
          char c = version.charAt(i);
          if (Character.isDigit(c)) {
            versionBuilder.append(c);
          } else {
            break;
          }
        }
        result = Integer.parseInt(versionBuilder.toString());
      } catch (NumberFormatException e) {
        // Nothing to do.
      }
    }

    MAJOR_VERSION = result == -1 ? 6 : result;
  }
}
