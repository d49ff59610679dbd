/*
 * Drives the phone-entry screen. onViewCreated injects dependencies, builds a RegisterViewModel2
 * and makes this fragment the phone widget's delegate and country source. It then renders the view
 * model's LiveData into the title, subtitle, next arrow and country selection. The StateListener
 * callbacks go the other way, sending widget changes to the view model as actions, and
 * onHeightChanged runs a one-time intro animation. The click listeners read enterPhoneViewModel
 * and the two callback fields back from this fragment, so those must be set before any click
 * arrives.
 */
package unnamed

import android.animation.AnimatorSet
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.button.MaterialButton
import com.jaychang.st.SimpleText
import kotlin.Unit
import unnamed.RegisterViewModel2.Action
import telsanix.all.TelsaNixApplication
import telsanix.all.ui.extra_views.telsanix_enter_phone_widget.TelsaNixEnterPhoneWidget
import telsanix.liner.R

class EnterPhoneFragment : TranslucentObserverFragment(R.layout.fragment_enter_phone_fragment), StateListener, CountryDataSource {

    /**
     * Assigned in onViewCreated; the click and language listeners read it, so it is usable only
     * after the view has been created.
     */
    lateinit var enterPhoneViewModel: RegisterViewModel2
    /**
     * Read in onViewCreated right after the component inject call; if it is still unset there,
     * Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var enterPhoneVMFactory: RegisterViewModel2.ViewModelFactory

    /**
     * Set by the host and invoked by EnterPhoneClickListener; while null, a confirm only updates
     * the view model and a back click does nothing.
     */
    var onPhoneConfirmed: ((String) -> Unit)? = null
    var onBackPressed: (() -> Unit)? = null

    /**
     * Makes onHeightChanged animate only once per fragment instance; nothing shown resets it when
     * the view is recreated.
     */
    var animated = false

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun clearViews() {
    }

    /**
     * Country from the previous selectedPhoneMaskLiveData emission, used to decide whether the
     * typed number is written back.
     */
    var lastCountry: Country? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no attached activity nothing is wired, so the view model, observers and listeners
        // all stay unset.
        val act = activity ?: return

        TelsaNixApplication.getDelegate().component.inject(this)
        val layout: FrameLayout = requireView().findViewById(R.id.enter_phone_root)

        layout.hideKeyboardOnTouch()

        // ViewModelProviders returns the same instance for this fragment across configuration
        // changes.
        enterPhoneViewModel = ViewModelProviders.of(this, enterPhoneVMFactory)
            .get(RegisterViewModel2::class.java)

        requireView().findViewById<TelsaNixEnterPhoneWidget>(R.id.enter_phone_phone_widget)
            .setDelegate(this)
        requireView().findViewById<TelsaNixEnterPhoneWidget>(R.id.enter_phone_phone_widget)
            .setDataSource(this)

        val locale = act.resources.configuration.locale
        requireView().findViewById<MaterialButton>(R.id.enter_phone_language_change).text =
            LocaleNames.getSearializedString(locale, act, LocaleNames.Format.ShortWord)

        val listener = LanguageButtonClickListener(this)
        requireView().findViewById<MaterialButton>(R.id.enter_phone_language_change)
            .setOnClickListener(listener)

        // Every state emission hides the background and progress views. It also restyles the next
        // arrow: orange when enabled, grey otherwise.
        enterPhoneViewModel.mainLiveData.observe(viewLifecycleOwner, Observer {
            requireView().findViewById<View>(R.id.enter_phone_background)
                .setVisible(false)
            requireView().findViewById<ProgressBar>(R.id.enter_phone_progress)
                .setVisible(false)

            requireView().findViewById<TextView>(R.id.enter_phone_title).text = it.title
            requireView().findViewById<TextView>(R.id.enter_phone_subtitle).text = it.enterPhoneDescriptionText
            requireView().findViewById<AppCompatImageView>(R.id.enter_phone_next_arrow).isEnabled = it.isAcceptPhoneActionEnabled
            requireView().findViewById<AppCompatImageView>(R.id.enter_phone_next_arrow).background = ContextCompat.getDrawable(requireContext(),
                when (it.isAcceptPhoneActionEnabled) {
                    true -> R.drawable.orange_circle
                    false -> R.drawable.grey_circle
                })
        })

