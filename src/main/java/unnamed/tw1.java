/*
 * Captures a generic type at runtime as Gson's canonical Type, together with its raw class and a
 * cached hash. The type comes either from an anonymous subclass's type argument or from a Type
 * passed in.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import com.google.gson.internal.$Gson$Types;

public class tw1<T> {

    public final Type type;

    public final Class<? super T> rawType;

    public final int hash;

    public tw1() {
        Type optType = getClass().getGenericSuperclass();

        // Creating a tw1 directly, with no subclass that fills in T, leaves a plain Class as the
        // generic superclass and fails here.
        if (optType instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }

        this.type = $Gson$Types.canonicalize(((ParameterizedType) optType).getActualTypeArguments()[0]);
        rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        // The hash is computed once at construction and returned by hashCode.
        hash = this.type.hashCode();
    }

    public tw1(Type optType) {
        // A null type raises NullPointerException.
        if (optType == null) throw null;
        type = $Gson$Types.canonicalize(optType);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(type);
        this.hash = type.hashCode();
    }

    @Override
    public final boolean equals(Object o) {
        // Two instances are equal when $Gson$Types.equals matches their canonical types, so the
        // two constructors can produce equal objects.
        return o instanceof tw1
                && $Gson$Types.equals(type, ((tw1<?>) o).type);
    }

    @Override
    public final int hashCode() {
        return hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }

}
