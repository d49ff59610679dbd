/*
 * Shows a bottom-sheet dialog for editing a comment, prefilled from the "ac" argument. Any
 * dismissal, including a tap outside, passes the trimmed text to onCommentConfirmed and hides the
 * keyboard. The confirm button hides the keyboard first, then collapses or dismisses the sheet 50
 * ms later. onResume focuses the input and opens the keyboard after a short delay. onHeightChanged
 * animates the root's bottom padding toward each newly reported height.
 */
package unnamed

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import com.google.android.material.button.MaterialButton
import telsanix.liner.R
import kotlin.Unit

class CommentForDriverDialog : YandexLikeBottomSheetDialog() {
    var onCommentConfirmed: ((String) -> Unit)? = null
    private var slideAnimator: Animator? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        childViewResId = R.layout.add_comment_dialog
        super.onViewCreated(view, savedInstanceState)

        val editText =
            requireView().findViewById<AppCompatEditText>(R.id.comment_for_driver_input)
        editText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The clear icon is visible only while the text is non-empty, so clearing the text
                // also hides the icon.
                if (s != null) {
                    val showClear = s.isNotEmpty()
                    CommonUtils.setVisible(
                        requireView().findViewById(R.id.comment_for_driver_clear),
                        showClear
                    )
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        requireView().findViewById<ImageView>(R.id.comment_for_driver_clear).setOnClickListener {
            editText.text?.clear()
        }

        // Setting the text fires the watcher, so the clear icon matches the prefilled text. A
        // missing argument leaves the field empty, and the cursor is then placed at offset 0.
        editText.setText(requireArguments().getString("ac"))
        editText.setSelection(editText.text?.length ?: 0)

        dismissOnTouchOutside = true
        // Confirming and cancelling both report the text, for example "  hi " is reported as "hi".
        onDismissListener = {
            onCommentConfirmed?.invoke(
                requireView().findViewById<AppCompatEditText>(R.id.comment_for_driver_input).text.toString().trim()
            )
            activity?.let { DimensionUtils.hideKeyboard(it) }
        }

        val confirmButton =
            requireView().findViewById<MaterialButton>(R.id.comment_for_driver_confirm)
        confirmButton.setOnClickListener {
            hideKeyboardAndDismiss(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // The view may be gone after 250 ms, so the lookups are null-safe and the step is skipped.
        CommonUtils.postDelayed(250) {
            view?.findViewById<AppCompatEditText>(R.id.comment_for_driver_input)
                ?.requestFocus()
            activity?.let { DimensionUtils.showKeyboard(it) }
        }
    }

    override fun onHeightChanged(height: Int) {
        val root = view?.findViewById<LinearLayout>(R.id.comment_for_driver_root)
        if (root != null) {
            // Cancelling the running animator keeps two animators from writing the padding at
            // once.
            this.slideAnimator?.cancel()

            // The animation starts from the current padding, so a new height picks up from the
            // midpoint of an earlier slide, for example 120 to 300 over 350 ms.
            val newAnimator = ValueAnimator.ofInt(root.paddingBottom, height)
            newAnimator.addUpdateListener { anim: ValueAnimator ->
                root.setPadding(
                    0,
                    0,
                    0,
                    anim.animatedValue as Int
                )
            }
            newAnimator.duration = 350L
            newAnimator.interpolator = AccelerateInterpolator()
            this.slideAnimator = newAnimator
            newAnimator.start()
        }
    }

    private companion object {
        /**
         * With no activity attached, the keyboard step is skipped and the delayed dismissal still
         * runs.
         */
        fun hideKeyboardAndDismiss(dialog: CommentForDriverDialog) {
            val activity = dialog.activity
            if (activity != null) {
                DimensionUtils.hideKeyboard(activity)
            }
            CommonUtils.postDelayed(50) {
                dialog.collapseOrDismiss(true)
            }
        }
    }
}
