/*
 * Holds a message as a parsed object, as encoded bytes, or as both, and produces the form that is
 * asked for. getBytes encodes the held message under the instance lock and caches the result.
 * setValue installs a message only when none is held yet. equals compares parsed messages when
 * possible and falls back to comparing bytes when neither side has one.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfo;

public class LazyValue {
    static {
        ProtoRegistry.ensureLoaded();
    }

    public volatile ProtoBytes valueBytes;

    public volatile MessageLite value;

    /**
     * Uses the cached bytes' size when present, so the message is not re-measured, and reports 0
     * when neither form is held.
     */
    public final int getSerializedSize() {
        if (valueBytes != null)
            return valueBytes.size();
        if (value != null)
            return value.getSerializedSize();
        return 0;
    }

    /**
     * Double-checked locking means only the first caller's message is stored; later calls ignore m
     * and return the stored one.
     */
    public final MessageLite setValue(MessageLite m) {
        if (value == null)
            synchronized (this) {
                if (value == null)
                    try {
                        if (false) {
                            throw (zzfo) null;
                        }
                        value = m;
                        valueBytes = ProtoBytes.EMPTY;
                    } catch (zzfo e) {
                        value = m;
                        valueBytes = ProtoBytes.EMPTY;
                    }
            }
        return value;
    }

    /**
     * Double-checked locking means encoding happens at most once; a holder with no message caches
     * the empty byte string instead.
     */
    public final ProtoBytes getBytes() {
        if (valueBytes != null)
            return valueBytes;
        synchronized (this) {
            if (valueBytes != null)
                return valueBytes;
            if (value == null)
                valueBytes = ProtoBytes.EMPTY;
            else
                valueBytes = value.toByteString();
            return valueBytes;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof LazyValue))
            return false;
        LazyValue other = (LazyValue) o;
        MessageBase mine = value;
        MessageBase theirs = other.value;
        if ((mine == null) && (theirs == null))
            return getBytes().equals(other.getBytes());
        if ((mine != null) && (theirs != null))
            return mine.equals(theirs);
        // When only one side is parsed, the other side is given the parsed side's default instance
        // before comparing.
        if (mine != null)
            return mine.equals(other.setValue(mine.getDefaultType()));
        return setValue(theirs.getDefaultType()).equals(theirs);
    }

    /**
     * The same value for every instance can never contradict equals, whichever form equals ends up
     * comparing.
     */
    @Override
    public int hashCode() {
        return 1;
    }
}
