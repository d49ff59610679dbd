package unnamed;

/**
 * Has no members. Only the bound on T constrains implementers.
 */
public interface Bindable<T extends ld0> {
}
