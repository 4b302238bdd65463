/*
 * Exposes the first size bytes of a wrapped array as a fixed-length byte sequence that starts at
 * offset 0, with one bounds-checked reader and one unchecked reader.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

public final class BoundedByteArray extends ByteArrayBase {
    public final int size;

    public BoundedByteArray(byte[] bytes, int offset, int size) {
        super(bytes);
        Checks.checkBounds(0, size, bytes.length);
        this.size = size;
    }

    @Override
    public final byte byteAt(int index) {
        int size = this.size;
        // Negative when index < 0 or index >= size.
        if (((size - (index + 1)) | index) < 0) {
            if (index < 0) {
                StringBuilder sb = new StringBuilder(StringDecrypter.decrypt("}|{y~"));
                sb.append(index);
                throw new ArrayIndexOutOfBoundsException(sb.toString());
            }
            StringBuilder message = new StringBuilder(StringDecrypter.decrypt("}|{y}"));
            message.append(index);
            message.append(StringDecrypter.decrypt("x}"));
            message.append(size);
            throw new ArrayIndexOutOfBoundsException(message.toString());
        }
        return this.bytes[index];
    }

    @Override
    public final byte unsafeByteAt(int index) {
        return this.bytes[index];
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final int offset() {
        return 0;
    }
}
