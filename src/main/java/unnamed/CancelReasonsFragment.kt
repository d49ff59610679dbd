/*
 * Shows the cancel reasons from the service info provider in a list. A tap on a reason hands that
 * string to onReasonSelected and then goes back.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import telsanix.all.TelsaNixApplication
import telsanix.liner.R
import kotlin.Unit

class CancelReasonsFragment : Fragment(R.layout.cancel_reasons_fragment) {

	lateinit var serviceInfoProvider: ServiceInfoProvider
	/**
	 * Read only when a row is tapped, so the host may set it at any time before that. If it is
	 * null, the tap still goes back but no reason is reported.
	 */
	var onReasonSelected: ((String) -> Unit)? = null

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// The provider is fetched from the application component each time the view is created, so
		// the field is set only after onViewCreated.
		serviceInfoProvider = (TelsaNixApplication.getDelegate().component as AppComponent).serviceInfoProvider

		requireView().findViewById<MaterialButton>(R.id.order_cancel_ready).setOnClickListener {
			activity?.onBackPressed()
		}

		val adapter = ArrayAdapter(
			activity!!,
			R.layout.list_view_simpliest_item,
			serviceInfoProvider.getCancelReasons().toTypedArray()
		)
		requireView().findViewById<ListView>(R.id.cancel_reasons).also {
			it.adapter = adapter
		}
		requireView().findViewById<LinearLayout>(R.id.cancel_reasons_container).setVisible(true)
		// The reason is read back by position from the same list the adapter fills. The callback
		// runs before onBackPressed, so the host receives the reason before the screen closes.
		requireView().findViewById<ListView>(R.id.cancel_reasons).setOnItemClickListener { _, _, position, _ ->
			val reason = requireView().findViewById<ListView>(R.id.cancel_reasons).getItemAtPosition(position) as String
			onReasonSelected?.invoke(reason)
			activity?.onBackPressed()
		}
	}
}
