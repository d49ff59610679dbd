/*
 * Lets a Fragment reach the views of layout fragment_favorite_addresses_add_form as typed
 * extension properties, one per id. Each getter runs the same chain: Fragment.view with a safe
 * call, then findViewById on that view, then Class.cast to the declared class. The cast lets null
 * through. It throws ClassCastException when the id names a view of another class, so a change to
 * a view's class in the layout must be matched here. The properties share no state, and views are
 * only found between onCreateView returning a view and onDestroyView.
 */
package kotlinx.android.synthetic.main.fragment_favorite_addresses_add_form

// Views of layout fragment_favorite_addresses_add_form by id, for the files that import this package, as the retired Kotlin
// Android Extensions plugin made them. Each property looks its view up anew; like the plugin's,
// its type is a platform type, so it is null when the view is not there.

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import telsanix.liner.R

/**
 * Nothing is cached, so code that touches several of these views in one pass can keep them in
 * locals and skip the repeated tree walks.
 */
val Fragment.favorite_address_form_root
    get() = ConstraintLayout::class.java.cast(view?.findViewById<View>(R.id.favorite_address_form_root))

val Fragment.favorite_address_form_appbar
    get() = AppBarLayout::class.java.cast(view?.findViewById<View>(R.id.favorite_address_form_appbar))

/**
 * Cast to the appcompat Toolbar, so a framework android.widget.Toolbar under this id fails the
 * cast.
 */
val Fragment.favorite_address_form_toolbar
    get() = Toolbar::class.java.cast(view?.findViewById<View>(R.id.favorite_address_form_toolbar))

val Fragment.favorite_address_form_scroll_view
    get() = NestedScrollView::class.java.cast(view?.findViewById<View>(R.id.favorite_address_form_scroll_view))

/**
 * A plain EditText, so its text is read from the view itself, unlike the TextInputLayout fields
 * below.
 */
val Fragment.favorite_address_form_title
    get() = EditText::class.java.cast(view?.findViewById<View>(R.id.favorite_address_form_title))

/**
 * A TextInputLayout only wraps its field. The text is reached through its editText, which is null
 * when the layout holds no field.
 */
val Fragment.favorite_address_form_address
    get() = TextInputLayout::class.java.cast(view?.findViewById<View>(R.id.favorite_address_form_address))

val Fragment.favorite_address_form_entrance
    get() = TextInputLayout::class.java.cast(view?.findViewById<View>(R.id.favorite_address_form_entrance))

val Fragment.favorite_address_form_comment
    get() = TextInputLayout::class.java.cast(view?.findViewById<View>(R.id.favorite_address_form_comment))

val Fragment.favorite_address_form_safety_message
    get() = TextView::class.java.cast(view?.findViewById<View>(R.id.favorite_address_form_safety_message))

val Fragment.favorite_address_form_safety_submessage
    get() = TextView::class.java.cast(view?.findViewById<View>(R.id.favorite_address_form_safety_submessage))

/**
 * Its id lacks the favorite_address_form prefix of the others, so a search by that prefix misses
 * this button.
 */
val Fragment.servicec_choose_previous_step_text
    get() = MaterialButton::class.java.cast(view?.findViewById<View>(R.id.servicec_choose_previous_step_text))

val Fragment.favorite_address_form_choice_as_points_container
    get() = LinearLayout::class.java.cast(view?.findViewById<View>(R.id.favorite_address_form_choice_as_points_container))

/**
 * A MaterialButton, like the second point and confirm buttons. A plain Button under the id fails
 * the cast, because MaterialButton is the subclass.
 */
val Fragment.favorite_address_form_choice_as_first_point
    get() = MaterialButton::class.java.cast(view?.findViewById<View>(R.id.favorite_address_form_choice_as_first_point))

val Fragment.favorite_address_form_choice_as_second_point
    get() = MaterialButton::class.java.cast(view?.findViewById<View>(R.id.favorite_address_form_choice_as_second_point))

val Fragment.favorite_address_form_confirm
    get() = MaterialButton::class.java.cast(view?.findViewById<View>(R.id.favorite_address_form_confirm))
