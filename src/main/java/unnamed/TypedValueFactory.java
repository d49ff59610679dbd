/*
 * Kotlin no-argument lambda whose invoke returns a new, empty TypedValue each time, shared as a
 * single INSTANCE.
 */
package unnamed;

import android.util.TypedValue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TypedValueFactory extends Lambda implements Function0 {
    public static final TypedValueFactory INSTANCE = new TypedValueFactory();

    public TypedValueFactory() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return new TypedValue();
    }
}
