/*
 * Opens a drop-down under the language button listing seven language names in a RecyclerView. The
 * LanguageSelectListener given to the adapter receives the tapped position and dismisses this
 * popup.
 */
package unnamed

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import telsanix.liner.R

class LanguageButtonClickListener(val owner: EnterPhoneFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        val window = PopupWindow(owner.context)
        val recycler = RecyclerView(owner.requireContext())
        recycler.layoutManager = LinearLayoutManager(owner.context)
        recycler.addItemDecoration(
            DividerItemDecoration(
                owner.context,
                DividerItemDecoration.VERTICAL
            )
        )
        // This order fixes positions 0 to 6, which LanguageSelectListener maps to locale codes, so
        // adding or reordering a language means changing both.
        val items: List<String?> = listOf(
            owner.requireContext().getString(R.string.english),
            owner.requireContext().getString(R.string.russian),
            owner.requireContext().getString(R.string.ukrainian),
            owner.requireContext().getString(R.string.kazakh),
            owner.requireContext().getString(R.string.kyrgyz),
            owner.requireContext().getString(R.string.uzbek),
            owner.requireContext().getString(R.string.turkish)
        )

        val listener = LanguageSelectListener(window, this)
        recycler.adapter = LanguageAdapter(items, listener)
        window.contentView = recycler
        // PopupWindow elevation is available only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.elevation = owner.requireContext().dpToPx(4)
        }
        window.setBackgroundDrawable(
            ColorDrawable(
                owner.requireContext().getColorCompat(R.color.colorAlmostWhite)
            )
        )
        // Together with the background drawable set above, a touch outside the popup dismisses it.
        window.isOutsideTouchable = true
        window.showAsDropDown(
            owner.requireView().findViewById<MaterialButton>(R.id.enter_phone_language_change)
        )
    }


}
