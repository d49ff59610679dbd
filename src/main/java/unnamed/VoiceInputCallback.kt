package unnamed

import android.widget.EditText

/**
 * What the voice input (VoiceInputFragment.resultCallback) does with the recognised text: the
 * chat puts it into its message field.
 */
class VoiceInputCallback(private val apply: (String) -> kotlin.Unit) : (String) -> kotlin.Unit {

    constructor(chat: ChatFragment) : this({ text ->
        (chat.findCachedView(ViewIds.chat_message_input) as? EditText)?.let {
            it.setText(text)
            it.setSelection(it.text.length)
        }
    })

    override fun invoke(text: String) = apply(text)
}
