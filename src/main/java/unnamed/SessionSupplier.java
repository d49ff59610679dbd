/*
 * Each call to get builds a fresh Session, so every call carries its own start time.
 */
package unnamed;

import java.util.function.Supplier;

/**
 * Starts a new Session each time it is asked (SessionProvider keeps the first).
 */
public class SessionSupplier implements Supplier<Session> {
    @Override
    public Session get() {
        return new Session();
    }
}
