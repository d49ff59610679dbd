/*
 * Receives argument-free start and end calls, so an implementer must already know what is
 * animating.
 */
package unnamed;

/**
 * Told when an animation starts and when it ends.
 */
public interface AnimatorCallback {
    void onStart();

    void onEnd();
}
