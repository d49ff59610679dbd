/*
 * Shows a preferences screen with a call-notification switch, a font-size picker and a language
 * button, fed by the activity-scoped SecondaryFeaturesViewModel. onViewCreated asks the view model
 * to load preferences, then mirrors its loading state into the switch, progress and error views.
 * The picker writes each size to shared preferences and mutableProgress, and the progress observer
 * reapplies sizes to the picker and labels; onPause stores the picker value once more.
 */
package unnamed

import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.suke.widget.SwitchButton
import kotlinx.android.synthetic.main.fragment_preferences.*
import telsanix.all.TelsaNixApplication
import telsanix.liner.R

class PreferencesFragment : Fragment(R.layout.fragment_preferences) {

    lateinit var prefManager: UserInfo
    private val switchButtons = mutableListOf<SwitchButton>()
    private lateinit var secondaryFeaturesViewModel: SecondaryFeaturesViewModel

    /**
     * Saves the current picker value under the same key the picker listener writes.
     */
    override fun onPause() {
        prefManager.prefs.edit().putInt("fontsize", preferences_font_size.value).apply()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Setting a click listener makes the root clickable, so touches on empty areas stop here
        // instead of reaching views underneath.
        view.setOnClickListener(EmptyClickListener)
        val ac = activity ?: return
        val component = TelsaNixApplication.getDelegate().appComponent
        val handler = component.handlerProvider.get()
        prefManager = component.userInfoProvider.get()
        CommonUtils.applyInsets(preferences_root)
        secondaryFeaturesViewModel = ViewModelProviders.of(ac)[SecondaryFeaturesViewModel::class.java]
        secondaryFeaturesViewModel.loadPreferences()
        secondaryFeaturesViewModel.loading.observe(viewLifecycleOwner) { state ->
            disable_call_notifications.setOnCheckedChangeListener(null)
            disable_call_notifications.isEnabled = (state.checked != null)
            if (state.checked != null) {
                disable_call_notifications.isChecked = state.checked
                Handler().postDelayed(CallNotificationSwitchRunnable(PreferencesObserver(this)), 400L)
            }
            preferences_container.alpha = if (state.loading) 0.7f else 1f
            preferences_progress.setVisible(state.loading)
            switchButtons.forEach { it.isEnabled = !state.loading }
            if (activity != null) {
                preferences_container.setVisible(!state.connectionError)
                preferences_connection_error_container.setVisible(state.connectionError)
                // The retry listener is rebuilt on every state with the current connectionError
                // flag.
                preferences_connection_repeat.setOnClickListener(ConnectionRepeatListener(this, state.connectionError))
            }
        }
        disable_call_notifications.setOnCheckedChangeListener { view, isChecked ->
            secondaryFeaturesViewModel.loadProfile(isChecked)
        }

        preferences_toolbar.setNavigationOnClickListener { ac.onBackPressed() }
        // Each picker change is written to prefs and pushed into mutableProgress as a Float, so 18
        // becomes 18f.
        preferences_font_size.setOnValueChangedListener { picker, oldVal, newVal ->
            secondaryFeaturesViewModel.prefManager.prefs.edit().putInt("fontsize", newVal).apply()
            secondaryFeaturesViewModel.mutableProgress.value = newVal.toFloat()
        }
        // The sizes offered (sp), the default 22 among them.
        preferences_font_size.minValue = 14
        preferences_font_size.maxValue = 30
        // Applies the stored size before the progress observer is attached, so the labels start at
        // the saved value.
        applyFontSize(prefManager.fontSize)
        secondaryFeaturesViewModel.progress.observe(viewLifecycleOwner) {
            applyFontSize(it)
        }
        val locale = ac.resources.configuration.locale
        // A null locale leaves the button text as the layout set it.
        if (locale != null) {
            preferences_change_language_button.text =
                LocaleNames.getSearializedString(locale, ac, LocaleNames.Format.FullWord)
        }

        // Sets the action bar title to the language heading, then opens the picker with usingType
        // -2 under the tag lpicker.
        preferences_change_language_button.setOnClickListener {
            (ac as AppCompatActivity).supportActionBar?.title =
                getString(R.string.preferences_change_language)
            val frag = LanguagePickerFragment().apply {
                arguments = Bundle().apply { putInt("usingType", -2) }
            }
            CommonUtils.showFragment(
                frag, (ac as AppCompatActivity).supportFragmentManager, "lpicker"
            )
        }
    }

    /** The switch's state came: the switch's listener is set again after it was set (CallNotificationSwitchRunnable). */
    class PreferencesObserver(@JvmField val fragment: PreferencesFragment)

    /** A view of the screen (null without a view). */
    fun getCachedView(id: Int): View? = view?.findViewById(id)

    private fun applyFontSize(size: Int) = applyFontSize(size.toFloat())

    companion object {
        @JvmStatic
        fun getSecondaryViewModel(fragment: PreferencesFragment): SettingsViewModel = fragment.secondaryFeaturesViewModel
    }

    object EmptyClickListener : View.OnClickListener {
        override fun onClick(v: View?) {

        }

    }

    /**
     * Returns when detached; otherwise 22.0 gives picker value 22 and 22sp text, while 22.6 is
     * truncated to 22 for the picker only.
     */
    private fun applyFontSize(it: Float) {
        activity ?: return
        preferences_font_size.value = it.toInt()
        preferences_enable_call_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, it)
        preferences_change_language_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, it)
        preferences_change_language_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, it)
        preferences_font_size_text.setTextSize(TypedValue.COMPLEX_UNIT_SP, it)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
