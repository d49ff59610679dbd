/*
 * When a() runs, it calls onActivityStarted on the outer object's g, passing the stored activity
 * wrapped in md0 and the inherited f.
 */
package unnamed;

import android.app.Activity;

public final class ActivityStartedCallback extends mt0.a {

    public final Activity activity;

    public final mt0.c holder;

    public ActivityStartedCallback(mt0.c holder, Activity activity) {
        holder.this$0.super(true);
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final void a() {
        this.holder.this$0.g.onActivityStarted(new md0<>(this.activity), f);
    }
}
