/*
 * Holds the pieces the order card uses to size itself and to change its price.
 * HeightUpdateRunnable carries computed heights to the host screen. AddressesAdapter lists route
 * points and reports taps by position. ChangePriceParams carries the current amount and its limits
 * in a bundle to ChangePriceDialog. The dialog maps them onto a seek bar counted from the minimum
 * and returns the chosen whole amount through its callback.
 */
package unnamed

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import telsanix.liner.R
import kotlin.math.roundToInt

/** The screen that sizes the orders sheet to the card shown (OrderViewItemFragment). */
interface OrderHeightHost {
    fun onOrderHeightChanged(collapsedHeight: Int, expandedHeight: Int, state: OrderState)
}

/** Hands the card's heights to its screen (none when the screen is no OrderHeightHost). */
class HeightUpdateRunnable(
    private val host: OrderHeightHost?,
    private val collapsedHeight: Int,
    private val expandedHeight: Int,
    private val state: OrderState
) : Runnable {
    override fun run() {
        // A null host means the screen does not implement OrderHeightHost, and the heights are
        // dropped.
        host?.onOrderHeightChanged(collapsedHeight, expandedHeight, state)
    }
}

/** The result of a cancel with a reason: the created orders show it (the order leaves the pager, or an error). */
object ReasonResultCallback : (Boolean, IError?) -> kotlin.Unit {
    override fun invoke(cancelled: Boolean, error: IError?) {}
}

/** The route of a created order on its card, a row per address; [onClick] gets the row's position. */
class AddressesAdapter(private val addresses: List<OrderAddress>, private val onClick: (Int) -> kotlin.Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = addresses.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_view_simpliest_item, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = addresses[position].text
        // The position is read at click time rather than bind time, so it follows rows that have
        // moved.
        holder.itemView.setOnClickListener { onClick(holder.adapterPosition) }
    }
}

/** What the price dialog starts from: the amount added now and the service's limits of it. */
class ChangePriceParams(@JvmField val addPrice: Float, @JvmField val minAddedPrice: Float, @JvmField val maxAddedPrice: Float) : Parcelable {
    override fun describeContents() = 0

    /**
     * Written in the order addPrice, minimum, maximum. createFromParcel reads them back by
     * position in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(addPrice)
        parcel.writeFloat(minAddedPrice)
        parcel.writeFloat(maxAddedPrice)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChangePriceParams> {
            override fun createFromParcel(parcel: Parcel) = ChangePriceParams(parcel.readFloat(), parcel.readFloat(), parcel.readFloat())
            override fun newArray(size: Int) = arrayOfNulls<ChangePriceParams>(size)
        }
    }
}

/**
 * The sheet that changes the amount added to a created order's price, in whole units between the
 * service's limits (argument "iunfoket": ChangePriceParams); [callback] gets the chosen amount.
 */
class ChangePriceDialog : YandexLikeBottomSheetDialog() {
    @JvmField var callback: ((Float) -> kotlin.Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        childViewResId = R.layout.dialog_change_price
        super.onViewCreated(view, savedInstanceState)
        // The !! throws when the arguments lack this parcel, so the dialog must be created with
        // the argument set.
        val params = requireArguments().getParcelable<ChangePriceParams>("iunfoket")!!
        // The limits are rounded to whole units and the seek bar counts from the minimum. With
        // limits -50 and 200 and an added 30, max becomes 250 and progress 80, and the label shows
        // -50 + 80 = 30.
        val min = params.minAddedPrice.roundToInt()
        val value = requireView().findViewById<TextView>(R.id.change_price_value)
        val seekBar = requireView().findViewById<SeekBar>(R.id.change_price_seek_bar)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                value.text = amountText(min + progress)
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        // max is set before progress because SeekBar clamps progress to the current max. In the
        // other order, a starting amount above the old max would be cut down.
        seekBar.max = params.maxAddedPrice.roundToInt() - min
        seekBar.progress = params.addPrice.roundToInt() - min
        // Set explicitly because onProgressChanged fires only when the progress actually changes,
        // for example not when the start amount equals the minimum.
        value.text = amountText(min + seekBar.progress)
        requireView().findViewById<MaterialButton>(R.id.change_price_confirm).setOnClickListener {
            // The amount returned is min plus progress, so it always lies within the rounded
            // limits.
            callback?.invoke((min + seekBar.progress).toFloat())
            collapseOrDismiss(true)
        }
    }

    /** A raised price reads "+50 to the price", a lowered one "-50 to the price". */
    private fun amountText(amount: Int) = getString(if (amount < 0) R.string.lowered_price else R.string.added_price, amount.toString())
}
