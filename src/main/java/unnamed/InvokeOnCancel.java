/*
 * Wraps a Kotlin handler so that it runs on cancellation. onCancel passes the cause straight to
 * the handler. invoke does the same when this object is called as a function, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.DebugStringsKt;

public final class InvokeOnCancel extends AbstractComponentBase {
    /**
     * The handler itself.
     */
    public final Function1<Throwable, Unit> handler;

    /**
     * Construct a new InvokeOnCancel with the given {@code handler}.
     * @param handler a {@link Function1}.
     */
    public InvokeOnCancel(Function1<? super Throwable, Unit> handler) {
        // A null handler fails fast, because checkNotNullParameter throws on null, so the throw
        // null after it is not reached.
        if (handler != null) {
            this.handler = (Function1<Throwable, Unit>) handler;
        } else {
            Intrinsics.checkNotNullParameter(handler, "handler");
            throw null;
        }
    }

    @Override
    public Object invoke(Object o) {
        Throwable p1 = (Throwable)o;
        this.handler.invoke(p1);
        return Unit.INSTANCE;
    }

    @Override
    public void onCancel(Throwable cause) {
        this.handler.invoke(cause);
    }

    @Override
    public String toString() {
        // Builds text such as InvokeOnCancel[Name@hex], using the handler's simple class name and
        // this object's hex address.
        return LayoutUtils.newStringBuilder("InvokeOnCancel[").append(DebugStringsKt.getClassSimpleName(this.handler)).append('@').append(DebugStringsKt.getHexAddress(this)).append(']').toString();
    }
}
