package unnamed;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.StreamCorruptedException;

/**
 * The serialized form of the calendar-system values: a type byte (1 a Japanese date, 13 a zoned
 * date-time), then the value's own fields. Deserialization yields the value itself.
 */
public final class SerializationProxy implements Externalizable {
    public byte type;
    public Object object;

    public SerializationProxy() {
    }

    public SerializationProxy(byte type, Object object) {
        this.type = type;
        this.object = object;
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeByte(type);
        switch (type) {
            case 1:
                ((JapaneseDate) object).write(out);
                break;
            case 13:
                ((ZonedDateTimeValue<?>) object).writeExternal(out);
                break;
            default:
                throw new InvalidClassException("Unknown serialized type " + type);
        }
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        type = in.readByte();
        switch (type) {
            case 1:
                object = JapaneseDate.readDate(in);
                break;
            case 13:
                object = ZonedDateTimeValue.readFromStream(in);
                break;
            default:
                throw new StreamCorruptedException("Unknown serialized type " + type);
        }
    }

    private Object readResolve() {
        return object;
    }
}
