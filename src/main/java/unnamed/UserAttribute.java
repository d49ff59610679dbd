/*
 * A parcelable user attribute: a named, timestamped value that is a Long, a Double, a String or
 * none, with an optional tag. The public constructors require a non-empty name and store the value
 * in one of three nullable fields; getValue returns whichever field is set. writeToParcel writes
 * numbered fields through ParcelWriter2. The eight-argument constructor takes those fields
 * directly; for version 1 it builds the double from a Float.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class UserAttribute extends AbstractSafeParcelable {
    /**
     * Parcelable requires this static CREATOR to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<UserAttribute> CREATOR = new AttributeCreator();

    /**
     * Set to 2 by the public constructors, and taken as given by the parceling constructor.
     */
    public final int version;
    public final String stringValue;
    public final Long longValue;
    public final String name;
    public final Double doubleValue;
    public final String tag;
    public final long timestampMillis;

    public UserAttribute(AttributeBuilder builder) {
        this(builder.name, builder.timestampMillis, builder.value, builder.tag);
    }

    /**
     * Checks Long first, then Double, then String. The public constructors set at most one of
     * these fields, so the order only matters for objects built by the parceling constructor.
     */
    public final Object getValue() {
        Long l = this.longValue;
        if (l != null) {
            return l;
        }
        Double d = this.doubleValue;
        if (d != null) {
            return d;
        }
        String str = this.stringValue;
        if (str != null) {
            return str;
        }
        return null;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Writes fields 1 to 8 in order under one object header. The nullable long and double are
        // written only when present, each with a header naming field 4 or 8 and 8 bytes of data;
        // slot 5 is always passed a null Float.
        int header = ParcelWriter2.beginObjectHeader(parcel);
        ParcelWriter2.writeInt(parcel, 1, this.version);
        ParcelWriter2.writeString(parcel, 2, this.name, false);
        ParcelWriter2.writeLong(parcel, 3, this.timestampMillis);
        Long l = this.longValue;
        if (l != null) {
            ParcelWriter2.writeHeader(parcel, 4, 8);
            parcel.writeLong(l.longValue());
        }
        ParcelWriter2.writeFloat(parcel, 5, null, false);
        ParcelWriter2.writeString(parcel, 6, this.stringValue, false);
        ParcelWriter2.writeString(parcel, 7, this.tag, false);
        Double d = this.doubleValue;
        if (d != null) {
            ParcelWriter2.writeHeader(parcel, 8, 8);
            parcel.writeDouble(d.doubleValue());
        }
        ParcelWriter2.finishObjectHeader(parcel, header);
    }

    /**
     * The value decides which field is filled: null leaves all three empty, Long, String and
     * Double each fill their own field, and any other type throws IllegalArgumentException. For
     * example, 5L is stored as longValue, while an Integer 5 throws.
     */
    public UserAttribute(String str, long j, Object obj, String str2) {
        ParcelWriter2.checkNotEmpty(str);
        this.version = 2;
        this.name = str;
        this.timestampMillis = j;
        this.tag = str2;
        if (obj == null) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (obj instanceof Long) {
            this.longValue = (Long) obj;
            this.doubleValue = null;
            this.stringValue = null;
        } else if (obj instanceof String) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = (String) obj;
        } else if (obj instanceof Double) {
            this.longValue = null;
            this.doubleValue = (Double) obj;
            this.stringValue = null;
        } else {
            throw new IllegalArgumentException("User attribute given of un-supported type");
        }
    }

    /**
     * Builds an attribute with only a name: timestamp 0, no value and no tag.
     */
    public UserAttribute(String str) {
        ParcelWriter2.checkNotEmpty(str);
        this.version = 2;
        this.name = str;
        this.timestampMillis = 0;
        this.longValue = null;
        this.doubleValue = null;
        this.stringValue = null;
        this.tag = null;
    }

    /**
     * Sets the fields directly without checking the name. For version 1 the double comes from the
     * Float f and d is ignored, so f = 1.5f gives 1.5. Any other version takes d and ignores f.
     */
    public UserAttribute(int i, String str, long j, Long l, Float f, String str2, String str3, Double d) {
        this.version = i;
        this.name = str;
        this.timestampMillis = j;
        this.longValue = l;
        if (i == 1) {
            this.doubleValue = f != null ? Double.valueOf(f.doubleValue()) : null;
        } else {
            this.doubleValue = d;
        }
        this.stringValue = str2;
        this.tag = str3;
    }
}
