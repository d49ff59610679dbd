/*
 * Thin Kotlin wrappers that forward to CommonUtils, Dimensions, DimensionUtils, CoroutineUtils and
 * ContextCompat, plus a few helpers that supply defaults for null Boolean, Int, Double and Float
 * values. Many names are aliases: setVisibleIf, makeVisible and the visible setter all end in
 * setVisible, and the three animator functions all call CommonUtils.createAnimator. Top-level
 * functions whose Java signatures would clash with an extension, such as getColorCompat and
 * dpToPx, get distinct Java names through JvmName.
 */
@file:JvmName("CommonExtensions")

package unnamed

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

/*
 * Kotlin extensions of the app for views, windows, activities and values. Java calls them as
 * CommonExtensions.name(receiver, ...).
 */

// region views

/** VISIBLE for true, GONE for false. */
fun View.setVisible(visible: Boolean) {
    // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setVisibleIf(visible: Boolean) = setVisible(visible)

fun View.makeVisible() = setVisible(true)

/** True while the view is VISIBLE; setting it shows (VISIBLE) or hides (GONE) the view. */
var View.visible: Boolean
    get() = visibility == View.VISIBLE
    /**
     * The setter compiles to setVisible(View, boolean), which the extension above already uses, so
     * Java sees it as changeVisible.
     */
    @JvmName("changeVisible")
    set(value) = setVisible(value)

/** True while the view and all its parents are visible and it is attached to a window. */
fun View.isDisplayed(): Boolean = isShown && isAttachedToWindow

/** Sets width and height in px. */
fun View.setSize(width: Int, height: Int) {
    // Needs the view to have LayoutParams already, as it does once added to a parent; assigning
    // them back makes the view lay itself out again with the new size.
    val params = layoutParams
    params.width = width
    params.height = height
    layoutParams = params
}

/** A float property animator from start to end over duration ms. */
fun View.createFloatAnimator(property: String, start: Float, end: Float, duration: Long): ObjectAnimator =
    CommonUtils.createAnimator(this, property, start, end, duration)

/**
 * Builds the same animator as createFloatAnimator, under a second name.
 */
fun View.animValue(property: String, start: Float, end: Float, duration: Long): ObjectAnimator =
    CommonUtils.createAnimator(this, property, start, end, duration)

/**
 * The non-extension form, taking the view as its first argument.
 */
fun floatAnimator(view: View, property: String, start: Float, end: Float, duration: Long): ObjectAnimator =
    CommonUtils.createAnimator(view, property, start, end, duration)

/** Touching the view hides the soft keyboard (the view's context must be an activity). */
fun View.hideKeyboardOnTouch() {
    // Only ACTION_DOWN hides the keyboard. Returning false leaves the touch unconsumed, so clicks
    // and scrolling on the view still work. A context that is not an activity is skipped.
    setOnTouchListener { v, event ->
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            (v.context as? Activity)?.hideKeyboard()
        }
        false
    }
}

/**
 * Creates a new descriptor on every call; callers that reuse one icon should keep the result.
 */
fun Bitmap.toBitmapDescriptor(): BitmapDescriptor = BitmapDescriptorFactory.fromBitmap(this)

// endregion

// region windows, activities, fragments

fun Window.setStatusBarColorCompat(color: Int) {
    // Sets the window's status bar color directly, with no version check.
    statusBarColor = color
}

fun Window.applyStatusBarColor(color: Int) = setStatusBarColorCompat(color)

/**
 * Resolves the color resource through the window's context before setting it.
 */
fun Window.setStatusBarColorRes(colorRes: Int) = setStatusBarColorCompat(ContextCompat.getColor(context, colorRes))

/** Java form: CommonExtensions.setStatusBarColor(window, color). */
fun setStatusBarColor(window: Window, color: Int) = window.setStatusBarColorCompat(color)

