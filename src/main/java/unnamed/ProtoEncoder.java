package unnamed;

import com.google.android.gms.internal.measurement.zzen;

/**
 * Serializes data into a byte buffer of a fixed size.
 */
public final class ProtoEncoder {
    /**
     * Fixed at construction and never resized, so the size given must equal the encoded length
     * exactly.
     */
    public final byte[] buffer;
    public final zzen writer;

    /**
     * Create a new encoder for a new proto message.
     *
     * @param size The exact size of the serialized data.
     */
    public ProtoEncoder(int size, ProtoMessage messageMarker) {
        this.buffer = new byte[size];
        this.writer = zzen.d(buffer);
    }

    // Fails unless the whole buffer has been written.
    public final ProtoBytes build() {
        // A shortfall throws instead of returning partly filled bytes.
        if (writer.a() != 0) {
            throw new IllegalStateException("Did not write as much data as expected.");
        }
        return new ByteArrayProtoBytes(buffer);
    }

}
