/*
 * Turns raw command text into UI events. parseCode recognises a showAlert command, strips its
 * message down to bare text and posts it on eventData, which getEvents hands to observers as
 * LiveData. Other commands post nothing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;
import kotlin.text.StringsKt;

public final class DialogCommandHandler implements RawCommandSource {
   public final SingleLiveEvent<SocketCodeExecutionData> eventData = new SingleLiveEvent<>();

   @Override
   public void parseCode(String rawCode) {
      if (rawCode == null) {
         Intrinsics.checkNotNullParameter(rawCode, "rawCode");
         throw null;
      }

      try {
         if (StringsKt.startsWith(rawCode, "showAlert", true)) {
            // Keeps the text from the first '(' onward. With no '(' indexOf gives -1, so substring
            // throws and the catch below drops the command.
            String argument = rawCode.substring(StringsKt.indexOf(rawCode, '(', 0, false));
            Intrinsics.checkNotNullExpressionValue(argument, "(this as java.lang.String).substring(startIndex)");
            // Keep only the alert text, without quotes or parentheses.
            String code = argument;
            // Example: showAlert('Hi') gives "('Hi')" here and "Hi" after the four replacements.
            code = StringsKt.replace(code, "'", "", false);
            code = StringsKt.replace(code, "\"", "", false);
            code = StringsKt.replace(code, "(", "", false);
            code = StringsKt.replace(code, ")", "", false);
            this.eventData.postValue(new SocketCodeExecutionData(RawCommandSource.EventType.EVENT_SHOW_INFO_DIALOG, code));
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public LiveData<SocketCodeExecutionData> getEvents() {
      return this.eventData;
   }
}
