/*
 * Wraps a string handler as a function object, so it fits wherever a (String) -> Unit callback is
 * taken; each constructor builds the handler for one screen.
 */
package unnamed

import android.widget.EditText
import telsanix.liner.R

/**
 * What the voice input (VoiceInputFragment.resultCallback) does with the recognised text: the
 * chat puts it into its message field, the address search into its input.
 */
class VoiceInputCallback(private val apply: (String) -> kotlin.Unit) : (String) -> kotlin.Unit {

    constructor(chat: ChatFragment) : this({ text ->
        (chat.findCachedView(ViewIds.chat_message_input) as? EditText)?.let {
            it.setText(text)
            // A selection at the text's length puts the cursor after the inserted text, at 5 for
            // "hello"; as? skips a missing view or one that is not an EditText.
            it.setSelection(it.text.length)
        }
    })

    /** The address search: the recognised text becomes the input's text (and so the search). */
    constructor(typeAddress: TypeAddressFragment) : this({ text ->
        (typeAddress.findChildView(R.id.type_address_input_field) as? EditText)?.let {
            it.setText(text)
            it.setSelection(it.text.length)
        }
    })

    override fun invoke(text: String) = apply(text)
}
