/*
 * Lets a Fragment reach the views of layout fragment_preferences as typed extension properties,
 * one per id. Each getter reads Fragment.view with a safe call, runs findViewById on it and casts
 * to the declared class. The cast throws ClassCastException when the layout holds another class
 * under the id. Views are found only from onCreateView returning a view until onDestroyView, so
 * callbacks that arrive later must check for null.
 */
package kotlinx.android.synthetic.main.fragment_preferences

// Views of layout fragment_preferences by id, for the files that import this package, as the retired Kotlin
// Android Extensions plugin made them. Each property looks its view up anew; like the plugin's,
// its type is a platform type, so it is null when the view is not there.

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton
import com.suke.widget.SwitchButton
import telsanix.liner.R

val Fragment.preferences_root
    get() = FrameLayout::class.java.cast(view?.findViewById<View>(R.id.preferences_root))

/**
 * Cast to the appcompat Toolbar, not the framework one.
 */
val Fragment.preferences_toolbar
    get() = Toolbar::class.java.cast(view?.findViewById<View>(R.id.preferences_toolbar))

val Fragment.preferences_container
    get() = LinearLayout::class.java.cast(view?.findViewById<View>(R.id.preferences_container))

/**
 * A com.suke.widget SwitchButton rather than a platform switch. Replacing it in the layout with
 * another switch class breaks this cast.
 */
val Fragment.disable_call_notifications
    get() = SwitchButton::class.java.cast(view?.findViewById<View>(R.id.disable_call_notifications))

val Fragment.preferences_enable_call_text
    get() = TextView::class.java.cast(view?.findViewById<View>(R.id.preferences_enable_call_text))

/**
 * A framework NumberPicker, read anew on each access like every property here.
 */
val Fragment.preferences_font_size
    get() = NumberPicker::class.java.cast(view?.findViewById<View>(R.id.preferences_font_size))

val Fragment.preferences_font_size_text
    get() = TextView::class.java.cast(view?.findViewById<View>(R.id.preferences_font_size_text))

val Fragment.preferences_change_language_text
    get() = TextView::class.java.cast(view?.findViewById<View>(R.id.preferences_change_language_text))

val Fragment.preferences_change_language_button
    get() = MaterialButton::class.java.cast(view?.findViewById<View>(R.id.preferences_change_language_button))

val Fragment.preferences_connection_error_container
    get() = LinearLayout::class.java.cast(view?.findViewById<View>(R.id.preferences_connection_error_container))

val Fragment.preferences_connection_repeat
    get() = MaterialButton::class.java.cast(view?.findViewById<View>(R.id.preferences_connection_repeat))

/**
 * Reached late, for example from a network callback after the view was destroyed, this gives null,
 * so such callers need a null check.
 */
val Fragment.preferences_progress
    get() = ProgressBar::class.java.cast(view?.findViewById<View>(R.id.preferences_progress))
