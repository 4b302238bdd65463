package unnamed;

/** Bytes kept in an array that starts at offset(). */
public class ByteArrayBase extends ByteSource {
    public final byte[] bytes;

    public ByteArrayBase(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte byteAt(int index) {
        return bytes[offset() + index];
    }

    public byte unsafeByteAt(int index) {
        return bytes[offset() + index];
    }

    @Override
    public int size() {
        return bytes.length;
    }

    public int offset() {
        return 0;
    }
}
