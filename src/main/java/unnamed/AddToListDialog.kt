/*
 * A bottom sheet that collects a text entry, plus a reason in the active mode, then sends one
 * action to the view model and closes. The caller assigns mode and viewModel as plain fields, and
 * mode needs to be set before onViewCreated for the title and the reason field's visibility to
 * match it. Mode then picks the title, whether the reason field shows, which action confirm
 * dispatches and which fields must be filled. Two text watchers and two clear buttons keep
 * titleEmpty and reasonEmpty current and call refreshConfirmState, which enables and recolours the
 * confirm button. Separately, onHeightChanged animates the root's bottom padding toward the height
 * the base class reports.
 */
package unnamed

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import unnamed.DriverManagerViewModel.DriverManagerAction
import unnamed.DriverManagerViewModel.DriverManagerState
import telsanix.all.ui.custom_views.BottomSheetTitleView
import telsanix.liner.R

class AddToListDialog : BaseBottomSheetDialog() {
    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {}
    }

    @JvmField var mode: DriverManagerState? = null
    @JvmField var viewModel: DriverManagerViewModel? = null

    /**
     * Both flags start true, matching the empty fields, so confirm starts disabled; the title
     * check counts spaces as text while the reason check trims them.
     */
    var titleEmpty = true
    var reasonEmpty = true

    override fun onResume() {
        super.onResume()
        // Focus and keyboard wait 250 ms, by which time the fragment's view may already be gone,
        // hence the early return.
        Handler().postDelayed({
            val view = view ?: return@postDelayed
            view.findViewById<AppCompatEditText>(R.id.driver_management_add_to_list_ti).requestFocus()
            activity?.showKeyboard()
        }, 250)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        childViewResId = R.layout.driver_management_add_to_list_dialog
        super.onViewCreated(view, savedInstanceState)
        val activity = activity ?: return
        val root = requireView().findViewById<LinearLayout>(R.id.driver_management_add_to_list_root)
        // Setting any listener makes the root clickable, so taps on the sheet's body are consumed
        // there instead of reaching what lies behind it.
        root.setOnClickListener(NoOpClickListener)
        setDraggingEnabled(true)
        dismissOnTouchOutside = true
        setConfirmButtonEnabled(false)
        requireView().findViewById<AppCompatEditText>(R.id.driver_management_add_to_list_ti).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s ?: return
                // A title of only spaces still counts as filled, unlike the trimmed reason below.
                titleEmpty = s.isEmpty()
                refreshConfirmState()
                requireView().findViewById<ImageView>(R.id.driver_management_add_to_list_clear).setVisible(s.isNotEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        requireView().findViewById<AppCompatEditText>(R.id.driver_management_add_to_list_reason).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s ?: return
                reasonEmpty = s.trim().isEmpty()
                refreshConfirmState()
                requireView().findViewById<ImageView>(R.id.driver_management_add_to_list_reason_clear).setVisible(s.isNotEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        requireView().findViewById<AppCompatEditText>(R.id.driver_management_add_to_list_ti).typeface = ResourcesCompat.getFont(activity, R.font.ios_text)
        requireView().findViewById<AppCompatEditText>(R.id.driver_management_add_to_list_reason).typeface = ResourcesCompat.getFont(activity, R.font.ios_text)
        requireView().findViewById<MaterialButton>(R.id.driver_management_add_to_list_confirm).setOnClickListener {
            // Only the two INSTANCE values have branches: with mode null or any other state
            // nothing is dispatched, yet the sheet still collapses or dismisses.
            when (mode) {
                DriverManagerState.ActiveState.INSTANCE -> viewModel?.dispatch(DriverManagerAction.RejectCall(
                        requireView().findViewById<AppCompatEditText>(R.id.driver_management_add_to_list_ti).text.toString(),
                        requireView().findViewById<AppCompatEditText>(R.id.driver_management_add_to_list_reason).text.toString()
                ))
                DriverManagerState.IdleState.INSTANCE -> viewModel?.dispatch(DriverManagerAction.CallSignAction(
                        requireView().findViewById<AppCompatEditText>(R.id.driver_management_add_to_list_ti).text.toString()
                ))
            }
            collapseOrDismiss()
        }
        requireView().findViewById<TextView>(R.id.driver_management_add_to_list_reason_title)
                .setVisible(mode is DriverManagerState.ActiveState)
        requireView().findViewById<TextInputLayout>(R.id.driver_management_add_to_list_reason_layout)
                .setVisible(mode is DriverManagerState.ActiveState)
        requireView().findViewById<ImageView>(R.id.driver_management_add_to_list_clear).setOnClickListener {
            // setText("") also triggers afterTextChanged above, which likewise marks the title
            // empty and hides this clear icon.
            requireView().findViewById<AppCompatEditText>(R.id.driver_management_add_to_list_ti).setText("")
            titleEmpty = true
            refreshConfirmState()
        }
        requireView().findViewById<ImageView>(R.id.driver_management_add_to_list_reason_clear).setOnClickListener {
            requireView().findViewById<AppCompatEditText>(R.id.driver_management_add_to_list_reason).setText("")
            reasonEmpty = true
            refreshConfirmState()
        }
        if (mode is DriverManagerState.ActiveState)
            requireView().findViewById<BottomSheetTitleView>(R.id.driver_management_add_to_list_title_view)
                    .text = getString(R.string.driver_management_add_to_list_black_title)
        else if (mode is DriverManagerState.IdleState)
            requireView().findViewById<BottomSheetTitleView>(R.id.driver_management_add_to_list_title_view)
                    .text = getString(R.string.driver_management_add_to_list_favorite_title)
        // Uses the activity captured at the top of onViewCreated, so the keyboard is hidden even
        // if the fragment is detached by then.
        onDismissListener = {
            activity.hideKeyboard()
        }
    }

    private fun refreshConfirmState() {
        // Example: in active mode with title "AB" and reason "  ", reasonEmpty is true, so confirm
        // stays disabled; in any other mode the reason is ignored and "AB" alone enables it.
        if (mode is DriverManagerState.ActiveState) {
            setConfirmButtonEnabled(!(titleEmpty || reasonEmpty))
        } else
            setConfirmButtonEnabled(!titleEmpty)
    }

    fun setConfirmButtonEnabled(enabled: Boolean) {
        // Returns without change while the fragment has no context.
        val context = context ?: return
        val view = requireView().findViewById<MaterialButton>(R.id.driver_management_add_to_list_confirm)
        // Tint and enabled state are set together so a disabled button also looks greyed out.
        view.backgroundTintList = context.getColorStateListCompat(if (enabled) R.color.colorPrimaryDark else R.color.colorDisabled)
        view.isEnabled = enabled
    }

    /**
     * Holds the running animation so a new height change can cancel it; the next one starts from
     * whatever padding had been reached.
     */
    var paddingAnimator: Animator? = null

    override fun onHeightChanged(height: Int) {
        val root = view?.findViewById<LinearLayout>(R.id.driver_management_add_to_list_root) ?: return
        paddingAnimator?.cancel()

        // Example: padding 0 and height 600 give a 350 ms accelerating climb to 600; if height
        // changes to 0 when padding is at 300, a new animator runs from 300 to 0.
        ValueAnimator.ofInt(root.paddingBottom, height).apply {
            addUpdateListener(LayoutPaddingUpdater(root))
            duration = 350
            interpolator = AccelerateInterpolator()
            paddingAnimator = this
            start()
        }
    }

    class LayoutPaddingUpdater(val layout: LinearLayout) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            // Left, top and right padding are forced to 0 on every frame, whatever the layout had
            // before.
            layout.setPadding(0, 0, 0, animation.animatedValue as Int)
        }
    }

}
