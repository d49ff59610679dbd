package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

/**
 * Groups per-view animations so they start and cancel together.
 */
public class ViewPropertyAnimatorSet {

	public final ArrayList<AnimatorItem> animators = new ArrayList<>();

	// Animation properties
	public AnimatorListener listener = null;
	public Interpolator interpolator = null;
	/**
	 * A negative value leaves each item's delay unchanged; any value of 0 or more is applied to
	 * every item at start.
	 */
	public long startDelay = -1;

	public boolean running;


	public void cancel() {
		// Cancelling a set that is not running does nothing.
		if(!running) return;
		for (AnimatorItem item : animators) {
			item.cancel();
		}
		running = false;
	}


	public void start() {

		// Starting twice is ignored until the set ends or is cancelled.
		if (running) return;

		for (AnimatorItem item : animators) {

			if(startDelay>=0) {
				item.setStartDelay(startDelay);
			}

			if(interpolator!=null){
				View view = item.viewRef.get();
				if (view != null) {
					view.animate().setInterpolator(interpolator);
				}
			}

			if(listener != null){
				// All items share one adapter, so the user listener sees the group as a single
				// animation.
				item.setListener(listenerAdapter);
			}

			View view = item.viewRef.get();
			if (view != null) {
				view.animate().start();
			}
		}

		running = true;
	}

	/**
	 * Forwards only the first start it sees and forwards an end once the number of ends equals the
	 * item count: with 3 items, the third end fires onAnimationEnd. The listener receives null
	 * rather than a view.
	 */
	public final ListenerAdapter listenerAdapter = new ListenerAdapter() {

		boolean started = false;
		int endedCount = 0;

		@Override
		public void onAnimationStart(View view) {
			if(started) return;
			started = true;
			if(listener!=null) listener.onAnimationStart(null);
		}

		@Override
		public void onAnimationEnd(View view) {
			if(++endedCount == animators.size()){
				if(listener!=null) listener.onAnimationEnd(null);
				// Counters reset so that the next start counts from zero again.
				endedCount = 0;
				started = false;
				running = false;
			}
		}
	};

}
