/*
 * Renders a bottom sheet of payment methods whose rows, check marks, progress and error views all
 * follow LiveData from the injected PaymentsInteractor, while row clicks call back into it. Card
 * rows and the Google Pay row go through showAddCardDialog, which may first ask for confirmation
 * using a stored warning text. Everything is wired in onViewCreated, where injection must come
 * before any use of the lateinit fields. Sheet slide offsets are passed on to amountCallback.
 */
package unnamed

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import javax.inject.Inject
import kotlin.Unit
import kotlinx.android.synthetic.main.payment_method_dialog.*
import telsanix.all.TelsaNixApplication
import telsanix.liner.R

class PaymentMethodFragment : YandexLikeBottomSheetDialog(), CardSelectionListener {
    @Inject lateinit var interactor: PaymentsInteractor
    @Inject lateinit var bonusesService: BonusesService
    @Inject lateinit var resManager: ResourcesManager
    @Inject lateinit var prefManager: SharedPrefManager
    lateinit var currentOrderViewModel: CurrentOrderViewModel
    /**
     * Receives each slide offset of the sheet paired with true, forwarded from onSlideListener;
     * while null, offsets are dropped.
     */
    var amountCallback: ((Float, Boolean) -> Unit)? = null
    /** The activity's name for [amountCallback]: the sheet's slide offsets. */
    var slideListener: ((Float, Boolean) -> Unit)?
        get() = amountCallback
        set(value) { amountCallback = value }

    /** The activity's name for showDialogFragment. */
    fun showInContainer(fm: androidx.fragment.app.FragmentManager, containerId: Int, tag: String) = showDialogFragment(fm, containerId, tag)
    /**
     * A tapped card reuses the add-card path with its id, so the stored warning dialog can appear
     * before AddCardAction runs.
     */
    override fun onCardSelected(cardId: Int) {
        showAddCardDialog(cardId)
    }

