/*
 * Base for event dispatchers; subclasses supply dispatch and may use target and started.
 */
package unnamed;

public abstract class Dispatcher {

    public DispatchTarget target;
    public boolean started = false;

    public abstract void dispatch(DispatchEvent event);
}
