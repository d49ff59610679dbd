/*
 * A click on the offer span creates the offer fragment, links EnterViewModel's offerBack to it,
 * and shows it in the entry screen's container.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.jaychang.st.OnTextClickListener
import com.jaychang.st.Range
import telsanix.liner.R

/** The offer link of the phone step: opens the offer text over the entry screen. */
class OfertClickListener(private val activity: FragmentActivity) : OnTextClickListener {

    override fun onClicked(text: CharSequence?, range: Range?, tag: Any?) {
        val offer = OfferWebFragment()
        // The Back key reaches the phone step's EnterViewModel: while the offer is shown, it closes
        // the offer as the toolbar's arrow does.
        ViewModelProviders.of(activity).get(EnterViewModel::class.java).offerBack
            .observe(offer, Observer { activity.supportFragmentManager.popBackStack() })
        // The offer fragment owns the observer, so it stops when that fragment is destroyed and
        // each click registers a fresh one.
        CommonUtils.showFragment(offer, activity.supportFragmentManager, "WebViewOfertFragment",
            R.id.enter_activity_container, true, true, false, 0)
    }
}
