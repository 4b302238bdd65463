package unnamed;

import java.util.Arrays;

/** An immutable run of bytes, as message fields of type bytes hold them. */
public abstract class ByteSource {
    public static final ByteSource EMPTY = new ByteArrayBase(new byte[0]);

    public static ByteSource copyFrom(byte[] bytes) {
        return new ByteArrayBase(bytes.clone());
    }

    public abstract byte byteAt(int index);

    public abstract int size();

    public byte[] toByteArray() {
        byte[] out = new byte[size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = byteAt(i);
        }
        return out;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteSource && Arrays.equals(toByteArray(), ((ByteSource) o).toByteArray());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(toByteArray());
    }
}
