/*
 * Static helpers, marked JvmStatic so Java calls them as CommonUtils.name, that the extension file
 * and Java code forward to. Functions that take a mask resolve each defaulted parameter from it
 * before doing any work; a mask of 0 uses every argument as given. Every fragment helper ends in
 * the eight-argument showFragment, which builds a single transaction with optional animations, add
 * or replace, and an optional back-stack entry. The coroutine helpers take suspend lambdas in
 * their compiled Function2 form and run them through runBlock.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import telsanix.liner.R
import java.util.Locale
import kotlin.Unit

/**
 * App-wide helpers for views, fragments, locale and coroutines.
 *
 * Members whose last parameter is `mask` take it as Kotlin's default-argument mask (bit i set means
 * "use the default" for value parameter i after the first one, the receiver); a trailing `marker`
 * is ignored.
 */
object CommonUtils {

    // region views

    /** Shows the view when visible is true, otherwise removes it from the layout (GONE). */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        // A null view is ignored.
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setShown(view: View?, shown: Boolean) = setVisible(view, shown)

    @JvmStatic
    fun show(view: View?) = setVisible(view, true)

    @JvmStatic
    fun showView(view: View?) = setVisible(view, true)

    @JvmStatic
    fun hide(view: View?) = setVisible(view, false)

    /** Hides a resend button (GONE); the other state of the pair is set with setVisible(true). */
    @JvmStatic
    fun markResendButton(view: View?) = setVisible(view, false)

    /**
     * A null view counts as not visible, and so do INVISIBLE and GONE.
     */
    @JvmStatic
    fun isVisible(view: View?): Boolean = view != null && view.visibility == View.VISIBLE

    /**
     * Sets the view's width and height in px. params is the LayoutParams object to change
     * (mask bit 4 or null: the view's own LayoutParams).
     */
    @JvmStatic
    fun setSize(view: View, width: Int, height: Int, params: ViewGroup.LayoutParams?, mask: Int) {
        // Bit 4 means params was defaulted and is ignored. A null params with mask 0 also falls
        // back to the view's own LayoutParams.
        val lp = (if (mask and 4 != 0) null else params) ?: view.layoutParams
        lp.width = width
        lp.height = height
        // Assigning the params back makes the view lay out again at the new size.
        view.layoutParams = lp
    }

    @JvmStatic
    fun setViewSize(view: View, width: Int, height: Int, params: ViewGroup.LayoutParams?, mask: Int) =
        setSize(view, width, height, params, mask)

