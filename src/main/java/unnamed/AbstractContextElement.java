/*
 * Lets Java classes act as a Kotlin coroutine context element by storing only a key and delegating
 * get, fold, plus and minusKey to the interface's DefaultImpls.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class AbstractContextElement implements CoroutineContext.Element {
   /**
    * Identifies this element inside a context; get and minusKey compare against it, so two
    * elements with the same key replace one another when joined with plus.
    */
   public final CoroutineContext.Key<?> key;

   @Override
   public CoroutineContext.Key<?> getKey() {
      return this.key;
   }

   public AbstractContextElement(CoroutineContext.Key<?> key) {
      super();
      this.key = key;
   }

   @Override
   public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> key1) {
      return CoroutineContext.Element.DefaultImpls.get(this, key1);
   }

   @Override
   public <R> R fold(R Initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
      return CoroutineContext.Element.DefaultImpls.fold(this, Initial, operation);
   }

   @Override
   public CoroutineContext plus(CoroutineContext context) {
      return CoroutineContext.Element.DefaultImpls.plus(this, context);
   }

   @Override
   public CoroutineContext minusKey(CoroutineContext.Key<?> key1) {
      return CoroutineContext.Element.DefaultImpls.minusKey(this, key1);
   }
}
