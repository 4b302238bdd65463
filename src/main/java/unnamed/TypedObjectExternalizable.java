/*
 * Serialises a value with a one-byte type tag followed by the value's own encoding, using the same
 * tag table for reading and writing. The tags in use are 1 to 8, 64 and 66 to 69, and any other
 * tag fails on read and on write. As an Externalizable wrapper, it writes through writeTyped,
 * reads back through readTyped, and after deserialisation readResolve swaps itself for the decoded
 * value, so readers get the value rather than the wrapper.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.Externalizable;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.StreamCorruptedException;

public final class TypedObjectExternalizable implements Externalizable {

    public byte type;
    public Object value;

    /**
     * A public no-argument constructor is needed for Externalizable deserialisation, which then
     * fills both fields in readExternal.
     */
    @SuppressWarnings("unused")
    public TypedObjectExternalizable() {
    }

    public TypedObjectExternalizable(byte type, Object value) {
        this.type = type;
        this.value = value;
    }

    /**
     * Reads the tag byte and then the value, mirroring writeTyped.
     */
    public static Object readObject(DataInput input) throws IOException {
        byte readType = input.readByte();
        return readTyped(readType, input);
    }

    // Reads a value whose type tag has already been read.
    public static Object readTyped(byte type, DataInput input) throws IOException {
        // Each tag picks the reader for its value. For example, tag 3 goes to IntTypeReader. Tag
        // 65 and every value from 9 to 63 fall to the default.
        switch (type) {
            case 1:
                return Duration.readFrom(input);
            case 2:
                return ShortTypeReader.readFrom(input);
            case 3:
                return IntTypeReader.readFrom(input);
            case 4:
                return DateTimeValue.read(input);
            case 5:
                return FloatTypeReader.readFrom(input);
            case 6:
                return DoubleTypeReader.readFrom(input);
            case 7:
                return StringTypeReader.readFrom(input);
            case 8:
                return ByteArrayTypeReader.readFrom(input);
            case 64:
                return NullTypeReader.readFrom(input);
            case 66:
                return ExtendedTypeReader.readFrom(input);
            case 67:
                return ExtendedStringTypeReader.readFrom(input);
            case 68:
                return YearMonth.readFrom(input);
            case 69:
                return ExtendedMapTypeReader.readFrom(input);
            default:
                // An unknown tag means the stream cannot be decoded further, since the length of
                // the value that follows is unknown.
                throw new StreamCorruptedException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t~z"));
        }
    }

    // Writes the type tag followed by the value.
    public static void writeTyped(byte type, Object value, DataOutput output) throws IOException {
        // The tag is written before the switch, so an unknown tag has already emitted one byte
        // when the exception is thrown.
        output.writeByte(type);
        switch (type) {
            // The value must be of the class matching its tag, or the cast throws
            // ClassCastException.
            case 1:
                ((Duration) value).writeTo(output);
                break;
            case 2:
                ((ShortTypeReader) value).writeTo(output);
                break;
            case 3:
                ((IntTypeReader) value).writeTo(output);
                break;
            case 4:
                ((DateTimeValue) value).write(output);
                break;
            case 5:
                ((FloatTypeReader) value).writeTo(output);
                break;
            case 6:
                ((DoubleTypeReader) value).writeTo(output);
                break;
            case 7:
                ((StringTypeReader) value).writeTo(output);
                break;
            case 8:
                ((ByteArrayTypeReader) value).writeTo(output);
                break;
            case 64:
                ((NullTypeReader) value).writeTo(output);
                break;
            case 66:
                ((ExtendedTypeReader) value).writeTo(output);
                break;
            case 67:
                ((ExtendedStringTypeReader) value).writeTo(output);
                break;
            case 68:
                ((YearMonth) value).writeTo(output);
                break;
            case 69:
                ((ExtendedMapTypeReader) value).writeTo(output);
                break;
            default:
                // Thrown for a tag with no known value class.
                throw new InvalidClassException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t~z"));
        }
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        writeTyped(type, value, output);
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException {
        // The type field is set before decoding so it matches the value that is read.
        type = input.readByte();
        value = readTyped(type, input);
    }

    /**
     * Java serialisation calls this after readExternal and returns the decoded value in place of
     * this wrapper.
     */
    private Object readResolve() {
        return value;
    }
}
