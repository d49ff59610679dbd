package unnamed

import android.app.Activity
import android.view.View

/** The hint on this view, with its title and explanation, for [showTutorial]. */
fun View.tutorialTarget(title: String, subtitle: String): TutorialItem = tutorialItem(this, title, subtitle)

/** Shows the hint over the activity (TutorialHelper.show). */
fun showTutorial(activity: Activity, item: TutorialItem) = TutorialHelper.show(activity, item)
