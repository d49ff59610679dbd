/*
 * Wraps a date, era, zone or date-time value with a one-byte type tag so it can pass through Java
 * serialization in a compact form. writeExternal writes the tag and then the fields for that tag.
 * readExternal reads the tag and rebuilds the value in the same field order. readResolve then
 * swaps the holder for the rebuilt value, so the reader gets the value rather than the holder. The
 * public no-argument constructor is what Externalizable instantiates before readExternal; the
 * two-argument one prepares a holder for writing.
 */
package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.StreamCorruptedException;

/**
 * 用于序列化
 */
public final class SerializableChronoHolder implements Externalizable {

    /**
     * If this changes, streams written with the old value fail to deserialize with
     * InvalidClassException.
     */
    public static final long serialVersionUID = 7857518227608961174L;

    //类型代码
    public byte typeTag;
    /**
     * Must match typeTag's type, or writeExternal throws ClassCastException.
     */
    public Object value;

    /**
     * 无参构造函数
     */
    public SerializableChronoHolder() {
    }

    /**
     * Called by Java serialization after readExternal, so the holder itself never reaches the
     * caller.
     */
    private Object readResolve() {
        return this.value;
    }


    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        typeTag = in.readByte();
        Object v = switch (typeTag) {
            case 1:
                yield DateTypeA.read(in);
            case 2:
                yield EraTypeA.read(in);
            case 3:
                yield DateTypeB.read(in);
            case 4:
                yield EraEnumA.fromByte(in.readByte());
            case 5:
                // Adds 1911 to the stored year, so 112 becomes 2023; month and day are then read
                // as single bytes in the order the writer emits them.
                yield new DateTypeC(DateFactory.of
                        (
                                in.readInt() + 1911,
                                in.readByte(),
                                in.readByte()
                        ));
            case 6:
                yield EraEnumB.fromByte(in.readByte());
            case 7:
                // Subtracts 543 from the stored year, so 2566 becomes 2023.
                yield new DateTypeD(DateFactory.of
                        (
                                in.readInt() - 543,
                                in.readByte(),
                                in.readByte()
                        ));
            case 8:
                yield EraEnumC.fromByte(in.readByte());
            case 11:
                yield ZoneTypeA.read(in);
            case 12:
                // The nested objects are read in the same order that writeExternal writes them:
                // date, then time, then zone for tag 13.
                yield ((ChronoTypeA) in.readObject()).atTime((LocalTime) in.readObject());
            case 13:
                yield ((ChronoTypeB) in.readObject()).atTime((TimeTypeA) in.readObject())
                        .atZone((SystemZone) in.readObject());
            default:
                // Tags 9, 10 and anything outside 1 to 13 are rejected.
                throw new StreamCorruptedException("Unknown serialized type");
        };
        this.value = v;
    }

    @Override
    public void writeExternal(ObjectOutput out) {
        // The method declares no IOException, so every failure, including I/O, is rethrown
        // unchanged through sneakyThrow.
        byte t = typeTag;
        Object v = this.value;
        try {
            out.writeByte(t);
            switch (t) {
                case 1: {
                    DateAccessor date = (DateTypeA) v;
                    out.writeInt(date.get(DateField.YEAR));
                    out.writeByte(date.get(DateField.MONTH_OF_YEAR));
                    out.writeByte(date.get(DateField.DAY_OF_MONTH));
                    break;
                }
                case 2:
                    out.writeByte(((EraTypeA) v).value);
                    break;
                case 3: {
                    DateAccessor date = (DateTypeB) v;
                    out.writeInt(date.get(DateField.YEAR));
                    out.writeByte(date.get(DateField.MONTH_OF_YEAR));
                    out.writeByte(date.get(DateField.DAY_OF_MONTH));
                    break;
                }
                case 4:
                    out.writeByte(((EraEnumA) v).ordinal());
                    break;
                case 5: {
                    DateAccessor date = (DateTypeC) v;
                    out.writeInt(date.get(DateField.YEAR));
                    out.writeByte(date.get(DateField.MONTH_OF_YEAR));
                    out.writeByte(date.get(DateField.DAY_OF_MONTH));
                    break;
                }
                case 6:
                    out.writeByte(((EraEnumB) v).ordinal());
                    break;
                case 7: {
                    DateAccessor date = (DateTypeD) v;
                    out.writeInt(date.get(DateField.YEAR));
                    out.writeByte(date.get(DateField.MONTH_OF_YEAR));
                    out.writeByte(date.get(DateField.DAY_OF_MONTH));
                    break;
                }
                case 8:
                    out.writeByte(((EraEnumC) v).ordinal());
                    break;
                case 11:
                    out.writeUTF(((ZoneTypeA) v).text());
                    break;
                case 12:
                    DateTime dateTime = (DateTime) v;
                    out.writeObject(dateTime.date);
                    out.writeObject(dateTime.time);
                    break;
                case 13:
                    ZonedHolder zonedHolder = (ZonedHolder) v;
                    out.writeObject(zonedHolder.date);
                    out.writeObject(zonedHolder.time);
                    out.writeObject(zonedHolder.zone);
                    break;
                default:
                    // An unknown tag is caught by the catch below as well and leaves through
                    // sneakyThrow, after the tag byte has already been written.
                    throw new InvalidClassException("Unknown serialized type");
            }
        } catch (Throwable x) {
            throw sneakyThrow(x);
        }
    }

    public SerializableChronoHolder(byte typeTag, Object value) {
        this.typeTag = typeTag;
        this.value = value;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so this throws any Throwable as is; the RuntimeException return
        // type only lets callers write throw sneakyThrow(x).
        throw (T) thrown;
    }
}
