package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A JPEG stream with an EXIF segment put right after its start marker, saying the given
 * orientation (1 to 8), so that a decoder turns the image the way its source says. Other
 * streams pass unchanged.
 */
public final class OrientationStream extends FilterInputStream {
    /** APP1 "Exif": a big-endian TIFF header and one IFD entry, 0x0112 SHORT 1 = orientation. */
    public static final byte[] EXIF_SEGMENT = {
            (byte) 0xFF, (byte) 0xE1, 0x00, 0x22,
            'E', 'x', 'i', 'f', 0x00, 0x00,
            'M', 'M', 0x00, 0x2A, 0x00, 0x00, 0x00, 0x08,
            0x00, 0x01,
            0x01, 0x12, 0x00, 0x03, 0x00, 0x00, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x00
    };
    public static final int ORIENTATION_OFFSET = 29;

    public final int orientation;
    public byte[] header;
    public int headerPosition;

    public OrientationStream(InputStream in, int orientation) {
        super(in);
        this.orientation = orientation;
    }

    /** Reads the first two bytes and builds what is sent before the rest of the stream. */
    public void ensureHeader() throws IOException {
        if (header != null) {
            return;
        }
        int first = in.read();
        int second = first == -1 ? -1 : in.read();
        if (first == 0xFF && second == 0xD8 && orientation >= 1 && orientation <= 8) {
            header = new byte[2 + EXIF_SEGMENT.length];
            header[0] = (byte) 0xFF;
            header[1] = (byte) 0xD8;
            System.arraycopy(EXIF_SEGMENT, 0, header, 2, EXIF_SEGMENT.length);
            header[2 + ORIENTATION_OFFSET] = (byte) orientation;
        } else if (first == -1) {
            header = new byte[0];
        } else if (second == -1) {
            header = new byte[] {(byte) first};
        } else {
            header = new byte[] {(byte) first, (byte) second};
        }
    }

    @Override
    public int read() throws IOException {
        ensureHeader();
        if (headerPosition < header.length) {
            return header[headerPosition++] & 0xFF;
        }
        return super.read();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        ensureHeader();
        if (headerPosition < header.length) {
            int count = Math.min(length, header.length - headerPosition);
            System.arraycopy(header, headerPosition, buffer, offset, count);
            headerPosition += count;
            return count;
        }
        return super.read(buffer, offset, length);
    }

    @Override
    public long skip(long n) throws IOException {
        ensureHeader();
        long skipped = 0;
        while (skipped < n && headerPosition < header.length) {
            headerPosition++;
            skipped++;
        }
        return skipped + (skipped < n ? super.skip(n - skipped) : 0);
    }

    @Override
    public boolean markSupported() {
        return false;
    }
}
