/*
 * Completes a String CompletionSource from a registration result. handleResult finishes it with
 * the result's value and returns true when the result is pending, registered or terminal, and
 * returns false otherwise. handleError always returns false and leaves the listener untouched.
 */
package unnamed;

public class RegistrationCallback implements ResultHandler {
   public final CompletionSource<String> listener;
   
   public RegistrationCallback(final CompletionSource<String> listener) {
      this.listener = listener;
   }
   
   @Override
   public boolean handleResult(RegistrationResult result) {
      if (result.isPending() || ((RegisteredResult) result).status == RegistrationStatus.Status.REGISTERED || result.isTerminal()) {
         listener.complete(((RegisteredResult) result).value);
         return true;
      }
      return false;
   }
   
   @Override
   public boolean handleError(RegistrationResult result, Exception exception) {
      return false;
   }
}
