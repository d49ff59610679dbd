/*
 * Lets a Fragment reach the views of layout fragment_pin_code_chooser as typed extension
 * properties. Each getter reads Fragment.view with a safe call, searches it by id and casts the
 * result to the declared class. A view of another class under an id throws ClassCastException.
 */
package kotlinx.android.synthetic.main.fragment_pin_code_chooser

// Views of layout fragment_pin_code_chooser by id, for the files that import this package, as the retired Kotlin
// Android Extensions plugin made them. Each property looks its view up anew; like the plugin's,
// its type is a platform type, so it is null when the view is not there.

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import telsanix.liner.R

val Fragment.pin_code_root
    get() = FrameLayout::class.java.cast(view?.findViewById<View>(R.id.pin_code_root))

/**
 * A TextInputEditText, so the entered text comes straight from its text property, with no wrapper
 * to go through.
 */
val Fragment.pin_code_text_input_edit_text
    get() = TextInputEditText::class.java.cast(view?.findViewById<View>(R.id.pin_code_text_input_edit_text))

/**
 * Declared as plain View, so any view class under this id passes the cast.
 */
val Fragment.pin_code_background
    get() = View::class.java.cast(view?.findViewById<View>(R.id.pin_code_background))

val Fragment.pin_code_progress
    get() = ProgressBar::class.java.cast(view?.findViewById<View>(R.id.pin_code_progress))

val Fragment.pin_code_confirm
    get() = MaterialButton::class.java.cast(view?.findViewById<View>(R.id.pin_code_confirm))
