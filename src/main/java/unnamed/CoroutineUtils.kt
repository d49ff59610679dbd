/*
 * Gathers static helpers for Java callers. Most pass straight to CommonUtils, some under several
 * names that make the same call, and a few do their work here. The masked forms let Java pass
 * Kotlin's default-argument mask, so a set bit makes CommonUtils use its own default instead of
 * the value passed. The forms without a mask pass 0, so every value given is used. The object has
 * no fields, so each call works only on its arguments.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Helpers for coroutines, views, fragments and values, beside [CommonUtils] (the same work is
 * done there where both have it).
 *
 * Members whose last parameter is `mask` take it as Kotlin's default-argument mask (bit i set means
 * "use the default" for value parameter i after the first one, the receiver); a trailing `marker`
 * is ignored.
 */
object CoroutineUtils {

    // region coroutines

    /** Starts block in scope; context (mask 1) defaults to none, start (mask 2) to DEFAULT. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?,
               block: Function2<CoroutineScope, Continuation<Any?>, Any?>, mask: Int, marker: Any?): Job =
        CommonUtils.launch(scope, context, start, block, mask, marker)

    /**
     * Same call as launch: CommonUtils.launch with the mask passed on unchanged.
     */
    @JvmStatic
    fun launchJob(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?,
                  block: Function2<CoroutineScope, Continuation<Any?>, Any?>, mask: Int, marker: Any?): Job =
        CommonUtils.launch(scope, context, start, block, mask, marker)

    /** Starts block (a compiled suspend lambda taking the scope) in scope. */
    @JvmStatic
    fun launchInScope(scope: CoroutineScope, context: CoroutineContext = EmptyCoroutineContext,
                      start: CoroutineStart = CoroutineStart.DEFAULT,
                      block: Function2<CoroutineScope, Continuation<Any?>, Any?>): Job =
        scope.launch(context, start) { CommonUtils.runBlock(this, block) }

    /** Cancels the job; cause (mask 1) defaults to none. */
    @JvmStatic
    fun cancelJob(job: Job, cause: CancellationException?, mask: Int, marker: Any?) =
        CommonUtils.cancel(job, cause, mask, marker)

    // endregion

    // region checks

    /** Dagger's null check for @Provides results: throws NullPointerException(message) on null. */
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T = CommonUtils.checkNotNull(value, message)

    /**
     * Same check as checkNotNull under another name; non-null values come back as they are.
     */
    @JvmStatic
    fun <T> checkProvided(value: T?, message: String): T = CommonUtils.checkNotNull(value, message)

    /**
     * A third name for the same check.
     */
    @JvmStatic
    fun <T> requireNonNull(value: T?, message: String): T = CommonUtils.checkNotNull(value, message)

    // endregion

