/*
 * Supplies the Session through a static shared instance. A SessionSupplier is wrapped in
 * SupplierDelegate and passed to CoroutineUtils.memoize, and get returns whatever that supplier
 * gives.
 */
package unnamed;

import java.util.function.Supplier;

public final class SessionProvider implements Supplier {
   public static SessionProvider instance = new SessionProvider();
   
   public final Supplier<Session> supplier;
   
   public SessionProvider() {
      final SessionSupplier session = new SessionSupplier();
      final SupplierDelegate delegate = new SupplierDelegate(session);
      this.supplier = CoroutineUtils.memoize(delegate);
   }
   
   @Override
   public final Object get() {
      return supplier.get();
   }
}