        enterPhoneViewModel.selectedPhoneMaskLiveData.observe(viewLifecycleOwner, Observer <Country> {
            it ?: return@Observer

            // The number is captured before selectCountry so it can be written back afterwards.
            val phone = requireView()
                .findViewById<TelsaNixEnterPhoneWidget>(R.id.enter_phone_phone_widget)
                .getPhoneNumber()

            requireView().findViewById<TelsaNixEnterPhoneWidget>(R.id.enter_phone_phone_widget).selectCountry(it)

            // Restores the number only when the same country arrives again and digits were typed:
            // emissions A then A with digits typed restore them, while A then B leaves whatever
            // selectCountry set.
            if (!phone.isNullOrEmpty() && lastCountry != null) {
                if (it == lastCountry) {
                    requireView().findViewById<TelsaNixEnterPhoneWidget>(R.id.enter_phone_phone_widget)
                        .setPhoneNumber(phone)
                }
            }

            lastCountry = it
        })

        enterPhoneViewModel.phoneMaskListLiveData.observe(viewLifecycleOwner, Observer {
            // Stored first because the widget reads the list back through getCountries during
            // updateCountries.
            countries = it
            requireView().findViewById<TelsaNixEnterPhoneWidget>(R.id.enter_phone_phone_widget)
                .updateCountries()
        })


        // 300 is the start value of the slide animation in onHeightChanged, so the layout sits
        // offset until a positive height arrives.
        requireView().findViewById<LinearLayout>(R.id.enter_phone_root_linear_layout)?.translationY =
            300f


        // 28 matches the first textSize value of the intro animation, which brings it down to 22.
        requireView().findViewById<TextView>(R.id.enter_phone_title)
            .setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
        // Branch 0 confirms the phone; branch 1 on the back view goes back.
        requireView().findViewById<AppCompatImageView>(R.id.enter_phone_next_arrow)
            .setOnClickListener(EnterPhoneClickListener(0, this))
        requireView().findViewById<ImageView>(R.id.enter_phone_back)
            ?.setOnClickListener(EnterPhoneClickListener(1, this))

        activity?.let { ctx ->
            val sb = SimpleText.from(
                requireView().findViewById<AppCompatTextView>(R.id.enter_phone_ofert).text.toString()
            )

            val matches =
                requireView().findViewById<AppCompatTextView>(R.id.enter_phone_ofert).text.toString()
                    .split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    .toTypedArray()

            // the highlighted part starts after the first comma and runs to the end of the text
            val begin = matches[0].length + 1
            // Stops one short of the text length. For "Agree, terms." (13 chars), matches[0] is
            // "Agree", so begin is 6 and end is 12.
            val end =
                requireView().findViewById<AppCompatTextView>(R.id.enter_phone_ofert).text.toString().length - 1

            sb.range(begin, end)


            // The colours and click handler apply to the range chosen above, and the styled text
            // replaces the view's text only at the end.
            sb.textColor(R.color.colorPrimary)

            sb.pressedTextColor(R.color.colorBlue)

            sb.onClick(
                requireView().findViewById<AppCompatTextView>(R.id.enter_phone_ofert),
                OfertClickListener(ctx)
            )

            requireView().findViewById<AppCompatTextView>(R.id.enter_phone_ofert).text = sb
        }
    }

    /**
     * Filled from phoneMaskListLiveData; until the first emission getCountries returns an empty
     * list.
     */
    private var countries: List<Country> = listOf()

    override fun getCountries(): List<Country> = countries

    override fun onHeightChanged(newHeight: Int) {
        // Non-positive heights are ignored, so the first positive height triggers the animation.
        if (newHeight <= 0 || animated) {
            return
        }

        animated = true

        val animatorSet = AnimatorSet()

        // playSequentially makes the layout slide from 300 to 0 first, and only then does the
        // title's textSize change from 28 to 22.
        animatorSet.playSequentially(
            floatAnimator(
                requireView().findViewById<LinearLayout>(R.id.enter_phone_root_linear_layout),
                "translationY", 300f, 0f, 250L
            ),
            floatAnimator(
                requireView().findViewById<TextView>(R.id.enter_phone_title),
                "textSize", 28f, 22f, 250L
            ))

        animatorSet.addListener(EnterPhoneAnimationListener(this))
        animatorSet.start()
    }

    override fun onStateChanged(enabled: Boolean) {
        // Forwarded as SetPhoneFilled; the arrow's look changes only through later mainLiveData
        // emissions.
        enterPhoneViewModel.handleAction(Action.SetPhoneFilled(enabled))
    }

    override fun onProgressChanged(progress: Int) {
        // The progress value is passed through unchanged inside a ShowError action.
        enterPhoneViewModel.handleAction(Action.ShowError(progress))
    }
}
