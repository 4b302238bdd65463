package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

/**
 * Writes numbers of 8, 16 and 32 bits to a stream in a byte order that can change between
 * writes, as TIFF data within a JPEG needs.
 */
public final class ExifWriter extends FilterOutputStream {
    public ByteOrder byteOrder;

    public ExifWriter(OutputStream out, ByteOrder byteOrder) {
        super(out);
        this.byteOrder = byteOrder;
    }

    public void setByteOrder(ByteOrder byteOrder) {
        this.byteOrder = byteOrder;
    }

    @Override
    public void write(byte[] bytes) throws IOException {
        out.write(bytes);
    }

    @Override
    public void write(byte[] bytes, int offset, int length) throws IOException {
        out.write(bytes, offset, length);
    }

    public void writeByte(int value) throws IOException {
        out.write(value);
    }

    public void writeShort(short value) throws IOException {
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            out.write(value & 0xFF);
            out.write((value >>> 8) & 0xFF);
        } else {
            out.write((value >>> 8) & 0xFF);
            out.write(value & 0xFF);
        }
    }

    public void writeInt(int value) throws IOException {
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            out.write(value & 0xFF);
            out.write((value >>> 8) & 0xFF);
            out.write((value >>> 16) & 0xFF);
            out.write((value >>> 24) & 0xFF);
        } else {
            out.write((value >>> 24) & 0xFF);
            out.write((value >>> 16) & 0xFF);
            out.write((value >>> 8) & 0xFF);
            out.write(value & 0xFF);
        }
    }

    public void writeUnsignedShort(int value) throws IOException {
        writeShort((short) value);
    }

    public void writeUnsignedInt(long value) throws IOException {
        writeInt((int) value);
    }
}
