/*
 * Holds one SessionDuration, whose minimum duration starts at 0 and changes only through the
 * setter or a direct write to the field.
 */
package unnamed;

/**
 * Stored session settings of a SessionController.
 */
public class SessionPreferences {
    public final SessionDuration sessionDuration = new SessionDuration();

    public static class SessionDuration {
        public long minimumSessionDuration;

        public void setMinimumSessionDuration(long duration) {
            this.minimumSessionDuration = duration;
        }
    }
}
