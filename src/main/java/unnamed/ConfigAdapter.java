/*
 * An adapter that passes its host to BaseAdapter and adds no behavior of its own.
 */
package unnamed;

public class ConfigAdapter extends BaseAdapter {
    public ConfigAdapter(AdapterHost adapterHost) {
        super(adapterHost);
    }
}