    // region views

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) = CommonUtils.setVisible(view, visible)

    /**
     * Same as setVisible; the view may be null, and CommonUtils receives it as it is.
     */
    @JvmStatic
    fun setViewVisible(view: View?, visible: Boolean) = CommonUtils.setVisible(view, visible)

    /**
     * Takes a nullable view, as setVisible does; the answer comes from CommonUtils.isVisible.
     */
    @JvmStatic
    fun isVisible(view: View?): Boolean = CommonUtils.isVisible(view)

    /**
     * Changes this view only; View.setEnabled does not reach the children of a ViewGroup.
     */
    @JvmStatic
    fun setEnabled(view: View, enabled: Boolean) {
        view.isEnabled = enabled
    }

    /** Shows value's text; null shows nothing. */
    @JvmStatic
    fun setText(view: TextView, value: Any?) {
        // For example, 12 shows "12"; for null, orEmpty keeps the view from showing the text
        // "null".
        view.text = value?.toString().orEmpty()
    }

    /**
     * The mask is passed on, so set bits let CommonUtils pick its defaults for the masked values.
     */
    @JvmStatic
    fun setSize(view: View, width: Int, height: Int, params: ViewGroup.LayoutParams?, mask: Int) =
        CommonUtils.setSize(view, width, height, params, mask)

    /**
     * Same call as setSize.
     */
    @JvmStatic
    fun setLayoutSize(view: View, width: Int, height: Int, params: ViewGroup.LayoutParams?, mask: Int) =
        CommonUtils.setSize(view, width, height, params, mask)

    /** See CommonUtils.setMargins: masked sides keep their margin, inDp (mask 16) defaults to true. */
    @JvmStatic
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int, inDp: Boolean, mask: Int) =
        CommonUtils.setMargins(view, left, top, right, bottom, inDp, mask)

    /**
     * Mask 0 means every margin and inDp are taken as passed, with none defaulted.
     */
    @JvmStatic
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int, inDp: Boolean) =
        CommonUtils.setMargins(view, left, top, right, bottom, inDp, 0)

    /**
     * Same call as the masked setMargins.
     */
    @JvmStatic
    fun updateMargins(view: View, left: Int, top: Int, right: Int, bottom: Int, inDp: Boolean, mask: Int) =
        CommonUtils.setMargins(view, left, top, right, bottom, inDp, mask)

    /**
     * Same call as the masked setMargins.
     */
    @JvmStatic
    fun setViewMargins(view: View, left: Int, top: Int, right: Int, bottom: Int, inDp: Boolean, mask: Int) =
        CommonUtils.setMargins(view, left, top, right, bottom, inDp, mask)

    /**
     * Passes the mask on to CommonUtils.setPadding unchanged.
     */
    @JvmStatic
    fun applyPadding(view: View, left: Int, top: Int, right: Int, bottom: Int, inDp: Boolean, mask: Int) =
        CommonUtils.setPadding(view, left, top, right, bottom, inDp, mask)

    /** Lets a screen root lie under the translucent status bar (see CommonUtils.applyInsets). */
    @JvmStatic
    fun applyInsets(view: View) = CommonUtils.applyInsets(view)

    /**
     * Same call as applyInsets.
     */
    @JvmStatic
    fun setupRoot(view: View) = CommonUtils.applyInsets(view)

    /**
     * Same call as applyInsets.
     */
    @JvmStatic
    fun setupLayout(view: View) = CommonUtils.applyInsets(view)

    /**
     * Same call as applyInsets.
     */
    @JvmStatic
    fun prepareContainer(view: View) = CommonUtils.applyInsets(view)

    /** Sets textSizeSp on the view if it shows text, and on every text view inside it. */
    @JvmStatic
    fun setScaleFactor(view: View?, textSizeSp: Float) {
        // A TextView gets the size and a ViewGroup passes it to each child, recursing into nested
        // groups; null and other views are left alone.
        when (view) {
            is TextView -> view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp)
            is ViewGroup -> for (i in 0 until view.childCount) setScaleFactor(view.getChildAt(i), textSizeSp)
        }
    }

    @JvmStatic
    fun applySnackbarStyle(snackbar: Snackbar) = CommonUtils.styleSnackbar(snackbar)

    @JvmStatic
    fun showKeyboard(activity: Activity, view: View) = CommonUtils.showKeyboard(activity, view)

    /**
     * The item view's own context, so no adapter or RecyclerView reference is needed.
     */
    @JvmStatic
    fun getItemContext(holder: RecyclerView.ViewHolder): Context = holder.itemView.context

    /**
     * ContextCompat.getColor resolves the color through the context's theme where the platform
     * supports it, so pass a themed context.
     */
    @JvmStatic
    fun getColorCompat(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /**
     * Same result as getColorCompat.
     */
    @JvmStatic
    fun getColorRes(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /** While the view is touched it shrinks to range.from, and returns to range.to on release. */
    @JvmStatic
    fun applyScaleAnimation(view: View, range: ScaleTouchEffect.ScaleRange) {
        // setOnTouchListener replaces any touch listener the view already had.
        view.setOnTouchListener(TouchScaleListener(range.to, range.from, view))
    }

    // endregion

    // region animators

    @JvmStatic
    fun createObjectAnimator(view: View?, property: String, start: Float, end: Float, duration: Long): ObjectAnimator =
        CommonUtils.createAnimator(view, property, start, end, duration)

    @JvmStatic
    fun createScaleAnimator(view: View, from: Float, to: Float): AnimatorSet = CommonUtils.createScaleAnimator(view, from, to)

    /**
     * Same call as createScaleAnimator.
     */
    @JvmStatic
    fun scaleAnimatorSet(view: View, from: Float, to: Float): AnimatorSet = CommonUtils.createScaleAnimator(view, from, to)

    /** Grows the view in (direction 0: scale 0 to 1) or shrinks it out (any other: 1 to 0). */
    @JvmStatic
    fun scaleInAnimator(view: View, duration: Long, direction: Int): Animator {
        val set = if (direction == 0) CommonUtils.createScaleAnimator(view, 0f, 1f)
        else CommonUtils.createScaleAnimator(view, 1f, 0f)
        // AnimatorSet.setDuration sets this duration on every child animator, replacing whatever
        // createScaleAnimator gave them.
        set.duration = duration
        return set
    }

    /**
     * Pulses the view: it grows by a fifth and back, duration ms each way, repeated repeatCount
     * more times.
     */
    @JvmStatic
    fun createPulseAnimator(view: View, duration: Long, repeatCount: Int): Animator {
        // Both axes go from 1 to 1.2 around the view's pivot, which is its center unless pivotX
        // and pivotY were set.
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f)
        for (animator in listOf(scaleX, scaleY)) {
            animator.duration = duration
            // REVERSE makes each odd-numbered repeat play back from 1.2 to 1, so two runs make one
            // pulse.
            animator.repeatMode = ValueAnimator.REVERSE
            // A repeatCount of 0 gives 1 repeat and one pulse; 2 gives 5 repeats, six runs and
            // three pulses; -1 gives -1, which is ValueAnimator.INFINITE, so the view pulses until
            // cancelled.
            animator.repeatCount = repeatCount * 2 + 1
        }
        val set = AnimatorSet()
        // Played together so the view scales evenly; the repeats belong to each animator, not to
        // the set.
        set.playTogether(scaleX, scaleY)
        return set
    }

    // endregion

    // region fragments and screens

    @JvmStatic
    fun showFragment(fragment: Fragment, fm: FragmentManager, tag: String?, containerId: Int,
                     addToBackStack: Boolean, animated: Boolean, replace: Boolean, mask: Int) =
        CommonUtils.showFragment(fragment, fm, tag, containerId, addToBackStack, animated, replace, mask)

    /** CommonUtils.showFragment with every argument given. */
    @JvmStatic
    fun replaceFragment(fragment: Fragment, fm: FragmentManager, tag: String?, containerId: Int,
                        addToBackStack: Boolean, animated: Boolean, replace: Boolean) =
        CommonUtils.showFragment(fragment, fm, tag, containerId, addToBackStack, animated, replace, 0)

    @JvmStatic
    fun showDialogFragment(fragment: Fragment, fm: FragmentManager, tag: String?) =
        CommonUtils.showDialogFragment(fragment, fm, tag)

    @JvmStatic
    fun isFragmentAdded(activity: Activity, tag: String): Boolean = CommonUtils.isFragmentAdded(activity, tag)

    @JvmStatic
    fun isPermissionGranted(fragment: Fragment, type: PermissionType): Boolean = CommonUtils.hasPermission(fragment, type)

    @JvmStatic
    fun openPlayMarketPage(activity: Activity, packageName: String) = CommonUtils.openAppPlayMarketPage(activity, packageName)

    // endregion

    // region maps

    @JvmStatic
    fun toGoogleLatLng(point: GeoPoint): LatLng = LatLng(point.latitude, point.longitude)

    /**
     * Builds a new BitmapDescriptor from the drawable on each call and sets it in place of the
     * marker's old icon.
     */
    @JvmStatic
    fun setIconResource(marker: Marker, drawableRes: Int) {
        marker.setIcon(BitmapDescriptorFactory.fromResource(drawableRes))
    }

    /**
     * Only builds the update; it takes effect when passed to the map's moveCamera or
     * animateCamera.
     */
    @JvmStatic
    fun zoomTo(zoom: Float): CameraUpdate = CameraUpdateFactory.zoomTo(zoom)

    // endregion

    // region values

    @JvmStatic
    fun <T> initLiveData(liveData: LiveData<T>): LiveData<T> = liveData

    /**
     * Returns the same instance it gets; nothing is set or observed.
     */
    @JvmStatic
    fun <T> setupLiveData(liveData: LiveData<T>): LiveData<T> = liveData

    /**
     * Also returns its argument unchanged, like setupLiveData.
     */
    @JvmStatic
    fun <T> registerLiveData(liveData: LiveData<T>): LiveData<T> = liveData

    /**
     * null and false give false.
     */
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    /**
     * Same result as isTrue, here by the elvis operator: null gives false.
     */
    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value ?: false

    /**
     * null counts as true here, the opposite of orFalse.
     */
    @JvmStatic
    fun orTrue(value: Boolean?): Boolean = value ?: true

    /**
     * null gives 0.
     */
    @JvmStatic
    fun orZero(value: Int?): Int = value ?: 0

    /**
     * default is used only for null, never for NaN.
     */
    @JvmStatic
    fun orDefault(value: Float?, default: Float): Float = value ?: default

    /**
     * An empty string is kept; only null takes the default.
     */
    @JvmStatic
    fun orDefault(value: String?, default: String): String = value ?: default

    /**
     * Only null takes the default; 0 is kept.
     */
    @JvmStatic
    fun unboxIntOrDefault(value: Int?, default: Int): Int = value ?: default

    /**
     * Only null takes the default; 0 is kept.
     */
    @JvmStatic
    fun unboxLongOrDefault(value: Long?, default: Long): Long = value ?: default

    /**
     * null gives 0.0; NaN is kept.
     */
    @JvmStatic
    fun asDouble(value: Double?): Double = value ?: 0.0

    /** True when the number has no fractional part (2.0, not 2.5). */
    @JvmStatic
    fun isWhole(value: Double): Boolean = !value.isInfinite() && value == Math.floor(value)

    /**
     * Same test as isWhole, which gives true for 2.0 and false for -0.5 (its floor is -1.0). NaN
     * gives false since NaN equals nothing, and infinities give false only through the isInfinite
     * check.
     */
    @JvmStatic
    fun isIntegral(value: Double): Boolean = isWhole(value)

    /**
     * null and empty text give false; a text of only spaces counts as not empty.
     */
    @JvmStatic
    fun isNotEmpty(value: CharSequence?): Boolean = !value.isNullOrEmpty()

    /** True when index is inside the list. */
    @JvmStatic
    fun isValidIndex(index: Int, list: List<*>): Boolean = index >= 0 && index < list.size

    /** The size of a collection, else default (for sizing a list built from an Iterable). */
    @JvmStatic
    fun collectionSizeOrDefault(iterable: Iterable<*>, default: Int): Int =
        if (iterable is Collection<*>) iterable.size else default

    /**
     * Same call as collectionSizeOrDefault: listOf(1, 2) gives 2, and an Iterable that is not a
     * Collection gives the default.
     */
    @JvmStatic
    fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int = collectionSizeOrDefault(iterable, default)

    /** The text as an int, or default when it is not one. */
    @JvmStatic
    fun parseIntOrDefault(value: String?, default: Int): Int = value?.trim()?.toIntOrNull() ?: default

    /** The text as an int, or default (mask 2: 0) when it is not one. */
    @JvmStatic
    fun parseIntSafe(value: String?, default: Int, mask: Int): Int =
        parseIntOrDefault(value, if (mask and 2 != 0) 0 else default)

    /** "1" or "true" (any case) give true; anything else false. */
    @JvmStatic
    fun toBooleanSafe(value: String?): Boolean {
        // A null value returns false at once; other text is trimmed first, so " TRUE " gives true.
        val text = value?.trim() ?: return false
        // Only these two spellings count, so "yes", "on" and "0" all give false.
        return text == "1" || text.equals("true", ignoreCase = true)
    }

    /** The text as a number, or default (mask 2: 0.0) when it is not one. */
    @JvmStatic
    fun parseDouble(companion: Double.Companion, value: String?, default: Double, mask: Int): Double =
        CommonUtils.toDoubleOrDefault(companion, value, default, mask)

    /** String.replace of every oldValue; ignoreCase (mask 4) defaults to false. */
    @JvmStatic
    fun replace(value: String, oldValue: String, newValue: String, ignoreCase: Boolean, mask: Int): String =
        value.replace(oldValue, newValue, if (mask and 4 != 0) false else ignoreCase)

    /**
     * Formats a server date (yyyy-MM-dd with optional time, ISO or space separated, or already
     * in pattern) with pattern; throws ParseException for any other text.
     */
    @JvmStatic
    fun formatDate(value: String, pattern: String): String {
        // Longer patterns come first because SimpleDateFormat.parse(String) accepts a match at the
        // start and ignores the rest, so trying "yyyy-MM-dd" first would drop the time; pattern
        // comes last so that text already formatted is accepted.
        val inputs = listOf("yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", pattern)
        for (input in inputs) {
            // A fresh parser per pattern; with lenient off, a month 13 or day 32 fails instead of
            // rolling into the next month or year.
            val parser = SimpleDateFormat(input, Locale.getDefault())
            parser.isLenient = false
            val date = try {
                parser.parse(value)
            } catch (e: ParseException) {
                null
            } ?: continue
            // The output uses the device's default locale and time zone, as the parse did, so no
            // zone shift is applied.
            return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
        }
        // Error offset 0 is given for every failure; it does not say where the text went wrong.
        throw ParseException("Unparseable date: $value", 0)
    }

    // endregion

    /** A supplier that asks its delegate once and keeps the value (SessionProvider, StateProvider). */
    @JvmStatic
    fun <T> memoize(delegate: java.util.function.Supplier<T>): java.util.function.Supplier<T> = MemoizingSupplier(delegate)

    /** A point of a RideState as the route list shows it (OrderHistoryFragment). */
    @JvmStatic
    fun toRoutePoint(address: RideAddress): RoutePoint = address.toRoutePoint()
}
