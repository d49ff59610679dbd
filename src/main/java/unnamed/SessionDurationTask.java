/*
 * Runnable that stores a minimum session duration in the owner's preferences and then logs the
 * stored value through the owner's info logger.
 */
package unnamed;

public final class SessionDurationTask implements Runnable {
    public final SessionController owner;
    public final long duration;

    public SessionDurationTask(SessionController owner, long duration) {
        this.owner = owner;
        this.duration = duration;
    }

    @Override
    public final void run() {
        this.owner.getPreferences().sessionDuration.setMinimumSessionDuration(this.duration);
        this.owner.getLogger().info.logWithArg("Minimum session duration set", this.duration);
    }
}
