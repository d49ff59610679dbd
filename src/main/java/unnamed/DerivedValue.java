package unnamed;

/**
 * Reads the value through the target's getter on every get call. Nothing is cached here.
 */
public class DerivedValue extends ValueReference {
    public KDeclarationContainer source;
    public String subtitle;
    public String title;

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public KDeclarationContainer getSource() {
        return this.source;
    }

    @Override
    public Object get() {
        return ((CachedData) getTarget()).getGetter().call();
    }

    @Override
    public String getSubtitle() {
        return this.subtitle;
    }
}
