/*
 * Binds a list of chat messages to RecyclerView rows. Each row is inflated from the chat item
 * layout, and ViewHolder looks up its views once. onBindViewHolder styles the row by sender and
 * fills in the text, an HH:mm time and a status icon. Client messages sit at the end edge, show
 * the status image and get extra padding and the client bubble; all others sit at the start with
 * the driver bubble. The list is held by reference, so changes to it show only after the adapter
 * is notified.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.jdk8.Jdk8Methods;

import kotlin.jvm.internal.Intrinsics;

import telsanix.liner.R;

public final class MessageAdapter extends RecyclerView.Adapter {
    /**
     * One formatter is shared by every bind; "HH:mm" gives 24-hour time, for example 14:05.
     */
    public final DateTimeFormatter timeFormatter;
    public final List<ChatMessage> messages;

    public MessageAdapter(List<ChatMessage> list) {
        // A null list fails through checkNotNullParameter, which throws, so messages is never null
        // afterwards.
        if (list == null) {
            Intrinsics.checkNotNullParameter(list, "messages");
            throw null;
        } else {
            this.messages = list;
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm");
            Intrinsics.checkExpressionValueIsNotNull(formatter, "DateTimeFormatter.ofPattern(\"HH:mm\")");
            this.timeFormatter = formatter;
        }
    }

    @Override
    public int getItemCount() {
        return this.messages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (parent == null) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            throw null;
        } else {
            View childView = BooleanVisibility.inflate(parent, R.layout.recycler_view_chat_item, parent, false, "LayoutInflater.from(pare…chat_item, parent, false)");
            return new ViewHolder(childView);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The sender is compared by identity with this enum constant throughout the bind.
        ChatMessage.SenderType client = ChatMessage.SenderType.CLIENT;
        if (viewHolder == null) {
            Intrinsics.checkNotNullParameter(viewHolder, "holder");
            throw null;
        }
        ChatMessage chatMessage = this.messages.get(position);
        // Gravity.END for the client's messages, Gravity.START otherwise
        viewHolder.parentLayout.setGravity(chatMessage.sender == client ? 8388613 : 8388611);
        // The status icon is visible only on the client's own messages.
        CoroutineUtils.setViewVisible(viewHolder.statusImage, chatMessage.sender == client);
        // Padding is 14 dp on the left and 9 dp on the other sides. Rows for other senders get no
        // padding call, so a recycled row keeps whatever padding it last had.
        if (chatMessage.sender == client) {
            TextView textView = viewHolder.textView;
            Context context = this.getContext(viewHolder);
            // The int cast drops any fractional pixels from the converted value.
            int left = (int) BooleanVisibility.dpToPx(context, "context", 14, context);
            Context context1 = this.getContext(viewHolder);
            int top = (int) BooleanVisibility.dpToPx(context1, "context", 9, context1);
            Context context2 = this.getContext(viewHolder);
            int right = (int) BooleanVisibility.dpToPx(context2, "context", 9, context2);
            Context context3 = this.getContext(viewHolder);
            textView.setPadding(left, top, right, (int) BooleanVisibility.dpToPx(context3, "context", 9, context3));
        }

        // The bubble background is chosen per sender and is set on every bind, so recycled rows
        // always match their current message.
        viewHolder.layoutWithoutTime.setBackground(DrawableUtils.getDrawable(this.getContext(viewHolder),
                chatMessage.sender == client ? R.drawable.chat_client_drawable : R.drawable.chat_driver_drawable));
        viewHolder.textView.setText(chatMessage.text);
        TextView timeView = viewHolder.timeView;
        LocalDateTime time = chatMessage.time;
        DateTimeFormatter formatter = this.timeFormatter;
        // A message without a time throws here, after its text has been set but before the time
        // view is updated.
        if (time == null) {
            throw null;
        }
        Jdk8Methods.requireNonNull(formatter, "formatter");
        timeView.setText(formatter.format(time));
        // Ordinals 1 to 4 each pick an icon. Ordinal 0 or any higher value leaves the image
        // unchanged, which on a recycled row is the icon of the message it last showed.
        switch (chatMessage.status.ordinal()) {
            case 1:
                viewHolder.statusImage.setImageDrawable(DrawableUtils.getDrawable(this.getContext(viewHolder), R.drawable.ic_chat_ofline_message));
                break;
            case 2:
                viewHolder.statusImage.setImageDrawable(DrawableUtils.getDrawable(this.getContext(viewHolder), R.drawable.ic_chat_send));
                break;
            case 3:
                viewHolder.statusImage.setImageDrawable(DrawableUtils.getDrawable(this.getContext(viewHolder), R.drawable.ic_chat_received));
                break;
            case 4:
                viewHolder.statusImage.setImageDrawable(DrawableUtils.getDrawable(this.getContext(viewHolder), R.drawable.ic_chat_readed));
                break;
        }
    }

    /**
     * Reads the row's own context, so resources and density follow the view this holder wraps.
     */
    public final Context getContext(ViewHolder holder) {
        View itemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "this.itemView");
        return itemView.getContext();
    }

    /**
     * Caches the five child views so binding does no lookups. Each lookup is null-checked, so a
     * layout missing any of these ids fails when the holder is created.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout parentLayout;
        public final TextView timeView;
        public final TextView textView;
        public final ImageView statusImage;
        public final LinearLayout layoutWithoutTime;

        public ViewHolder(View view) {
            super(view);
            LinearLayout parent = (LinearLayout) view.findViewById(ViewIds.chat_message_parent);
            Intrinsics.checkExpressionValueIsNotNull(parent, "view.chat_message_parent");
            this.parentLayout = parent;
            TextView time = (TextView) view.findViewById(ViewIds.chat_message_time);
            Intrinsics.checkExpressionValueIsNotNull(time, "view.chat_message_time");
            this.timeView = time;
            TextView text = (TextView) view.findViewById(ViewIds.chat_message_text);
            Intrinsics.checkExpressionValueIsNotNull(text, "view.chat_message_text");
            this.textView = text;
            ImageView status = (ImageView) view.findViewById(ViewIds.chat_message_status_image);
            Intrinsics.checkExpressionValueIsNotNull(status, "view.chat_message_status_image");
            this.statusImage = status;
            LinearLayout withoutTime = (LinearLayout) view.findViewById(ViewIds.chat_message_without_time);
            Intrinsics.checkExpressionValueIsNotNull(withoutTime, "view.chat_message_without_time");
            this.layoutWithoutTime = withoutTime;
        }
    }
}
