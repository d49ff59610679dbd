/*
 * Shows a list of seven language names and, when one is tapped, switches the app to that language
 * and then recreates the host activity. Injection in onViewCreated must run before any tap,
 * because the tap handler relies on the injected services. The two view models come from the
 * activity scope, so they are the instances shared there. A tap checks connectivity first, then
 * applies and stores the language code, calls reset, reload or refresh methods on the injected
 * services, reloads settings, and finally recreates the activity. onResume paints the container
 * and the status bar with the same colour.
 */
package unnamed

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import telsanix.all.TelsaNixApplication
import telsanix.all.ui.main_screen.authorized.AuthorizedActivity
import telsanix.liner.R

class LanguagePickerFragment : Fragment(R.layout.fragment_language_picker) {

    @Inject
    lateinit var prefManager: SharedPrefManager
    /**
     * Every nullable injected field is used only through safe calls, so its refresh step is
     * skipped if the field stays null.
     */
    @JvmField
    @Inject
    var authRefresher: ServiceLocator? = null
    @JvmField
    @Inject
    var mapRefresher: CurrentOrderRepository? = null
    @JvmField
    @Inject
    var clearableCache: HelpService? = null
    @JvmField
    @Inject
    var tariffLoader: OptionsInteractor? = null
    @JvmField
    @Inject
    var orderRefresher: EntranceService? = null
    @JvmField
    @Inject
    var driverRefresher: PaymentsInteractor? = null
    @Inject
    lateinit var settingsService: SettingsService
    /**
     * Stays null when no activity is attached during onViewCreated, and the tap handler then skips
     * its refresh.
     */
    @JvmField
    var languageViewModel: CurrentOrderViewModel? = null
    @JvmField
    var settingsViewModel: LocationDependViewModel? = null

    override fun onResume() {
        super.onResume()

        val authorizedActivity = activity as AuthorizedActivity
        authorizedActivity.findViewById<FrameLayout>(R.id.general_view_fragment_container).setBackgroundColor(getColorCompat(authorizedActivity, R.color.colorAlmostWhite))

        // The status bar colour is posted 50 ms later on the current thread's looper, so the
        // activity is checked again when the callback runs.
        Handler().postDelayed({
            activity?.also {
                it.window.applyStatusBarColor(ContextCompat.getColor(it, R.color.colorAlmostWhite))
            }
        }, 50)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection has to come first: the tap handler reads the lateinit prefManager and
        // settingsService, which would throw if they were still unset.
        TelsaNixApplication.getDelegate().appComponent.inject(this)

        // A listener on the root makes it clickable, so taps on empty areas are consumed here and
        // don't reach views underneath.
        view.setOnClickListener(ClickNoOpListener)

        activity?.also {
            languageViewModel =  ViewModelProviders.of(it).get(CurrentOrderViewModel::class.java)
            settingsViewModel =  ViewModelProviders.of(it).get(LocationDependViewModel::class.java)
        }

        val parentContainer = requireView().findViewById<LinearLayout>(R.id.language_picker_container)
        parentContainer.adjustLayout()

        requireView()
                .findViewById<Toolbar>(R.id.language_picker_toolbar)
                .setNavigationOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        activity?.onBackPressed()
                    }
                })

        val languageList = requireView().findViewById<RecyclerView>(R.id.language_picker_list)
        languageList.layoutManager = LinearLayoutManager(view.context)

        // The order of this list must match the position-to-code mapping in the tap handler.
        val languages: List<String> = with (view.context) {
            listOf(
                    getString(R.string.english),
                    getString(R.string.russian),
                    getString(R.string.ukrainian),
                    getString(R.string.kazakh),
                    getString(R.string.kyrgyz),
                    getString(R.string.uzbek),
                    getString(R.string.turkish)
            )
        }

        val adapter = LanguageAdapter(languages) {

            // Without a reported connection, a short toast is shown and the tap changes nothing.
            if (!(activity as? ConnectivityAware)?.isConnected().orFalse()) {
                val text = getString(R.string.error_no_internet_connection)
                this.context?.also {
                    Toast.makeText(it, text, Toast.LENGTH_SHORT).show()
                }
                return@LanguageAdapter
            }

            // For example, tapping position 2 (the third row) yields "uk".
            val language = when (it) {
                0 -> "en"
                1 -> "ru"
                2 -> "uk"
                3 -> "kk"
                4 -> "ky"
                5 -> "uz"
                6 -> "tr"
                else -> "error"
            }

            CommonUtils.applyLanguage(TelsaNixApplication.getInstance(), language)
            prefManager.putValue("apilge", language, true)
            prefManager.putValue("uslge", language, true)
            authRefresher?.reset()
            tariffLoader?.reload()
            mapRefresher?.reload()
            clearableCache?.clear()
            orderRefresher?.loadEntrances()
            languageViewModel?.also {
                // The order refresh is scheduled to run 50 ms later instead of immediately.
                TaskRunner.run(Task.Trigger.After(50), RefreshOrderAction(it))
            }
            settingsViewModel?.apply {
                // Reposts the current address list so that observers receive it again; nothing is
                // posted when the list is null.
                addressesState.value?.also {
                    (addressesState as MutableLiveData<List<Point>>).postValue(it)
                }
            }

            driverRefresher?.refresh()

            settingsService.load(prefManager.getFirmId(), prefManager.getServiceId())

            // Recreation comes last, so the activity is rebuilt after every refresh call above has
            // been issued.
            activity?.recreate()
        }

        languageList.adapter = adapter
        languageList.addItemDecoration(DividerItemDecoration(view.context, LinearLayoutManager.VERTICAL))
    }

}
