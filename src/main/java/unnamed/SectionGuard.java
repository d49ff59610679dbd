/*
 * run only calls execute and returns its result; exceptions pass through unchanged.
 */
package unnamed;

/**
 * Runs sections of work that return a result.
 */
public final class SectionGuard {
    public interface Section {
        Object execute();
    }

    public static Object run(Section section) {
        return section.execute();
    }
}
