/*
 * Immutable value holding the threads, exception, signal and binaries of a crash-report execution,
 * with value-based equals, hashCode and toString. The constructor also takes an extras argument
 * but does not store it, so all three methods cover only the four stored fields.
 */
package unnamed;

import unnamed.CrashReport.Session.Event.Application.ExecutionBase;

public final class Execution extends ExecutionBase {
    public final ImmutableList<ExecutionThread> threads;
    public final ExecutionException exception;
    public final ExecutionSignal signal;
    public final ImmutableList<ExecutionBinary> binaries;

    public Execution(ImmutableList<ExecutionThread> threads, ExecutionException exception, ExecutionSignal signal, ImmutableList<ExecutionBinary> binaries, ExecutionExtras executionExtras) {
        this.threads = threads;
        this.exception = exception;
        this.signal = signal;
        this.binaries = binaries;
    }

    @Override
    public boolean equals(Object object) {
        boolean z = false;
        if (object == this) {
            return true;
        }
        if (object instanceof ExecutionBase) {
            ExecutionBase executionBase = (ExecutionBase) object;
            // Two executions are equal only when all four stored fields are equal by their own
            // equals methods.
            if (this.threads.equals(((Execution) executionBase).threads) && this.exception.equals(((Execution) executionBase).exception) && this.signal.equals(((Execution) executionBase).signal) && this.binaries.equals(((Execution) executionBase).binaries)) {
                z = true;
            }
            return z;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the four field hashes in declaration order, multiplying by 1000003 and combining
        // with XOR. It uses the same fields that equals compares, so equal objects get equal
        // hashes.
        return ((((((this.threads.hashCode() ^ 1000003) * 1000003) ^ this.exception.hashCode()) * 1000003) ^ this.signal.hashCode()) * 1000003) ^ this.binaries.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = BooleanVisibility.newStringBuilder("Execution{threads=");
        sb.append(this.threads);
        sb.append(", exception=");
        sb.append(this.exception);
        sb.append(", signal=");
        sb.append(this.signal);
        sb.append(", binaries=");
        sb.append(this.binaries);
        sb.append("}");
        return sb.toString();
    }
}
