/*
 * Runs two animations in parallel: a 250 ms fade of the logo and loader background, and a 350 ms
 * scale of the parent layout. When the fade ends, an error stored in the given state turns the
 * action button into a red retry button that starts initialization again. With no error, the
 * button is left untouched.
 */
package unnamed

import android.animation.Animator
import android.animation.ValueAnimator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity
import telsanix.liner.R

class LoaderRevealRunnable(
    val activity: AuthorizedActivity,
    val state: ViewState
) : Runnable {
    override fun run() {

        // The value runs from 1 to 0, and both views copy it straight into alpha on each frame, so
        // they fade from opaque to invisible.
        val animation = ValueAnimator.ofFloat(1f, 0f)
        animation.duration = 250
        animation.addUpdateListener { animator ->
            (activity.findCachedViewById(ViewIds.general_view_logo_image) as ImageView).alpha = animator.animatedValue as Float
            activity.findCachedViewById(ViewIds.general_view_loader_background).alpha = animator.animatedValue as Float
        }
        animation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // Once the loader has faded out, offer a retry button if initialization failed
            override fun onAnimationEnd(animation: Animator) {
                // The button is shown for every error except SERVER_TIMEOUT_ERROR, which hides it.
                // In both cases it still gets the red tint, the text and the click listener.
                state.error?.let {
                    (activity.findCachedViewById(ViewIds.general_view_initializr_add_action_button) as MaterialButton)
                        .setVisible(it != CommonError.SERVER_TIMEOUT_ERROR)
                    (activity.findCachedViewById(ViewIds.general_view_initializr_add_action_button) as MaterialButton)
                        .backgroundTintList = ContextCompat.getColorStateList(activity, R.color.colorRed)
                    (activity.findCachedViewById(ViewIds.general_view_initializr_add_action_button) as MaterialButton)
                        .text = activity.getString(R.string.repeat)
                    (activity.findCachedViewById(ViewIds.general_view_initializr_add_action_button) as MaterialButton)
                        .setOnClickListener { activity.appInitializrViewModel.initialize() }
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        })
        animation.start()


        // Both animators start without being chained, so the scale runs alongside the fade and
        // ends 100 ms after it.
        val animation1 = ValueAnimator.ofFloat(1f, 0f)
        animation1.duration = 350

        // The scale is 1 minus value times 0.2, so it grows from 0.8 at value 1 to 0.9 at value
        // 0.5 and reaches 1.0 at value 0.
        animation1.addUpdateListener { animator ->
            (activity.findCachedViewById(ViewIds.general_view_parent_view_group) as ConstraintLayout).scaleX =
                (1.0f - ((animator.animatedValue as Float) * 0.2f))
            (activity.findCachedViewById(ViewIds.general_view_parent_view_group) as ConstraintLayout).scaleY =
                (1.0f - ((animator.animatedValue as Float) * 0.2f))
        }
        animation1.start()


    }
}
