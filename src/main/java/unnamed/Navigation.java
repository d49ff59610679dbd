/*
 * Declares a result type with one Success subtype that carries an int code. It also exposes a
 * single shared Empty instance as the constant EMPTY.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public interface Navigation {

    Navigation.Empty EMPTY = Navigation.Empty.INSTANCE;

    abstract class Result {
        public Result(DefaultConstructorMarker marker) {
        }

        public static final class Success extends Navigation.Result {
            public final int code;

            public Success(int code) {
                // The marker argument is ignored, so null is enough.
                super(null);
                this.code = code;
            }
        }
    }

    final class Empty {
        public static final Navigation.Empty INSTANCE = new Navigation.Empty();
    }
}
