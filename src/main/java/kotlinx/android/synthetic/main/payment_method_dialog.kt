/*
 * Lets a Fragment reach the views of layout payment_method_dialog as typed extension properties,
 * one per id. Each getter reads Fragment.view with a safe call, searches it by id and casts the
 * result to the declared class. The cast lets null through but throws ClassCastException on a view
 * of another class. Views are found only between onCreateView returning a view and onDestroyView.
 */
package kotlinx.android.synthetic.main.payment_method_dialog

// Views of layout payment_method_dialog by id, for the files that import this package, as the retired Kotlin
// Android Extensions plugin made them. Each property looks its view up anew; like the plugin's,
// its type is a platform type, so it is null when the view is not there.

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lornevex.textviewrichdrawable.TextViewRichDrawable
import com.google.android.material.button.MaterialButton
import telsanix.liner.R

val Fragment.payments_menu_root
    get() = LinearLayout::class.java.cast(view?.findViewById<View>(R.id.payments_menu_root))

/**
 * Cast to TextViewRichDrawable, as are the other payment rows below. A plain TextView under one of
 * these ids fails the cast.
 */
val Fragment.payments_cash
    get() = TextViewRichDrawable::class.java.cast(view?.findViewById<View>(R.id.payments_cash))

val Fragment.payments_corporative
    get() = TextViewRichDrawable::class.java.cast(view?.findViewById<View>(R.id.payments_corporative))

val Fragment.payments_balance_kg
    get() = TextViewRichDrawable::class.java.cast(view?.findViewById<View>(R.id.payments_balance_kg))

val Fragment.payments_pincode
    get() = TextViewRichDrawable::class.java.cast(view?.findViewById<View>(R.id.payments_pincode))

val Fragment.payments_google_pay
    get() = TextViewRichDrawable::class.java.cast(view?.findViewById<View>(R.id.payments_google_pay))

/**
 * A RecyclerView shows no card rows until a layout manager and an adapter are set on it.
 */
val Fragment.payments_credit_cards
    get() = RecyclerView::class.java.cast(view?.findViewById<View>(R.id.payments_credit_cards))

val Fragment.payments_add_new_credit_card
    get() = TextViewRichDrawable::class.java.cast(view?.findViewById<View>(R.id.payments_add_new_credit_card))

val Fragment.payments_bonuses
    get() = TextViewRichDrawable::class.java.cast(view?.findViewById<View>(R.id.payments_bonuses))

/**
 * A MaterialButton, so a plain Button under this id fails the cast, because MaterialButton is the
 * subclass.
 */
val Fragment.payments_ok
    get() = MaterialButton::class.java.cast(view?.findViewById<View>(R.id.payments_ok))

val Fragment.payments_error_container
    get() = LinearLayout::class.java.cast(view?.findViewById<View>(R.id.payments_error_container))

val Fragment.payments_error_subtitle
    get() = TextView::class.java.cast(view?.findViewById<View>(R.id.payments_error_subtitle))

val Fragment.payments_error_action
    get() = MaterialButton::class.java.cast(view?.findViewById<View>(R.id.payments_error_action))

/**
 * Declared as plain View, so any view class under this id passes the cast.
 */
val Fragment.payments_background
    get() = View::class.java.cast(view?.findViewById<View>(R.id.payments_background))

val Fragment.payments_progress
    get() = ProgressBar::class.java.cast(view?.findViewById<View>(R.id.payments_progress))
