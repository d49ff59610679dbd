package unnamed

import androidx.fragment.app.FragmentActivity
import com.jaychang.st.OnTextClickListener
import com.jaychang.st.Range
import telsanix.liner.R

/** The offer link of the phone step: opens the offer text over the entry screen. */
class OfertClickListener(private val activity: FragmentActivity) : OnTextClickListener {

    override fun onClicked(text: CharSequence?, range: Range?, tag: Any?) {
        CommonUtils.showFragment(OfferWebFragment(), activity.supportFragmentManager, "WebViewOfertFragment",
            R.id.enter_activity_container, true, true, false, 0)
    }
}
