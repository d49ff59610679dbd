package unnamed;

import android.util.TypedValue;

/**
 * Takes no arguments. Each invoke returns a new, empty TypedValue.
 */
public final class TypedValueFactory extends LambdaBase implements ResultSupplier {
    public static final TypedValueFactory INSTANCE = new TypedValueFactory();

    public TypedValueFactory() {
        super(0);
    }

    @Override // unnamed.ResultSupplier
    public Object invoke() {
        return new TypedValue();
    }
}
