/*
 * Builds each tariff row in code, with no layout file. Every bind redraws the selection by
 * comparing the row's position with the position in the interactor's current state. Each holder
 * gets one BalanceObserver on calcPriceState when it is created, and every bind also runs a fresh
 * BalanceObserver once on the current value. The price therefore shows at once and also follows
 * later updates. A tap reads the holder's adapter position at that moment and passes it to
 * onClick.
 */
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import kotlin.Unit

/**
 * The tariffs row of the main screen's bottom sheet: one item per car class (image, name, and for
 * the selected class the price of the order and the bonuses spent on it, which BalanceObserver
 * writes as the price comes). A tap gives the item's position to [onClick].
 */
class CarClassesAdapter(
    private val carClasses: List<CarClassData>,
    private val onClick: (Int) -> Unit,
    private val currentOrderViewModel: CurrentOrderViewModel
) : RecyclerView.Adapter<CarClassesAdapter.Holder>() {

    class Holder(val root: LinearLayout, val image: ImageView, val name: TextView, @JvmField val valueView: TextView,
                 @JvmField val countView: TextView, @JvmField val loadingView: View) : RecyclerView.ViewHolder(root)

    /** What BalanceObserver reads of the order being composed. */
    @JvmField val bonusStore = OrderPriceStore(currentOrderViewModel)
    /**
     * Read once from the view model when the adapter is built, then kept as a public field.
     */
    @JvmField val prefManager: SharedPrefManager = currentOrderViewModel.prefManager

    fun getHolderContext(holder: Holder): Context = holder.itemView.context

    /**
     * Fixed by the list passed to the constructor; the adapter has no way to replace that list.
     */
    override fun getItemCount() = carClasses.size

    /** The position of the selected class, -1 before one is selected. */
    fun selectedPosition(): Int = currentOrderViewModel.carClassesInteractor.currentState.value?.position ?: -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
        // All sizes below are dp times density, truncated to int. At density 2.0, the 8dp padding
        // is 16px and the 96dp row width is 192px.
        val density = context.resources.displayMetrics.density
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER_HORIZONTAL
        val padding = (8 * density).toInt()
        root.setPadding(padding, padding, padding, padding)
        root.layoutParams = RecyclerView.LayoutParams((96 * density).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        val image = ImageView(context)
        root.addView(image, LinearLayout.LayoutParams((56 * density).toInt(), (32 * density).toInt()))
        val name = TextView(context)
        name.gravity = Gravity.CENTER
        name.maxLines = 1
        root.addView(name)
        val price = TextView(context)
        // The ids from ViewIds let code find these views by id inside a row.
        price.id = ViewIds.car_classes_price
        price.gravity = Gravity.CENTER
        root.addView(price)
        val count = TextView(context)
        count.id = ViewIds.car_classes_current_bonus
        count.gravity = Gravity.CENTER
        root.addView(count)
        val loading = ProgressBar(context)
        loading.id = ViewIds.car_classes_progress
        root.addView(loading, LinearLayout.LayoutParams((16 * density).toInt(), (16 * density).toInt()))
        val holder = Holder(root, image, name, price, count, loading)
        // The parent's context must be a LifecycleOwner, such as an activity, or this cast throws
        // ClassCastException. The observer is added once per holder, not per bind, so it stays
        // with the holder at whatever position the holder is bound to next.
        currentOrderViewModel.calcPriceState.observe(context as LifecycleOwner, BalanceObserver<BonusUpdate>(this, holder))
        root.setOnClickListener {
            // Read when the tap happens, because holders are reused. The value is NO_POSITION
            // while the item is being removed or the adapter has pending changes, and such taps
            // are dropped.
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) onClick(position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val carClass = carClasses[position]
        // Before any class is selected, selectedPosition is -1, which no position equals, so every
        // row is drawn as unselected.
        val selected = position == selectedPosition()
        holder.image.setImageDrawable(carClass.image)
        holder.name.text = carClass.name
        holder.name.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        holder.root.isSelected = selected
        holder.root.alpha = if (selected) 1f else 0.6f
        // only the selected class shows the price; BalanceObserver fills it in
        holder.valueView.text = ""
        // Reset on every bind so that a recycled holder drops the previous row's values before the
        // observer call below sets them again.
        holder.countView.visibility = View.GONE
        holder.loadingView.visibility = View.GONE
        // Runs a fresh observer once on the current calcPriceState value, instead of waiting for
        // the next change. That value may be null before any price has been worked out.
        BalanceObserver<BonusUpdate>(this, holder).onChanged(currentOrderViewModel.calcPriceState.value)
    }
}

/** The order being composed as the tariff rows read it: the selected class, the bonuses spent and the price added. */
class OrderPriceStore(private val order: CurrentOrderViewModel) {
    /**
     * Returns the interactor's own LiveData, not a copy.
     */
    fun observeState(): LiveData<CarClass> = order.carClassesInteractor.currentState

    /**
     * Falls back to 0.0 and an empty text when orderState has no value or the field is null.
     */
    fun getBonus() = OrderBonus(order.orderState.value?.bonus ?: 0.0, order.orderState.value?.addPrice ?: "")
}

/** The bonuses spent on the order ([amount]) and the price the user added to it ([priceAdjustment], as text). */
class OrderBonus(@JvmField val amount: Double, @JvmField val priceAdjustment: String)
