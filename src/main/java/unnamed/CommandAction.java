/*
 * Stores a name, value and flag; each time apply runs, it passes them with the target to vm1.q
 * unchanged.
 */
package unnamed;

public class CommandAction implements DataCollectionManager.Command {
    public final boolean flag;
    public final String name;
    public final String value;

    public CommandAction(DataCollectionManager owner, String name, String value, boolean flag) {
        this.name = name;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public void apply(um1 target) {
        vm1.q(target, this.name, this.value, this.flag);
    }
}
