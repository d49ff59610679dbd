/*
 * Parcelable that carries one package name as field 1 of a parcel object framed by a header.
 * writeToParcel opens the object header, writes the string and then closes the header. CREATOR
 * reverses this, reading fields up to the end position that the header gives. Both sides must use
 * field number 1; otherwise the reader skips the name and builds a query whose packageName is
 * null.
 */
package unnamed;

import android.os.Parcel;

/**
 * Asks whether a package's certificate is a Google one.
 */
public final class CertificatesQuery extends AbstractParcelable {
    public static final android.os.Parcelable.Creator<CertificatesQuery> CREATOR = new android.os.Parcelable.Creator<CertificatesQuery>() {
        @Override
        public CertificatesQuery createFromParcel(Parcel parcel) {
            int end = ParcelWriter2.validateObjectHeader(parcel);
            String packageName = null;
            while (parcel.dataPosition() < end) {
                int header = parcel.readInt();
                // Only the low 16 bits of the header are the field number. Other fields are
                // skipped, and if field 1 appears twice the last value wins.
                if ((header & 0xFFFF) == 1) {
                    packageName = ParcelWriter2.createString(parcel, header);
                } else {
                    ParcelWriter2.skipUnknownField(parcel, header);
                }
            }
            ParcelWriter2.ensureAtEnd(parcel, end);
            // packageName is null when field 1 is missing.
            return new CertificatesQuery(packageName);
        }

        @Override
        public CertificatesQuery[] newArray(int size) {
            return new CertificatesQuery[size];
        }
    };

    public final String packageName;

    public CertificatesQuery(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // start is kept so that finishObjectHeader, called once the field is written, can close
        // the header over everything written after it.
        int start = ParcelWriter2.beginObjectHeader(parcel);
        ParcelWriter2.writeString(parcel, 1, packageName, false);
        ParcelWriter2.finishObjectHeader(parcel, start);
    }
}
