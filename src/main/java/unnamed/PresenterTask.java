/*
 * Task that resets the presenter's model, refreshes the presenter and then stamps the model's
 * tracker with the time since boot.
 */
package unnamed;

import android.os.SystemClock;

public final class PresenterTask extends BaseTask {

    public final Presenter presenter;

    public PresenterTask(Presenter presenter, TaskHolder holder) {
        super(holder);
        this.presenter = presenter;
    }

    @Override
    public final void execute() {
        Presenter p = this.presenter;
        p.model.reset();
        p.update(false, false);
        TimeTracker tracker = p.model.getTracker();
        if (p.model.settings.config == null) {
            // A missing config stops the task here with a NullPointerException, after the reset
            // and update have already run.
            throw null;
        }
        tracker.setTime(SystemClock.elapsedRealtime());
    }

}
