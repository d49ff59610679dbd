/*
 * Wraps an android Bundle as a Parcelable: typed getters read from it, iteration goes over its
 * keys through BundleKeyIterator, and writeToParcel stores a copy of it as field 2 inside an
 * object header written by ParcelWriter2.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

public final class BundleWrapper extends AbstractParcelable implements Iterable<String> {
    public static final Parcelable.Creator<BundleWrapper> CREATOR = new BundleWrapperCreator();
    public final Bundle bundle;
    public final Bundle copyBundle() {
        // A shallow copy, so callers can change the returned Bundle's keys without touching the
        // wrapped one.
        return new Bundle(this.bundle);
    }

    public final Long getLongValue(String key) {
        // Bundle.getLong returns 0 for a missing key, so this never yields null, and an absent key
        // reads as 0.
        return this.bundle.getLong(key);
    }

    public final Double getDoubleValue(String key) {
        return this.bundle.getDouble(key);
    }

    public final String getStringValue(String key) {
        return this.bundle.getString(key);
    }

    @Override
    public final Iterator<String> iterator() {
        Iterator<String> byKey = new BundleKeyIterator(this);
        return byKey;
    }

    @Override
    public final String toString() {
        return this.bundle.toString();
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int pos = ParcelWriter2.beginObjectHeader(dest);
        // Field id 2 must match what BundleWrapperCreator reads back.
        ParcelWriter2.writeBundle(dest, 2, this.copyBundle(), false);
        ParcelWriter2.finishObjectHeader(dest, pos);
    }

    public BundleWrapper(Bundle bundle) {
        this.bundle = bundle;
    }
}
