/*
 * A Kotlin property reference whose name, signature and owner come from public fields set by the
 * caller. Reading its value calls the getter of the reflected property.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference0;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty0;

public class DerivedValue extends PropertyReference0 {
    public KDeclarationContainer source;
    public String subtitle;
    public String title;

    @Override
    public String getName() {
        return this.title;
    }

    @Override
    public KDeclarationContainer getOwner() {
        return this.source;
    }

    @Override
    public Object get() {
        // The reflected object must be a KProperty0, or the cast throws ClassCastException. Its
        // getter is called with no arguments.
        return ((KProperty0) getReflected()).getGetter().call();
    }

    @Override
    public String getSignature() {
        return this.subtitle;
    }
}
