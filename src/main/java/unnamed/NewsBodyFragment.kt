/*
 * Builds its view in code, a scroll view holding a padded column of three TextViews, then fills
 * them from SettingsViewModel's newsFilter. The view model is taken from the activity, so any
 * screen of the same activity that sets newsFilter updates this one.
 */
package unnamed

import android.os.Bundle
import android.text.Html
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import telsanix.liner.R

/** The news item the news list opened (SettingsViewModel.newsFilter): its title, date and body. */
class NewsBodyFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // 16 dp in pixels; each text row gets half of it below.
        val padding = dpToPx(context, 16).toInt()
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        // Each pair is a view id and a text size in sp; the ids let onViewCreated find these views
        // again.
        listOf(R.id.news_body_title to 20f, R.id.news_body_date to 14f, R.id.news_body_text to 16f).forEach { (id, size) ->
            column.addView(TextView(context).apply {
                this.id = id
                setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
                setPadding(0, 0, 0, padding / 2)
            })
        }
        return ScrollView(context).apply {
            setBackgroundColor(getColorCompat(context, R.color.colorAlmostWhite))
            // Clickable, so touches are consumed here and do not reach the views beneath this
            // fragment.
            isClickable = true
            addView(column)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = activity ?: return
        val viewModel = ViewModelProviders.of(activity)[SettingsViewModel::class.java]
        viewModel.newsFilter.observe(viewLifecycleOwner) { details ->
            details ?: return@observe
            view.findViewById<TextView>(R.id.news_body_title).text = details.title
            view.findViewById<TextView>(R.id.news_body_date).text = details.date
            // A null body becomes empty text; the body is read as HTML with compact block spacing.
            view.findViewById<TextView>(R.id.news_body_text).text = Html.fromHtml(details.text ?: "", Html.FROM_HTML_MODE_COMPACT)
        }
    }
}
