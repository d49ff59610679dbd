/*
 * Builds a hint overlay in code on top of the activity's content frame: a translucent full-size
 * FrameLayout holding a white card with two TextViews, placed by the target view's position. Each
 * call adds its own overlay, and each overlay removes itself when tapped.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/** A hint on one view of the screen: a title and a line that explains the view. */
class TutorialItem(val view: View, val title: String, val subtitle: String)

fun tutorialItem(view: View, title: String, subtitle: String) = TutorialItem(view, title, subtitle)

/**
 * Shows a hint over the activity's content: the screen is dimmed and a card with the title and
 * the explanation stands next to the view, below it when the view is in the upper half of the
 * screen, otherwise above it. A tap anywhere closes the hint.
 */
object TutorialHelper {

    @JvmStatic
    fun show(activity: Activity, item: TutorialItem) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val density = activity.resources.displayMetrics.density
        // 16 dp converted to pixels, used for the card's padding and side margins; a density of
        // 2.0 gives 32 px.
        val padding = (16 * density).toInt()
        val overlay = FrameLayout(activity)
        overlay.setBackgroundColor(0x99000000.toInt())
        val card = LinearLayout(activity)
        card.orientation = LinearLayout.VERTICAL
        card.setBackgroundColor(Color.WHITE)
        card.setPadding(padding, padding, padding, padding)
        card.addView(TextView(activity).apply {
            text = item.title
            textSize = 18f
            setTypeface(typeface, Typeface.BOLD)
            setTextColor(Color.BLACK)
        })
        card.addView(TextView(activity).apply {
            text = item.subtitle
            textSize = 14f
            setTextColor(Color.DKGRAY)
        })
        val viewLocation = IntArray(2)
        val contentLocation = IntArray(2)
        item.view.getLocationInWindow(viewLocation)
        content.getLocationInWindow(contentLocation)
        // Both positions are window coordinates, so subtracting them gives the view's top within
        // the content frame, which is the overlay's parent.
        val viewTop = viewLocation[1] - contentLocation[1]
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(padding, 0, padding, 0)
        // Compares vertical centres. Example: content 1000 px, view top 200, height 100 gives 250
        // < 500, so topMargin 300 puts the card just below the view. A top of 700 gives 750, so
        // bottomMargin 300 puts the card above. Unlaid views measure 0 and send the card to the
        // bottom.
        if (viewTop + item.view.height / 2 < content.height / 2) {
            params.gravity = Gravity.TOP
            params.topMargin = viewTop + item.view.height
        } else {
            params.gravity = Gravity.BOTTOM
            params.bottomMargin = content.height - viewTop
        }
        overlay.addView(card, params)
        // Setting a click listener makes the overlay clickable, so it swallows taps meant for the
        // views beneath it.
        overlay.setOnClickListener { content.removeView(overlay) }
        content.addView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
