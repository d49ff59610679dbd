/*
 * Supplies a StateChecker through a static shared instance, built from a StateCheckerSupplier
 * wrapped in SupplierDelegate and passed to CoroutineUtils.memoize.
 */
package unnamed;

import java.util.function.Supplier;

public final class StateProvider implements Supplier {
   public static StateProvider instance = new StateProvider();
   
   public final Supplier<StateChecker> supplier;
   
   public StateProvider() {
      final StateCheckerSupplier stateChecker = new StateCheckerSupplier();
      final SupplierDelegate delegate = new SupplierDelegate(stateChecker);
      this.supplier = CoroutineUtils.memoize(delegate);
   }
   
   @Override
   public final Object get() {
      return supplier.get();
   }
   
   /**
    * Reads the static instance field at call time, so replacing that field changes what this
    * reports.
    */
   public static boolean isEnabled() {
      return ((StateChecker) StateProvider.instance.get()).isEnabled();
   }
}
