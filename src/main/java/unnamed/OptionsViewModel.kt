/*
 * Backs the options sheet. The view model mirrors the interactor's LiveData, starts a load on
 * creation only when no list is held yet, and turns check box changes into select or deselect
 * calls. The factory builds it around the given interactor, and the click handler adapts a row
 * callback to the view model. The adapter draws one check box per option and reports (position,
 * checked) back through that callback.
 */
package unnamed

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import kotlin.Unit

/** The order options sheet (OptionsFragment): the firm's options, which are selected, loading and errors. */
class OptionsViewModel(@JvmField val interactor: OptionsInteractor) : ViewModel() {

    @JvmField val options: LiveData<List<Option>> = interactor.options
    @JvmField val loading: LiveData<Boolean> = interactor.loading
    @JvmField val error: LiveData<IError?> = interactor.error

    /** The selection is kept from order to order ("remember" in the sheet's menu). */
    @JvmField val shouldSaveOptionsSetup = interactor.hasCachedOptions()

    init {
        // When the interactor already holds a list, recreating the view model keeps that list and
        // its selection instead of loading again.
        if (interactor.options.value == null) interactor.load(false)
    }

    /** The option at [position] checked or unchecked. */
    fun setChecked(position: Int, checked: Boolean) = if (checked) interactor.select(position) else interactor.deselect(position)
}

/** Makes the options sheet's [OptionsViewModel]. */
class OptionsViewModelFactory(private val interactor: OptionsInteractor) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts a request for OptionsViewModel or any supertype of it. Any
        // other class makes require throw IllegalArgumentException with this message.
        require(modelClass.isAssignableFrom(OptionsViewModel::class.java)) { "OptionsViewModelFactory makes only OptionsViewModel" }
        return OptionsViewModel(interactor) as T
    }
}

/** A tap on an option's row: (position, checked) to the options sheet's view model. */
class OptionClickHandler(private val viewModel: OptionsViewModel) : (Int, Boolean) -> Unit {
    override fun invoke(position: Int, checked: Boolean) = viewModel.setChecked(position, checked)
}

/** The rows of the options sheet: one check box per option (its name), checked when selected. */
class OptionsAdapter(private val options: List<Option>, private val onCheck: (Int, Boolean) -> Unit) :
    RecyclerView.Adapter<OptionsAdapter.Holder>() {

    class Holder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    override fun getItemCount() = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val checkBox = CheckBox(parent.context)
        // 16 dp converted to pixels: on a density-2 screen that is 32 px on the sides and 16 px on
        // the top and bottom.
        val padding = (16 * parent.context.resources.displayMetrics.density).toInt()
        checkBox.setPadding(padding, padding / 2, padding, padding / 2)
        checkBox.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(checkBox)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val option = options[position]
        // The listener is removed before isChecked is set, because a recycled holder still carries
        // the previous row's listener. Setting the state with that listener attached would report
        // a change the user never made.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = option.name
        holder.checkBox.isChecked = option.selected
        holder.checkBox.setOnCheckedChangeListener { _, checked ->
            val at = holder.adapterPosition
            if (at != RecyclerView.NO_POSITION) onCheck(at, checked)
        }
    }
}
