/*
 * Shows a bottom-sheet dialog where the user types a PIN into a masked field and confirms it
 * through the injected payments interactor. The interactor's loading flag shows a progress overlay
 * and disables confirming. The keyboard opens after the sheet resumes and is hidden on dismiss.
 */
package unnamed

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.AccelerateInterpolator

import androidx.lifecycle.Observer

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_pin_code_chooser.*

import telsanix.all.TelsaNixApplication
import telsanix.liner.R

class PinCodeFragment : YandexLikeBottomSheetDialog() {

    @Inject lateinit var interactor : PaymentsInteractor

    override fun onResume() {
        super.onResume()
        // The 250 ms delay lets the view be laid out and take focus before the keyboard opens. The
        // null-safe access covers a view destroyed in between.
        Handler().postDelayed({
            pin_code_text_input_edit_text?.requestFocus()
            activity?.apply { showKeyboard(this@PinCodeFragment.pin_code_text_input_edit_text) }
        }, 250)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection must happen before the interactor is used below.
        TelsaNixApplication.getDelegate().appComponent().inject(this)
        setChildResId(R.layout.fragment_pin_code_chooser)
        super.onViewCreated(view, savedInstanceState)

        // Eight digits in pairs split by dashes, as in 12-34-56-78.
        val mask : MaskFormat = MaskFormat.of(arrayOf(MaskPart.digit(), MaskPart.digit(), MaskPart.separator('-'),
            MaskPart.digit(), MaskPart.digit(), MaskPart.separator('-'),
            MaskPart.digit(), MaskPart.digit(), MaskPart.separator('-'),
            MaskPart.digit(), MaskPart.digit()))
        PinMaskWatcher(mask).attachTo(pin_code_text_input_edit_text)

        interactor.loading.observe(viewLifecycleOwner, Observer {
            pin_code_background.setVisible(it)
            pin_code_progress.setVisible(it)
            pin_code_confirm.isEnabled = !it
        })

        pin_code_confirm.setOnClickListener {
            val pin = pin_code_text_input_edit_text
            interactor.confirm(pin.text.toString())
        }

        setDismissOnTouchOutside(true)

        setOnDismissListener {
            activity?.hideKeyboard()
        }
    }

    // Animates the root's bottom padding towards the new value
    override fun onHeightChanged(bottom: Int) {
        // Any running animation is cancelled first so that two animators never set the padding at
        // once. The new one starts from the current padding, so an interrupted change continues
        // smoothly.
        val layout = pin_code_root
        layout?.apply root@{
            padAnimator?.cancel()
            padAnimator = ValueAnimator.ofInt(paddingBottom, bottom).apply {
                addUpdateListener(PaddingUpdateListener(this@root))
                duration = 350
                interpolator = AccelerateInterpolator()
            }.also {
                it.start()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Kept so the next height change can cancel an animation that is still running.
     */
    var padAnimator: Animator? = null
}
