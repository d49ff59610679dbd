/*
 * Handles the send/voice button of ChatFragment, chosen by the action code that
 * updateSendOrVoiceButton installs. Code 0 opens voice input through ChatFragment.showVoiceInput.
 * Code 1 sends the input text for the view model's currentOrderId through
 * ordersInteractor.sendMessage and then clears the input. Clearing fires the input's TextWatcher,
 * so updateSendOrVoiceButton sees empty text and swaps back to the microphone.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import kotlin.jvm.internal.Intrinsics;

public final class ChatSendListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ChatSendListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i != 0) {
            if (i == 1) {
                // Sending needs chatViewModel already set by onViewCreated; otherwise this throws
                // UninitializedPropertyAccessException.
                ChatViewModel chatViewModel = ((ChatFragment) this.target).chatViewModel;
                if (chatViewModel != null) {
                    EditText editText = (EditText) ((ChatFragment) this.target).findCachedView(ViewIds.chat_message_input);
                    Intrinsics.checkExpressionValueIsNotNull(editText, "chat_message_input");
                    String obj = editText.getText().toString();
                    if (obj != null) {
                        chatViewModel.ordersInteractor.sendMessage(chatViewModel.currentOrderId, obj);
                        EditText editText2 = (EditText) ((ChatFragment) this.target).findCachedView(ViewIds.chat_message_input);
                        Intrinsics.checkExpressionValueIsNotNull(editText2, "chat_message_input");
                        editText2.getText().clear();
                        return;
                    }
                    Intrinsics.checkNotNullParameter(obj, "text");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("chatViewModel");
                throw null;
            }
            // Any code other than 0 or 1 throws a NullPointerException.
            throw null;
        }
        ChatFragment.showVoiceInput((ChatFragment) this.target);
    }
}
