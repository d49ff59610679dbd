/*
 * Immutable value holding one chat message: its id, text, sender side, delivery status, time and
 * order id. The constructor rejects a null text through Kotlin's null-check helper, while the
 * other references may be null. equals, hashCode and toString all cover the same six fields, so
 * two messages with equal fields compare and hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDateTime;

public final class ChatMessage {
   public final int messageId;
   public final String text;
   public final ChatMessage.SenderType sender;
   public final ChatMessage.MessageStatus status;
   public final LocalDateTime time;
   public final int orderId;

   public ChatMessage(int messageId, String text, ChatMessage.SenderType sender, ChatMessage.MessageStatus status, LocalDateTime time, int orderId) {
      // checkNotNullParameter throws a NullPointerException naming the parameter text, so the
      // throw null after it is not reached.
      if (text == null) {
         Intrinsics.checkNotNullParameter(text, "text");
         throw null;
      } else {
         this.messageId = messageId;
         this.text = text;
         this.sender = sender;
         this.status = status;
         this.time = time;
         this.orderId = orderId;
      }
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ChatMessage) {
            ChatMessage that = (ChatMessage)other;
            if (this.messageId == that.messageId && Intrinsics.areEqual(this.text, that.text) && Intrinsics.areEqual(this.sender, that.sender) && Intrinsics.areEqual(this.status, that.status) && Intrinsics.areEqual(this.time, that.time) && this.orderId == that.orderId) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      // Folds the fields in declaration order as h = h * 31 + fieldHash, with null fields counting
      // as 0 and int overflow wrapping. For example, id 2 with every reference null and orderId 5
      // gives 2 * 31^5 + 5 = 57258307.
      int result = this.messageId * 31;
      String text = this.text;
      int timeHash = 0;
      int hash;
      if (text != null) {
         hash = text.hashCode();
      } else {
         hash = 0;
      }

      hash = (result + hash) * 31;
      ChatMessage.SenderType sender = this.sender;
      if (sender != null) {
         result = sender.hashCode();
      } else {
         result = 0;
      }

      result = (hash + result) * 31;
      ChatMessage.MessageStatus status = this.status;
      if (status != null) {
         hash = status.hashCode();
      } else {
         hash = 0;
      }

      result = (result + hash) * 31;
      LocalDateTime time = this.time;
      if (time != null) {
         timeHash = time.hashCode();
      }

      return (timeHash + result) * 31 + this.orderId;
   }

   @Override
   public String toString() {
      // Prints every field, but labels the sender field as type rather than sender.
      StringBuilder builder = BooleanVisibility.startBuilder("ChatMessage(id=");
      builder.append(this.messageId);
      builder.append(", text=");
      builder.append(this.text);
      builder.append(", type=");
      builder.append(this.sender);
      builder.append(", status=");
      builder.append(this.status);
      builder.append(", time=");
      builder.append(this.time);
      builder.append(", orderId=");
      return BooleanVisibility.finishBuilder(builder, this.orderId, ")");
   }

   public static enum MessageStatus {
      DRIVER,
      WAITING,
      SENT,
      RECEIVED,
      READ;
   }

   public static enum SenderType {
      CLIENT,
      DRIVER;
   }
}
