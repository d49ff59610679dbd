/*
 * Keeps the favorite-address form in step with the selected address: each emission writes the
 * address's title, address text, entrance and comment into the fragment's fields and rebinds the
 * click listeners and text watchers. It runs inside the fragment's scope, so the form views and
 * the listenersAttached flag it reads belong to the fragment. The first emission of a saved
 * address lays out the point-choice area and pushes the confirm button down, and any later
 * emission calls resetFormLayout instead. Each field keeps at most one watcher from this observer,
 * because the previous one is removed before a new one is added.
 */
package unnamed

import android.text.TextWatcher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import kotlinx.android.synthetic.main.fragment_favorite_addresses_add_form.*

internal class AddressObserver(private val owner: FavoriteAddressFormFragment, @JvmField val activity: FragmentActivity) : Observer<FavoriteAddress> {
    // Same object as owner, exposed as a plain public field.
    @JvmField val fragment = owner
    // The watchers this observer last added, kept so the next emission can remove them before
    // adding fresh ones; without this, one more watcher would pile up per emission.
    private var boundEntranceWatcher: TextWatcher? = null
    private var boundCommentWatcher: TextWatcher? = null
    private var boundTitleWatcher: TextWatcher? = null

    override fun onChanged(nv: FavoriteAddress) {
        owner.run {
            favorite_address_form_title.setText(nv.title)


            favorite_address_form_entrance.editText?.let {
                // The entrance field cannot be typed into; its layout and edit text get click
                // listeners further down instead.
                it.setReadOnly(true)
            }

            favorite_address_form_safety_message.setVisible(true)
            favorite_address_form_safety_submessage.setVisible(true)

            // Only a saved address (one with an id) can be deleted.
            servicec_choose_previous_step_text.setVisible(nv.id != null)


            // On the first emission of a saved address, the confirm button is pushed 500 px down while
            // the point choice is shown.
            if (!listenersAttached && nv.id != null) {
                val choiceContainer = favorite_address_form_choice_as_points_container
                anchorScrollViewTo(choiceContainer)

                val confirmButton = favorite_address_form_confirm
                confirmButton.translationY = 500f
            }

            favorite_address_form_address.editText?.setText(nv.addressText())
            favorite_address_form_entrance.editText?.setText(nv.entrance)
            favorite_address_form_comment.editText?.setText(nv.comment)

            favorite_address_form_confirm.setOnClickListener(AddressActionClickListener(2, this@AddressObserver))
            // Runs in the same first saved-address emission as the block above and also returns
            // the choice container to its resting offset of 0.
            if (nv.id != null && !listenersAttached) {
                val choiceContainer = favorite_address_form_choice_as_points_container
                anchorScrollViewTo(choiceContainer)
                favorite_address_form_choice_as_points_container.translationY = 0f
            }

            // listenersAttached only turns true at the end of an earlier emission, so every
            // emission after the first restores the default layout.
            if (listenersAttached) FavoriteAddressFormFragment.resetFormLayout(this)

            favorite_address_form_address.editText?.apply {
                setReadOnly(true)
                // The address layout gets action 0 and its edit text gets action 1.
                // setOnClickListener replaces the previous listener, so repeated emissions don't
                // stack clicks.
                owner.favorite_address_form_address.setOnClickListener(AddressActionClickListener(0, this@AddressObserver))
                setOnClickListener(AddressActionClickListener(1, this@AddressObserver))
            }
            // Built with this emission's address, so it is replaced every time a new address
            // arrives.
            favorite_address_form_entrance.editText?.setOnClickListener(EntranceLayoutClickListener(this@AddressObserver, nv))
            favorite_address_form_entrance.setOnClickListener(EntranceLayoutClickListener(this@AddressObserver, nv))

            boundEntranceWatcher?.let { favorite_address_form_entrance.editText?.removeTextChangedListener(it) }
            boundEntranceWatcher = EntranceTextWatcher(this@AddressObserver).also { favorite_address_form_entrance.editText?.addTextChangedListener(it) }
            servicec_choose_previous_step_text.setOnClickListener(DeleteAddressClickListener(this@AddressObserver))
            listenersAttached = true
            boundCommentWatcher?.let { favorite_address_form_comment.editText?.removeTextChangedListener(it) }
            boundCommentWatcher = CommentTextWatcher(this@AddressObserver).also { favorite_address_form_comment.editText?.addTextChangedListener(it) }
            boundTitleWatcher?.let { favorite_address_form_title.removeTextChangedListener(it) }
            boundTitleWatcher = TitleTextWatcher(this@AddressObserver).also { favorite_address_form_title.addTextChangedListener(it) }
        }
    }
}
