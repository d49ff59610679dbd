/*
 * Gives ViewModelProvider a chat view model built from the chat interactor and order view model
 * passed in.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds the chat's view model (ChatFragment) with the app's chats and created orders. */
class ChatViewModelFactory(private val chatInteractor: ChatInteractor, private val createdOrders: OrderViewModel) : ViewModelProvider.Factory {
    /**
     * The requested class is never checked: every call returns a ChatViewModel, cast to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ChatViewModel(chatInteractor, createdOrders) as T
}
