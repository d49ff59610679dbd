/*
 * Maps a LanguageConfig to a support level by checking whether its javaSupport and cSupport fields
 * equal 2.
 */
package unnamed;

public enum CodeSupport {
    NONE,
    JAVA_ONLY,
    ALL;

    public static CodeSupport of(LanguageConfig languageConfig) {
        boolean isJavaSupport = languageConfig.javaSupport == 2;
        boolean isCSupport = languageConfig.cSupport == 2;
        // C support without Java support still gives NONE, because cSupport is checked only after
        // javaSupport is 2.
        return isJavaSupport
                ? isCSupport
                ? ALL
                : JAVA_ONLY
                : NONE;
    }
}