    /**
     * Opens CardActionsFragment in the activity's general container with the card id in its
     * arguments; a detached fragment shows nothing.
     */
    override fun showCardDetails(cardId: Int) {
        val ac = activity ?: return
        CardActionsFragment().apply { arguments = Bundle().apply { putInt("cpstn", cardId) } }
            .showDialogFragment(ac.supportFragmentManager, R.id.general_view_fragment_container, "cafgmsy")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        childViewResId = R.layout.payment_method_dialog
        super.onViewCreated(view, savedInstanceState)
        // Injection runs after super and before any observer below reads interactor, resManager or
        // prefManager; reading them earlier throws UninitializedPropertyAccessException.
        TelsaNixApplication.getDelegate().component.inject(this)
        val ac = activity ?: return
        activity?.let {
            currentOrderViewModel = ViewModelProviders.of(it)[CurrentOrderViewModel::class.java]
        }
        dismissOnTouchOutside = true
        onSlideListener = {
            amountCallback?.invoke(it, true)
        }
        payments_ok.setOnClickListener { collapseOrDismiss() }
        interactor.progressState().observe(viewLifecycleOwner) { visible ->
            payments_progress.setVisible(visible)
            payments_background.setVisible(visible)
        }
        // A null error shows the menu and hides the error block; a non-null one does the reverse
        // and fills the subtitle from the resources manager.
        interactor.errorState().observe(viewLifecycleOwner) { error ->
            payments_menu_root.setVisible(error == null)
            payments_error_container.setVisible(error != null)
            if (error != null) {
                payments_error_subtitle.text = resManager.getErrorMessage(error.error as CommonError)
            }
        }
        payments_error_action.setOnClickListener { interactor.onRetry() }
        payments_add_new_credit_card.setVisible(prefManager.paymentSystemInClientApp.isNotEmpty())
        // Rows are only switched on here, so a method missing from a later list keeps the
        // visibility it already had.
        interactor.paymentMethods().observe(viewLifecycleOwner) { items ->
            items.forEach { icon ->
                when (icon) {
                    is PaymentMethodIcon.CashIcon -> payments_cash.setVisible(true)
                    is PaymentMethodIcon.CorpCashIcon -> payments_corporative.setVisible(true)
                    is PaymentMethodIcon.BalanceIcon -> payments_balance_kg.setVisible(true)
                    is PaymentMethodIcon.PinCodeIcon -> payments_pincode.setVisible(true)
                    is PaymentMethodIcon.GooglePayIcon -> payments_google_pay.setVisible(true)
                }
            }
        }
        bonusesService.bonusState().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                currentOrderViewModel.orderStateLive.observe(
                    viewLifecycleOwner,
                    BonusObserver(this, it)
                )
            }
        })
        // At most one row gets the ic_check drawable, the one whose icon type matches the
        // selection; every other row receives checkIconRes's -1.
        interactor.selectedMethod().observe(viewLifecycleOwner) { icon ->
            payments_cash.setDrawableEndVectorId(checkIconRes(icon is PaymentMethodIcon.CashIcon))
            payments_corporative.setDrawableEndVectorId(checkIconRes(icon is PaymentMethodIcon.CorpCashIcon))
            payments_google_pay.setDrawableEndVectorId(checkIconRes(icon is PaymentMethodIcon.GooglePayIcon))
            payments_balance_kg.setDrawableEndVectorId(checkIconRes(icon is PaymentMethodIcon.BalanceIcon))
            payments_pincode.setDrawableEndVectorId(checkIconRes(icon is PaymentMethodIcon.PinCodeIcon))
        }
        interactor.creditCards().observe(viewLifecycleOwner) { cards ->
            payments_credit_cards.setVisible(cards.isNotEmpty())
            // An empty list only hides the recycler; a non-empty one gets a fresh adapter on each
            // emission, with this fragment as listener and the selected-method LiveData.
            if (cards.isNotEmpty()) {
                payments_credit_cards.apply {
                    layoutManager = LinearLayoutManager(activity)
                    adapter = PaymentCardsAdapter(cards, this@PaymentMethodFragment, interactor.selectedMethod())
                }
            }
        }

        interactor.bonusesVisible().observe(viewLifecycleOwner) {
            payments_bonuses.setVisible(it)
        }
        interactor.addCardVisible().observe(viewLifecycleOwner) {
            payments_add_new_credit_card.setVisible(it)
        }
        interactor.googlePayVisible().observe(viewLifecycleOwner) {
            payments_google_pay.setVisible(it)
        }
        payments_add_new_credit_card.setOnClickListener { interactor.onAddCard() }
        payments_bonuses.setOnClickListener {
            BonusesFragment.newInstance(BonusesViewModel.Target.CurrentOrderBonus)
                .showDialogFragment(ac.supportFragmentManager, R.id.general_view_fragment_container, "BonusesBottomSheet")
        }
        payments_cash.setOnClickListener { interactor.onCash() }
        payments_corporative.setOnClickListener { interactor.onCorporative() }
        payments_balance_kg.setOnClickListener { interactor.onBalance() }
        // Google Pay skips the interactor and uses showAddCardDialog with isGooglePay set, so the
        // same warning step applies.
        payments_google_pay.setOnClickListener { showAddCardDialog(isGooglePay = true) }
        payments_pincode.setOnClickListener { interactor.onPincode() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Maps the selection flag to a drawable id: true gives R.drawable.ic_check, false gives -1.
     */
    private fun checkIconRes(isChecked: Boolean): Int {
        return if (isChecked) {
            R.drawable.ic_check
        } else {
            -1
        }
    }

    /**
     * A non-empty stored warning shows an info dialog whose OK runs the action through
     * AddCardConfirmed; an empty one runs it at once. With no activity nothing happens; card id 7
     * yields AddCardAction(this, 7, false).
     */
    fun showAddCardDialog(cardId: Int? = null, isGooglePay: Boolean = false) {
        val action = AddCardAction(this, cardId, isGooglePay)
        activity?.let { ac ->
            val warning = prefManager.getString("text_pered_add_card_new").takeIf { it.isNotEmpty() }
            if (warning != null) {
                showInfoDialog(ac.supportFragmentManager,
                    R.id.general_view_fragment_container,
                    ok = getString(R.string.ok),
                    cancel = getString(R.string.cancel),
                    msg = warning,
                    onOk = AddCardConfirmed(action)
                )
            } else
                action.execute()
        }
    }
}
