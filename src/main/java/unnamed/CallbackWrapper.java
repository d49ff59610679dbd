/*
 * Wraps a BaseAdapter so it can be passed wherever a CallbackHost.Callback is expected.
 */
package unnamed;

public class CallbackWrapper implements CallbackHost.Callback
{
    public final BaseAdapter adapter;

    public CallbackWrapper(BaseAdapter adapter)
    {
        this.adapter = adapter;
    }
}
