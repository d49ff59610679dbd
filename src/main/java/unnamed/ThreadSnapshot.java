/*
 * Holds one thread's part of a crash report: a name, an importance and a list of frames, fixed at
 * construction. Equality compares all three values, hashCode folds them together with a
 * multiplier, and toString labels each value.
 */
package unnamed;

public final class ThreadSnapshot extends CrashReport.Session.Event.Application.ExecutionBase.ExecutionThread {
    public final String name;
    public final int importance;
    public final ImmutableList<CrashReport.Session.Event.Application.ExecutionBase.ExecutionThread.Frame> frames;

    public ThreadSnapshot(String name, int importance, ImmutableList<CrashReport.Session.Event.Application.ExecutionBase.ExecutionThread.Frame> frames, ThreadSnapshot$Builder builder) {
        this.name = name;
        this.importance = importance;
        this.frames = frames;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any ExecutionThread argument is cast to ThreadSnapshot, so equality is defined only
        // between instances of this class.
        if (obj instanceof CrashReport.Session.Event.Application.ExecutionBase.ExecutionThread) {
            CrashReport.Session.Event.Application.ExecutionBase.ExecutionThread threadVar = (CrashReport.Session.Event.Application.ExecutionBase.ExecutionThread) obj;
            // Two snapshots are equal only when name, importance and frames all match; name and
            // frames are compared with equals.
            if (!this.name.equals(((ThreadSnapshot) threadVar).name) || this.importance != ((ThreadSnapshot) threadVar).importance || !this.frames.equals(((ThreadSnapshot) threadVar).frames)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 between XORs, with int overflow wrapping. For example, h =
        // (name.hashCode() ^ 1000003) * 1000003, then h = (h ^ importance) * 1000003, and the
        // result is h ^ frames.hashCode().
        return ((((this.name.hashCode() ^ 1000003) * 1000003) ^ this.importance) * 1000003) ^ this.frames.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = BooleanVisibility.stringBuilder("Thread{name=");
        // The fields follow the prefix in declaration order, each with its label, ending with a
        // closing brace.
        sb.append(this.name);
        sb.append(", importance=");
        sb.append(this.importance);
        sb.append(", frames=");
        sb.append(this.frames);
        sb.append("}");
        return sb.toString();
    }
}
