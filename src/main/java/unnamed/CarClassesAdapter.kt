package unnamed

import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlin.Unit

/**
 * The tariffs row of the main screen's bottom sheet: one item per car class (image, name, and for
 * the selected class the price of the order). A tap gives the item's position to [onClick].
 */
class CarClassesAdapter(
    private val carClasses: List<CarClassData>,
    private val onClick: (Int) -> Unit,
    private val currentOrderViewModel: CurrentOrderViewModel
) : RecyclerView.Adapter<CarClassesAdapter.Holder>() {

    class Holder(val root: LinearLayout, val image: ImageView, val name: TextView, val price: TextView) : RecyclerView.ViewHolder(root)

    override fun getItemCount() = carClasses.size

    /** The position of the selected class, -1 before one is selected. */
    fun selectedPosition(): Int = currentOrderViewModel.carClassesInteractor.currentState.value?.position ?: -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val context = parent.context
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
        price.gravity = Gravity.CENTER
        root.addView(price)
        val holder = Holder(root, image, name, price)
        root.setOnClickListener {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) onClick(position)
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val carClass = carClasses[position]
        val selected = position == selectedPosition()
        holder.image.setImageDrawable(carClass.image)
        holder.name.text = carClass.name
        holder.name.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
        holder.root.isSelected = selected
        holder.root.alpha = if (selected) 1f else 0.6f
        val price = currentOrderViewModel.calcPriceState.value
        holder.price.text = if (selected && price != null && !price.unavailable) formatPrice(price.originalPrice) else ""
    }

    private fun formatPrice(value: Double) = if (value % 1.0 == 0.0) value.toLong().toString() else String.format("%.2f", value)
}
