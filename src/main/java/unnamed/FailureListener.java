/*
 * Callback through which a failed task passes on its exception.
 */
package unnamed;

/**
 * Told when a task fails.
 */
public interface FailureListener {
    void setException(Exception exception);
}
