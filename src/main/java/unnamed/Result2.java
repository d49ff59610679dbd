/*
 * Marks a stored result as failed. exceptionOrNull returns the wrapped Throwable when given a
 * Failure, and null for any other object. Failure compares equal by its exception, hashes by it
 * and prints as Failure(exception).
 */
package unnamed;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class Result2<T> implements Serializable {
    public static final Throwable exceptionOrNull(Object o) {
        if (o instanceof Failure) {
            return ((Failure) o).exception;
        }
        return null;
    }

    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Failure && Intrinsics.areEqual(this.exception, ((Failure) o).exception);
        }

        @Override
        public int hashCode() {
            return this.exception.hashCode();
        }

        @Override
        public String toString() {
            return BooleanVisibility.newStringBuilder("Failure(").append(this.exception).append(')').toString();
        }
    }
}
