/*
 * A stateless click listener that ignores every click. Its INSTANCE can be shared.
 */
package unnamed;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

	public static final NoOpClickListener INSTANCE = new NoOpClickListener();

	@Override
	public final void onClick(View it) {
	}
}
