/*
 * Holds the eleven fields of a conditional user property and writes them to a Parcel. The copy
 * constructor takes every field from another instance, while the second constructor takes each one
 * as an argument. CREATOR, a z81, serves as the type's Parcelable.Creator. writeToParcel places
 * the fields between nk.a and nk.R0 under numbers 2 to 12, in declaration order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable set of parameters for a conditionally set user property.
 */
public final class ConditionalUserPropertyParcel extends eb0 {

    public ConditionalUserPropertyParcel(ConditionalUserPropertyParcel conditionalUserProperty) {
        // nk.n receives the source before any of its fields are read.
        nk.n(conditionalUserProperty);
        packageName = conditionalUserProperty.packageName;
        name = conditionalUserProperty.name;
        // value and the three jy0 fields are assigned by reference, so the copy and the source
        // share those objects.
        value = conditionalUserProperty.value;
        creationTimestamp = conditionalUserProperty.creationTimestamp;
        active = conditionalUserProperty.active;
        triggerEventName = conditionalUserProperty.triggerEventName;
        triggerEvent = conditionalUserProperty.triggerEvent;
        triggerTimeout = conditionalUserProperty.triggerTimeout;
        timedOutEvent = conditionalUserProperty.timedOutEvent;
        timeToLive = conditionalUserProperty.timeToLive;
        expiredEvent = conditionalUserProperty.expiredEvent;
    }

    public ConditionalUserPropertyParcel(String packageName,
                                         String name,
                                         h81 value,
                                         long creationTimestamp,
                                         boolean active,
                                         String triggerEventName,
                                         jy0 triggerEvent,
                                         long triggerTimeout,
                                         jy0 timedOutEvent,
                                         long timeToLive,
                                         jy0 expiredEvent) {
        this.packageName = packageName;
        this.name = name;
        this.value = value;
        this.creationTimestamp = creationTimestamp;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.triggerEvent = triggerEvent;
        this.triggerTimeout = triggerTimeout;
        this.timedOutEvent = timedOutEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }

    /**
     * Android finds a Parcelable's CREATOR by this static field name to rebuild instances from a
     * Parcel.
     */
    public static final Parcelable.Creator<ConditionalUserPropertyParcel> CREATOR = new z81();

    public String packageName;
    public String name;
    public h81 value;
    public long creationTimestamp;
    public boolean active;
    public String triggerEventName;
    public jy0 triggerEvent;
    public long triggerTimeout;
    public jy0 timedOutEvent;
    public long timeToLive;
    public jy0 expiredEvent;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start value from nk.a is passed back to nk.R0 at the end, so every field write must
        // stay between these two calls.
        int start = nk.a(parcel);
        // H0 writes the three strings, G0 with flags writes value and the three jy0 objects, F0
        // writes the longs and v0 writes the boolean; number 1 is not used, and changing a number
        // changes the written layout.
        nk.H0(parcel, 2, packageName, false);
        nk.H0(parcel, 3, name, false);
        nk.G0(parcel, 4, value, flags, false);
        nk.F0(parcel, 5, creationTimestamp);
        nk.v0(parcel, 6, active);
        nk.H0(parcel, 7, triggerEventName, false);
        nk.G0(parcel, 8, triggerEvent, flags, false);
        nk.F0(parcel, 9, triggerTimeout);
        nk.G0(parcel, 10, timedOutEvent, flags, false);
        nk.F0(parcel, 11, timeToLive);
        nk.G0(parcel, 12, expiredEvent, flags, false);
        nk.R0(parcel, start);
    }
}
