package unnamed;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

/**
 * Each field is written as a header (size, then id) followed by its value. The size is patched in
 * when the next field starts or when a() is called.
 */
public class ParcelWriter extends VersionedParcel {
    public final String indent;
    public final Parcel parcel;

    // Start of each field's header, where its size is written once the field is done
    public final SparseIntArray fieldOffsets = new SparseIntArray();
    public int currentField = -1;
    public final int startPosition;
    public final int endPosition;
    public int position = 0;
    public int nextFieldId = -1; // -1 until a field header has been read

    public ParcelWriter(Parcel p) {
        this(p, p.dataPosition(), p.dataSize(), "",
                new ArrayMap<String, Method>(),
                new ArrayMap<String, Method>(),
                new ArrayMap<String, Class>());
    }

    public ParcelWriter(Parcel p, int start, int end, String prefix,
                        ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache,
                        ArrayMap<String, Class> cacheClassses) {
        super(readCache, writeCache, cacheClassses);
        parcel = p;
        startPosition = start;
        endPosition = end;
        position = start;
        indent = prefix;
    }

    @Override
    public void a() {
        // Nothing to patch before the first field. The stored size counts from the header start,
        // so it includes the 8 header bytes.
        if (currentField >= 0) { // Something has already been written, update the size
            final int offset = fieldOffsets.get(currentField);
            final int pos = parcel.dataPosition(); // The current position
            parcel.setDataPosition(offset); // Write the size at the beginning of this field
            parcel.writeInt(pos - offset);
            parcel.setDataPosition(pos); // Move back to where we left off
        }
    }

    @Override
    public VersionedParcel b() {
        // The child starts at the current data position. It ends at this writer's end if no field
        // has been read yet, otherwise at the current position.
        return new ParcelWriter(parcel, parcel.dataPosition(),
                (position == startPosition) ? endPosition : position,
                indent + "  ",
                a, b, c);
    }

    @Override
    public boolean h(int fieldId) {
        // Only walks forward from position and never moves back, so fields must be asked for in
        // the order they were written.
        while (true) {
            if (position < endPosition) {
                if (nextFieldId == fieldId) {
                    return true;
                }
                String fieldIdString = String.valueOf(nextFieldId);
                String valueString = String.valueOf(fieldId);

                // Compare to 0 to check that fieldIdString > valueString
                if (fieldIdString.compareTo(valueString) > 0) {
                    // The field we're looking for isn't here
                    return false;
                }

                // Skip the value
                parcel.setDataPosition(position);
                // The size includes the header, so adding it lands on the next header.
                final int size = parcel.readInt();
                nextFieldId = parcel.readInt();
                position += size;
            } else {
                // Reached the end of the Parcel without finding it
                return nextFieldId == fieldId;
            }
        }
    }

    @Override
    public void l(int fieldId) {
        a();
        currentField = fieldId;
        // Records where the header starts, so that a() can write the size there later.
        fieldOffsets.put(fieldId, parcel.dataPosition());
        parcel.writeInt(0); // We don't know the size yet, write 0
        parcel.writeInt(fieldId);
    }
}
