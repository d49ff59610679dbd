/*
 * Animation callback that, once the animation ends, hides the fl_container view of owner.this$0;
 * start and repeat are ignored.
 */
package unnamed;

import android.view.animation.Animation;

import com.nex3z.notificationbadge.NotificationBadge;

public final class BadgeAnimationListener implements Animation.AnimationListener {

	@Override
	public void onAnimationEnd(Animation ani) {
		// INVISIBLE keeps the container's layout space, unlike GONE.
		owner.this$0.findViewById(com.nex3z.notificationbadge.R.id.fl_container).setVisibility(android.view.View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation ani) {

	}

	@Override
	public void onAnimationStart(Animation ani) {
	}

	public BadgeAnimationListener(BadgeHost host) {
		this.owner = host;
	}

	public final BadgeHost owner;
}
