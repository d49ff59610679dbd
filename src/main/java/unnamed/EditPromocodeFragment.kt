/*
 * Runs a bottom sheet for editing a promo code, tied to an activity-scoped SettingsViewModel that
 * it both feeds and observes. Each edit runs validateInput, which resets the interactor, clears
 * any error, toggles the clear icon and sets the confirm button state. Confirm sends the field
 * text to confirmPromocode, and the promoRequest observer maps the validation errors that come
 * back onto the input layout or an info dialog. promoState pushes a saved code into the field, and
 * promoEnabled disables confirmation while it is true. onHeightChanged animates the root's bottom
 * padding, cancelling any earlier animation kept in animator.
 */
package unnamed

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import telsanix.liner.R

class EditPromocodeFragment : YandexLikeBottomSheetDialog() {
    private lateinit var viewModel: SettingsViewModel

    override fun onResume() {
        super.onResume()

        // Focus and keyboard wait 250 ms, and the view may be gone by then, so the check stops
        // requireView from throwing after the fragment's view is destroyed.
        Handler().postDelayed({
            if (view == null) return@postDelayed
            requireView().find<AppCompatEditText>(R.id.edit_promocode_edit_text)
                .requestFocus()
            activity?.showKeyboard()
        }, 250)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Assigned before super.onViewCreated so the layout id is already set when the base
        // class's setup runs.
        childViewResId = R.layout.fragment_edit_promocode

        super.onViewCreated(view, savedInstanceState)

        // Swallow clicks on the root so they do not reach the views behind it
        requireView().find<LinearLayout>(R.id.edit_promocode_root)
            .setOnClickListener { }

        // With no activity the method stops here, so no observers, listeners or filters are set
        // up.
        val activity = activity ?: return
        // Scoped to the activity, so this sheet shares one view model instance with the other
        // fragments of that activity.
        viewModel = ViewModelProviders.of(activity).get(SettingsViewModel::class.java)

        val editText = requireView()
            .find<AppCompatEditText>(R.id.edit_promocode_edit_text).apply {
                // Input is forced to upper case, so typing "ab1" leaves "AB1" in the field.
                filters = arrayOf(InputFilter.AllCaps())
            }

        setDraggingEnabled(false)
        setDismissOnTouchOutside(true)

        requireView().find<ImageView>(R.id.edit_promocode_clear).setOnClickListener {
            requireView().find<AppCompatEditText>(R.id.edit_promocode_edit_text)
                .text?.clear()
        }

        // Each emission replaces the field text, which fires the TextWatcher and so validateInput,
        // then puts the cursor at the end; the confirm listener is also set here and reads the
        // field only at click time.
        viewModel.promoState.observe(this, Observer<PromoCodeHolder> {
            requireView().find<AppCompatEditText>(R.id.edit_promocode_edit_text)
                .setText(it.promoCode)

            requireView().find<AppCompatEditText>(R.id.edit_promocode_edit_text)
                .setSelection(it.promoCode.length)

            requireView().find<MaterialButton>(R.id.edit_promocode_confirm)
                .setOnClickListener {
                    viewModel.confirmPromocode(
                        requireView().find<AppCompatEditText>(R.id.edit_promocode_edit_text)
                            .text.toString()
                    )
                }
        })

        // Closes the keyboard that onResume opened once the sheet is dismissed.
        onDismissListener = activity::hideKeyboard

        // CAN_NOT_ACCEPT opens an info dialog in the activity's container, the other three handled
        // errors put a message on the input layout, and any other value is ignored.
        viewModel.promoRequest.observe(this, Observer<IError> {
            when (it) {
                PromoInfoInteractor.PromoValidationError.EDIT_PROMOCODE_CAN_NOT_ACCEPT -> {
                    YandexInfoDialog.Factory.newInstance(YandexInfoDialog.FACTORY,
                        getString(R.string.promocode_cant_accept), false, null, 6
                    ).show(activity.supportFragmentManager, R.id.general_view_fragment_container)
                }
                PromoInfoInteractor.PromoValidationError.EDIT_PROMOCODE_LENGTH_ERROR -> {
                    requireView().find<TextInputLayout>(R.id.edit_promocode_text_input_layout)
                        .error = getString(R.string.edit_promocode_invalid_length)
                }
                PromoInfoInteractor.PromoValidationError.EDIT_PROMOCODE_STRUCTURE_ERROR -> {
                    requireView().find<TextInputLayout>(R.id.edit_promocode_text_input_layout)
                        .error = getString(R.string.edit_promocode_invalid_symbols)
                }
                PromoInfoInteractor.PromoValidationError.EDIT_PROMOCODE_THE_SAME -> {
                    requireView().find<TextInputLayout>(R.id.edit_promocode_text_input_layout)
                        .error = getString(R.string.promocode_the_same)
                }
            }
        })

        // Sets the button from the flag alone, without the non-empty check that validateInput
        // adds.
        viewModel.promoEnabled.observe(this, Observer {
            setConfirmEnabledFrom(!it)
        })

        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) validateInput(s)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Runs once for the starting text so the clear icon and the button match it before any
        // typing.
        validateInput(editText.text.toString())
    }

    override fun onHeightChanged(height: Int) {
        // Returns when the view is gone; cancelling the running animator keeps two animations from
        // writing the padding at once.
        val root = view?.find<LinearLayout>(R.id.edit_promocode_root) ?: return
        animator?.cancel()

        // Starts from the current bottom padding, e.g. 0 to 600 over 350 ms, so a call made
        // mid-animation continues from wherever the last one stopped.
        animator = ValueAnimator.ofInt(root.paddingBottom, height).apply {
            addUpdateListener(PaddingUpdateListener(root))
            duration = 350L
            interpolator = AccelerateInterpolator()
        }

        animator?.start()
    }

    /** Shows the sheet in the activity's container (YandexLikeBottomSheetDialog.showDialogFragment). */
    fun showInContainer(fm: androidx.fragment.app.FragmentManager, containerId: Int, tag: String) = showDialogFragment(fm, containerId, tag)

    private fun setConfirmEnabledFrom(canConfirm: Boolean) {
        // Does nothing without a context; otherwise tint and enabled state always change together.
        context?.let { context ->
            requireView().find<MaterialButton>(R.id.edit_promocode_confirm).apply {
                backgroundTintList = getColorStateListCompat(
                    context,
                    if (canConfirm) R.color.colorPrimaryDark else R.color.colorDisabled
                )
                isEnabled = canConfirm
            }
        }
    }

    /**
     * Called on every text change and once at setup.
     */
    private fun validateInput(sequence: CharSequence) {
        viewModel.promoInfoInteractor.reset()

        // Clears any message set by the promoRequest observer, so an error lasts only until the
        // next edit.
        requireView().find<TextInputLayout>(R.id.edit_promocode_text_input_layout)
            .error = null

        requireView().find<ImageView>(R.id.edit_promocode_clear)
            .setVisible(sequence.isNotEmpty())

        // Enabled only with text and promoEnabled not true; null counts as not true, so "AB" with
        // promoEnabled unset enables the button, while empty text always disables it.
        setConfirmEnabledFrom(
            sequence.isNotEmpty() && viewModel.promoEnabled.value != true
        )
    }

    /**
     * Kept so onHeightChanged can cancel the previous animation; null until the first height
     * change.
     */
    private var animator: Animator? = null

    private class PaddingUpdateListener(
        private val root: LinearLayout
    ) : ValueAnimator.AnimatorUpdateListener {

        /**
         * Sets only the bottom padding and zeroes left, top and right; the cast holds because the
         * animator is built with ofInt.
         */
        override fun onAnimationUpdate(animation: ValueAnimator) {
            root.setPadding(
                0, 0, 0,
                animation.animatedValue as Int
            )
        }
    }
}
