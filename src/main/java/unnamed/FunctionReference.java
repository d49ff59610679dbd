/*
 * Kotlin function reference that carries an arity and a bound receiver. It compares by owner,
 * name, signature and receiver, and subclasses supply the name, owner and signature that equality,
 * hashing and toString read.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KCallable;

public class FunctionReference extends CallableReference implements IndexedResult, ResultCallable {
    public final int arity;

    /**
     * arity is the parameter count reported by getArity, and obj becomes the bound receiver kept
     * by CallableReference.
     */
    public FunctionReference(int arity, Object obj) {
        super(obj);
        this.arity = arity;
    }

    @Override
    public KCallable computeReflected() {
        // The reference serves as its own reflected form.
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Against anything that is not a FunctionReference, equality holds only for a
        // ResultCallable equal to this reference's reflected form from compute().
        if (!(obj instanceof FunctionReference)) {
            return (obj instanceof ResultCallable) && obj.equals(compute());
        }
        FunctionReference functionReference = (FunctionReference) obj;
        if (!(getOwner() != null ? getOwner().equals(functionReference.getOwner())
                : functionReference.getOwner() == null) ||
        !getName().equals(functionReference.getName()) ||
        !getSignature().equals(functionReference.getSignature()) ||
        !Intrinsics.areEqual(this.receiver, functionReference.receiver)) {
            return false;
        }
        return true;
    }

    @Override
    public KCallable getReflected() {
        return (ResultCallable) super.getReflected();
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public int hashCode() {
        // The receiver is left out of the hash, so references that are equal under equals still
        // share a hash.
        return ((((getOwner() == null ? 0 : getOwner().hashCode() * 31) +
                getName().hashCode()) * 31)
                + getSignature().hashCode());
    }

    @Override
    public String toString() {
        // Since computeReflected returns this, compute() normally yields this reference, and the
        // text is built from getName(), e.g. "function handlePasswordResult (Kotlin reflection is
        // not available)".
        KCallable reflected = compute();
        if (reflected != this) {
            return reflected.toString();
        }
        if ("<init>".equals(getName())) {
            return "constructor (Kotlin reflection is not available)";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("function ");
        sb.append(getName());
        sb.append(" (Kotlin reflection is not available)");
        return sb.toString();
    }
}
