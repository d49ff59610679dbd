/*
 * Callback that receives a text result together with a Range and an untyped payload.
 */
package unnamed;

public interface TextResultCallback {
  void onTextResult(CharSequence text, Range range, Object payload);
}