    /**
     * Changes the view's margins. A side whose mask bit is set (left 1, top 2, right 4, bottom 8)
     * keeps its current margin; inDp (bit 16, default true) reads the values as dp, else as px.
     */
    @JvmStatic
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int, inDp: Boolean, mask: Int) {
        // A view whose LayoutParams carry no margins is left unchanged.
        val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Bit 16 means inDp was defaulted, and its default is true.
        val dp = if (mask and 16 != 0) true else inDp
        // dp values are multiplied by the display density and truncated; 10 dp at density 2.625 is
        // 26.25, stored as 26 px.
        val scale = if (dp) view.resources.displayMetrics.density else 1f
        // Bits 1, 2, 4 and 8 mark the left, top, right and bottom sides as defaulted, and those
        // sides keep their current margin; mask 8 changes every side except the bottom.
        if (mask and 1 == 0) lp.leftMargin = (left * scale).toInt()
        if (mask and 2 == 0) lp.topMargin = (top * scale).toInt()
        if (mask and 4 == 0) lp.rightMargin = (right * scale).toInt()
        if (mask and 8 == 0) lp.bottomMargin = (bottom * scale).toInt()
        view.layoutParams = lp
    }

    /** setMargins with every side given. */
    @JvmStatic
    fun setMargins(view: View, left: Int, top: Int, right: Int, bottom: Int, inDp: Boolean) =
        setMargins(view, left, top, right, bottom, inDp, 0)

    /** Same as setMargins, for spacing between rows. */
    @JvmStatic
    fun setSpacing(view: View, left: Int, top: Int, right: Int, bottom: Int, inDp: Boolean, mask: Int) =
        setMargins(view, left, top, right, bottom, inDp, mask)

    /** Like setMargins, for the view's padding. */
    @JvmStatic
    fun setPadding(view: View, left: Int, top: Int, right: Int, bottom: Int, inDp: Boolean, mask: Int) {
        // Uses the same mask bits and scaling as setMargins; a defaulted side keeps its current
        // padding.
        val dp = if (mask and 16 != 0) true else inDp
        val scale = if (dp) view.resources.displayMetrics.density else 1f
        view.setPadding(
            if (mask and 1 == 0) (left * scale).toInt() else view.paddingLeft,
            if (mask and 2 == 0) (top * scale).toInt() else view.paddingTop,
            if (mask and 4 == 0) (right * scale).toInt() else view.paddingRight,
            if (mask and 8 == 0) (bottom * scale).toInt() else view.paddingBottom
        )
    }

    /**
     * Lets a screen root lie under the translucent status bar: its top padding becomes its own
     * top padding plus the status bar inset, each time insets are dispatched.
     */
    @JvmStatic
    fun applyInsets(view: View) {
        // Captured once, so each inset dispatch adds the inset to the original padding instead of
        // stacking it on padding a previous dispatch already grew.
        val initialTop = view.paddingTop
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.setPadding(v.paddingLeft, initialTop + insets.systemWindowInsetTop, v.paddingRight, v.paddingBottom)
            // Insets are returned unconsumed, so the view's children still receive them.
            insets
        }
        // Asks for a dispatch now, so the padding is applied without waiting for the next inset
        // change.
        ViewCompat.requestApplyInsets(view)
    }

    @JvmStatic
    fun setupRoot(view: View) = applyInsets(view)

    @JvmStatic
    fun setupRootView(view: View) = applyInsets(view)

    /** Animates the group's layout changes (children added, removed, shown or hidden). */
    @JvmStatic
    fun enableLayoutAnimation(group: ViewGroup) {
        // A new default LayoutTransition replaces whatever transition the group had before.
        group.layoutTransition = LayoutTransition()
    }

    /** Tints the image with a color resource. */
    @JvmStatic
    fun setImageTint(view: ImageView, colorRes: Int) {
        // The color is resolved once and applied to every state of the image.
        view.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(view.context, colorRes))
    }

    @JvmStatic
    fun setStatusBarColor(window: Window, color: Int) {
        window.statusBarColor = color
    }

    /** Lets a long message wrap and gives the action the app's primary color. */
    @JvmStatic
    fun styleSnackbar(snackbar: Snackbar) {
        // Finds the Material text view by id; if it is absent, the line limit is left as it was.
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.maxLines = 5
        snackbar.setActionTextColor(ContextCompat.getColor(snackbar.context, R.color.colorPrimary))
    }

    /**
     * LayoutInflater.from(parent.context).inflate(layout, root, attach); message is the text of
     * the expression checked for null.
     */
    @JvmStatic
    fun inflate(parent: ViewGroup, layout: Int, root: ViewGroup?, attach: Boolean, message: String): View {
        // With attach true and a non-null root, inflate returns the root rather than the newly
        // inflated view.
        val view: View? = LayoutInflater.from(parent.context).inflate(layout, root, attach)
        // message is used only as the text of the exception.
        return view ?: throw NullPointerException(message)
    }

    @JvmStatic
    fun contextOf(holder: RecyclerView.ViewHolder): Context = holder.itemView.context

    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    @JvmStatic
    fun showToast(context: Context, text: String, duration: Int, mask: Int) {
        // Bit 2 means duration was defaulted, which gives LENGTH_SHORT.
        Toast.makeText(context, text, if (mask and 2 != 0) Toast.LENGTH_SHORT else duration).show()
    }

    @JvmStatic
    fun showKeyboard(activity: Activity, view: View) {
        // Focus is requested first because the input method serves the focused view.
        view.requestFocus()
        // If the input method service is missing, both keyboard helpers do nothing.
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity, view: View) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Flags 0 hide the keyboard however it was shown, not only when it was shown implicitly.
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    // endregion

    // region animators

    /** An ObjectAnimator of a float property from start to end over duration ms. */
    @JvmStatic
    fun createAnimator(view: View?, property: String, start: Float, end: Float, duration: Long): ObjectAnimator =
        ObjectAnimator.ofFloat(view, property, start, end).setDuration(duration)

    /**
     * An alias of createAnimator.
     */
    @JvmStatic
    fun animateFloat(view: View?, property: String, start: Float, end: Float, duration: Long): ObjectAnimator =
        createAnimator(view, property, start, end, duration)

    /** Fades the view in (direction 0: alpha 0 to 1) or out (any other: 1 to 0) over duration ms. */
    @JvmStatic
    fun createAlphaAnimator(view: View, duration: Long, direction: Int): Animator =
        if (direction == 0) createAnimator(view, "alpha", 0f, 1f, duration)
        else createAnimator(view, "alpha", 1f, 0f, duration)

    /** Scales the view from `from` to `to` on both axes; the caller sets the duration. */
    @JvmStatic
    fun createScaleAnimator(view: View, from: Float, to: Float): AnimatorSet {
        // playTogether starts both axis animators at the same moment, so the view scales evenly.
        val set = AnimatorSet()
        set.playTogether(
            ObjectAnimator.ofFloat(view, "scaleX", from, to),
            ObjectAnimator.ofFloat(view, "scaleY", from, to)
        )
        return set
    }

    // endregion

    // region fragments

    /** Adds the fragment over android.R.id.content with the defaults of the full form. */
    @JvmStatic
    fun showFragment(fragment: Fragment, fm: FragmentManager, tag: String?) =
        showFragment(fragment, fm, tag, android.R.id.content, true, true, false, 60)

    /**
     * Puts the fragment into containerId (mask bit 4: android.R.id.content) under tag.
     * addToBackStack (bit 8, default true) puts the transaction on the back stack under the tag;
     * animated (bit 16, default true) uses the app's open/close animators; replace (bit 32, default
     * false) replaces what the container holds instead of adding on top of it.
     */
    @JvmStatic
    fun showFragment(fragment: Fragment, fm: FragmentManager, tag: String?, containerId: Int,
                     addToBackStack: Boolean, animated: Boolean, replace: Boolean, mask: Int) {
        // Each defaulted argument is resolved from its bit first. The short overload passes mask
        // 60 (4 + 8 + 16 + 32), so it always gets android.R.id.content, a back-stack entry,
        // animations and add, whatever values it supplies.
        val container = if (mask and 4 != 0) android.R.id.content else containerId
        val backStack = if (mask and 8 != 0) true else addToBackStack
        val animate = if (mask and 16 != 0) true else animated
        val replaceIt = if (mask and 32 != 0) false else replace
        val transaction = fm.beginTransaction()
        if (animate) {
            // Custom animations apply only to operations added after this call, which is why they
            // are set before add or replace.
            transaction.setCustomAnimations(
                R.animator.fragment_open_enter, R.animator.fragment_open_exit,
                R.animator.fragment_close_enter, R.animator.fragment_close_exit
            )
        }
        // replace first removes the fragments already in the container; add places the new
        // fragment over them.
        if (replaceIt) transaction.replace(container, fragment, tag)
        else transaction.add(container, fragment, tag)
        // The tag also becomes the name of the back-stack entry.
        if (backStack) transaction.addToBackStack(tag)
        // commit runs asynchronously and throws if the fragment manager has already saved its
        // state.
        transaction.commit()
    }

    /**
     * Replaces the content of containerId inside host (its child fragment manager) with fragment,
     * animated; tag (mask bit 8) defaults to the fragment's class name.
     */
    @JvmStatic
    fun replaceFragment(host: Fragment, fragment: Fragment, containerId: Int, addToBackStack: Boolean,
                        tag: String?, mask: Int) {
        // A null tag also falls back to the class's simple name, so the fragment can always be
        // found by a tag.
        val name = if (mask and 8 != 0 || tag == null) fragment.javaClass.simpleName else tag
        // Mask 0 keeps every argument as given, while animated and replace are fixed to true, so
        // whatever the container held before is replaced.
        showFragment(fragment, host.childFragmentManager, name, containerId, addToBackStack, true, true, 0)
    }

    /** A DialogFragment is shown as a dialog; any other fragment is added over the content. */
    @JvmStatic
    fun showDialogFragment(fragment: Fragment, fm: FragmentManager, tag: String?) {
        // show commits its own transaction on fm, without the custom animations or back-stack
        // entry that showFragment adds.
        if (fragment is DialogFragment) fragment.show(fm, tag)
        else showFragment(fragment, fm, tag)
    }

    @JvmStatic
    fun showDialog(fragment: Fragment, fm: FragmentManager, tag: String?) = showDialogFragment(fragment, fm, tag)

    /** True while the support fragment manager of activity (a FragmentActivity) holds a fragment with this tag. */
    @JvmStatic
    fun isFragmentAdded(activity: Activity, tag: String): Boolean =
        FragmentHelper.findFragmentByTag(activity, tag) != null

    @JvmStatic
    fun hasFragment(activity: Activity, tag: String): Boolean = isFragmentAdded(activity, tag)

    @JvmStatic
    fun isFragmentShown(activity: Activity, tag: String): Boolean = isFragmentAdded(activity, tag)

    /** True while the chat fragment with this tag (screen name) is added and not hidden. */
    @JvmStatic
    fun isChatOpen(activity: Activity, screenName: String): Boolean {
        // A hidden fragment still counts as added, so isHidden is checked separately.
        val fragment = FragmentHelper.findFragmentByTag(activity, screenName)
        return fragment != null && fragment.isAdded && !fragment.isHidden
    }

    // endregion

    // region system

    private val mainHandler by lazy { android.os.Handler(android.os.Looper.getMainLooper()) }

    /** Runs action on the main thread after delayMs. */
    @JvmStatic
    fun postDelayed(delayMs: Long, action: () -> Unit) {
        // The handler is created on first use and bound to the main looper, so the action runs on
        // the main thread whichever thread posts it.
        mainHandler.postDelayed({ action() }, delayMs)
    }

    /** Makes lang ("ru", "en", ...) the locale of the process and of the context's resources. */
    @JvmStatic
    fun applyLanguage(context: Context, lang: String) {
        // Locale(lang) takes a bare language code; "ru" gives Russian with no country.
        val locale = Locale(lang)
        // Changes the JVM default locale, which formatting uses everywhere in the process.
        Locale.setDefault(locale)
        // Updates the context and its application context once each; distinct drops the second
        // when both are the same object.
        for (ctx in listOfNotNull(context, context.applicationContext).distinct()) {
            val resources = ctx.resources
            // Works on a copy, so the resources' own configuration changes only through
            // updateConfiguration.
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }

    /**
     * Compares checkSelfPermission for type.permission with PERMISSION_GRANTED.
     */
    @JvmStatic
    fun hasPermission(context: Context, type: PermissionType): Boolean =
        ContextCompat.checkSelfPermission(context, type.permission) == PackageManager.PERMISSION_GRANTED

    /** False while the fragment has no context. */
    @JvmStatic
    fun hasPermission(fragment: Fragment, type: PermissionType): Boolean {
        // A fragment that is not attached has no context, and that reads as not granted.
        val context = fragment.context ?: return false
        return hasPermission(context, type)
    }

    @JvmStatic
    fun isPermissionGranted(fragment: Fragment, type: PermissionType): Boolean = hasPermission(fragment, type)

    /** Opens the Play Store page of the package, or its web page when no store app is there. */
    @JvmStatic
    fun openAppPlayMarketPage(activity: Activity, packageName: String) {
        // The market scheme opens a store app. Without one, startActivity throws
        // ActivityNotFoundException and the web address is tried next; that call is not caught, so
        // it throws in turn if nothing can open it.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }

    // endregion

    // region values

    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun orZero(value: Double?): Double = value ?: 0.0

    @JvmStatic
    fun toIntOrZero(value: Int?): Int = value ?: 0

    @JvmStatic
    fun isNotEmpty(value: CharSequence?): Boolean = !value.isNullOrEmpty()

    @JvmStatic
    fun isNotNullOrEmpty(value: CharSequence?): Boolean = !value.isNullOrEmpty()

    /**
     * Null parts count as empty, so concat(null, "a") gives "a".
     */
    @JvmStatic
    fun concat(first: String?, second: String?): String = first.orEmpty() + second.orEmpty()

    /** startsWith with ignoreCase (mask bit 2: false). */
    @JvmStatic
    fun startsWith(value: String, prefix: String, ignoreCase: Boolean, mask: Int): Boolean =
        value.startsWith(prefix, if (mask and 2 != 0) false else ignoreCase)

    /** A server flag: true for true, a non-zero number, "1" or "true". */
    @JvmStatic
    fun toBooleanFlag(value: Any?): Boolean = when (value) {
        is Boolean -> value
        is Number -> value.toInt() != 0
        is String -> value.trim() == "1" || value.trim().equals("true", ignoreCase = true)
        else -> false
    }

    /** The text as a number, or the default (mask bit 2: 0.0) when it is not one. */
    @JvmStatic
    fun toDoubleOrDefault(companion: Double.Companion, value: String?, default: Double, mask: Int): Double =
        value?.trim()?.toDoubleOrNull() ?: if (mask and 2 != 0) 0.0 else default

    /** Returns the LiveData under its read-only type. */
    @JvmStatic
    fun <T> initLiveData(liveData: LiveData<T>): LiveData<T> = liveData

    /** Dagger's null check for @Provides results: throws NullPointerException(message) on null. */
    @JvmStatic
    fun <T> checkNotNull(value: T?, message: String): T = value ?: throw NullPointerException(message)

    /** Throws NullPointerException when value is null (ServiceConnectRunnable). */
    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException()

    @JvmStatic
    fun <T> checkNotNullProvided(value: T?, message: String): T = checkNotNull(value, message)

    // endregion

    // region coroutines

    /** A scope with its own Job running on context. */
    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = kotlinx.coroutines.CoroutineScope(context)

    /**
     * Starts block (a suspend lambda taking the scope, as Function2) in scope; context (mask 1)
     * defaults to none, start (mask 2) to DEFAULT.
     */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?,
               block: Function2<CoroutineScope, Continuation<Any?>, Any?>, mask: Int, marker: Any?): Job {
        // A null context or start also counts as defaulted; mask 2 with a given context keeps that
        // context and starts with DEFAULT.
        val ctx = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        val mode = if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start
        // The block runs through runBlock, with the new coroutine's scope as its first argument.
        return scope.launch(ctx, mode) { runBlock(this, block) }
    }

    /** Cancels the job; cause (mask 1) defaults to none. */
    @JvmStatic
    fun cancel(job: Job, cause: CancellationException?, mask: Int, marker: Any?) {
        // Bit 1 passes null, which cancels without a given cause.
        job.cancel(if (mask and 1 != 0) null else cause)
    }

    /** Runs block in context and returns its result. */
    @JvmStatic
    suspend fun <T> withContext(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<T>, Any?>): T =
        kotlinx.coroutines.withContext(context) { runBlock(this, block) }

    /** Calls a compiled suspend lambda with the current continuation. */
    @Suppress("UNCHECKED_CAST")
    internal suspend fun <T> runBlock(scope: CoroutineScope, block: Function2<CoroutineScope, Continuation<T>, Any?>): T =
        suspendCoroutineUninterceptedOrReturn { continuation -> block.invoke(scope, continuation) }

    // endregion
}