/** The height of the status bar in px (0 when the system does not say). */
fun getStatusBarHeight(context: Context): Int {
    // Looks up the platform's status_bar_height dimension by name; when no such resource exists
    // the id is 0.
    val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
}

fun Context.getColorCompat(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

@JvmName("getColorCompatOf")
fun getColorCompat(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

/** Scales by display density, without rounding. */
fun Context.dpToPx(dp: Number): Float = Dimensions.dpToPx(this, dp)

@JvmName("dpToPxOf")
fun dpToPx(context: Context, dp: Number): Float = Dimensions.dpToPx(context, dp)

/**
 * Both this and isAccessGranted call CommonUtils.hasPermission, which compares checkSelfPermission
 * for the type's permission with PERMISSION_GRANTED.
 */
fun Context.permissionExists(type: PermissionType): Boolean = CommonUtils.hasPermission(this, type)

fun Context.isAccessGranted(type: PermissionType): Boolean = CommonUtils.hasPermission(this, type)

/** Hides the soft keyboard of the activity's window. */
fun Activity.hideKeyboard() = DimensionUtils.hideKeyboard(this)

/**
 * This overload hides the keyboard through CommonUtils using the given view's window token; the
 * overload without a view goes through DimensionUtils.
 */
fun Activity.hideKeyboard(view: View) = CommonUtils.hideKeyboard(this, view)

/** Shows the soft keyboard for the focused view. */
fun Activity.showKeyboard() = DimensionUtils.showKeyboard(this)

/**
 * Requests focus for the given view, then asks for the keyboard with SHOW_IMPLICIT.
 */
fun Activity.showKeyboard(view: View) = CommonUtils.showKeyboard(this, view)

/** True while the activity holds a fragment with this tag. */
fun Activity.isExist(tag: String): Boolean = CommonUtils.isFragmentAdded(this, tag)

/** Shows the fragment: a DialogFragment as a dialog, any other over the content. */
fun Fragment.showDialog(fm: FragmentManager, tag: String?) = CommonUtils.showDialogFragment(this, fm, tag)

// endregion

// region values

fun Boolean?.isTrue(): Boolean = this == true

/**
 * Gives the same result as isTrue: null counts as false.
 */
fun Boolean?.orFalse(): Boolean = this ?: false

/** True for null and true, false only for false. */
fun Boolean?.isNullOrNotFalse(): Boolean = this != false

fun Int?.orZero(): Int = this ?: 0

fun Double?.orZero(): Double = this ?: 0.0

fun Int?.intOrDefault(default: Int): Int = this ?: default

fun Float?.floatOrDefault(default: Float): Float = this ?: default

/** True when the number has no fractional part (3.0, not 3.5). */
fun Double.isOkay(): Boolean = CoroutineUtils.isWhole(this)

/** True when the index is not a position of the list. */
fun Int.isOutOfRange(list: List<*>): Boolean = this < 0 || this >= list.size

/** True for text with at least one character that is not whitespace. */
fun String?.hasText(): Boolean = !isNullOrBlank()

/**
 * Empty means null or zero length; unlike hasText, a string of only spaces counts as not empty.
 */
fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

/** The text as a number, or default when it is not one. */
fun Double.Companion.parseOrDefault(value: String?, default: Double = 0.0): Double =
    value?.trim()?.toDoubleOrNull() ?: default

/**
 * An alias of parseOrDefault: the text is trimmed first, so " 3.5 " gives 3.5, while "abc" or null
 * gives the default.
 */
fun Double.Companion.toDoubleOrDefault(value: String?, default: Double = 0.0): Double = parseOrDefault(value, default)

fun String.Companion.toDoubleOrDefault(value: String?, default: Double = 0.0): Double =
    value?.trim()?.toDoubleOrNull() ?: default

/** Java form of Array<Long>.toLongArray(). */
fun toLongArray(values: Array<Long>): LongArray = LongArray(values.size) { values[it] }

// endregion
