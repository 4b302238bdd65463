/*
 * Rewrites a JPEG byte stream as it is written, putting an APP1 Exif segment built from exifData
 * right after the start-of-image marker. write(byte[],int,int) runs a state machine that accepts
 * pieces of any size: headerBuffer gathers a marker and its length across calls, and pending
 * counts carry payload bytes still to drop or copy. Before the first start-of-frame marker, other
 * segments are copied whole and the first APP1 met is dropped. Once either is reached, everything
 * after passes through unchanged.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.BufferedOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;

public final class ExifOutputStream extends FilterOutputStream {

    public static final byte[] EXIF_HEADER = "Exif\0\0".getBytes(TiffValue.ASCII);
    public final ExifData exifData;

    /**
     * When a payload spans several write calls, the bytes still to drop or copy carry over in
     * these two counts.
     */
    public int pendingSkip;
    public int pendingCopy;

    public final byte[] singleByte = new byte[1];
    /**
     * Holds a marker and its 2-byte length across calls; ByteBuffer's default big-endian order
     * matches JPEG.
     */
    public final ByteBuffer headerBuffer = ByteBuffer.allocate(4);
    // 0: expecting the start marker, 1: reading segment headers, 2: passing data through
    public int state = 0;

    public static final class Markers {

        public static boolean isSofMarker(short marker) {
            // The range test works on signed shorts because all these markers are negative and
            // keep their order, for example FFC0 is -64 and FFCF is -49.
            return marker >= (short) 0xFFC0 && marker <= (short) 0xFFCF
                    && marker != (short) 0xFFC4 && marker != (short) 0xFFC8 && marker != (short) 0xFFCC;
        }
    }

    public ExifOutputStream(OutputStream out, ExifData exifData) {
        super(new BufferedOutputStream(out, 65536));
        this.exifData = exifData;
    }

    /**
     * Takes only what is still missing up to target, so a header split over calls fills piece by
     * piece; returns the bytes used.
     */
    public final int fillBuffer(int target, byte[] b, int off, int len) {
        int needed = target - headerBuffer.position();
        int toRead = Math.min(len, needed);
        headerBuffer.put(b, off, toRead);
        return toRead;
    }

    public final void writeExifSegment(ExifWriter w) throws IOException {
        int[] groupOffsets = new int[ExifData.TAG_GROUPS.length];
        int[] extraDataSizes = new int[ExifData.TAG_GROUPS.length];

        // Pointer tags are cleared from every group and re-added below only for non-empty groups,
        // so no stale offset survives.
        for (TagDefinition ts : ExifData.POINTER_TAGS) {
            for (int i = 0; i < ExifData.TAG_GROUPS.length; i++) {
                this.exifData.group(i).remove(ts.key);
            }
        }
        // Placeholders of 0 make the entry counts used for the layout include the pointer entries;
        // the real offsets replace them afterwards.
        if (!exifData.group(1).isEmpty()) {
            this.exifData.group(0).put(ExifData.POINTER_TAGS[1].key, TiffValue.ofLong(0, exifData.byteOrder()));
        }
        if (!exifData.group(2).isEmpty()) {
            this.exifData.group(0).put(ExifData.POINTER_TAGS[2].key, TiffValue.ofLong(0, exifData.byteOrder()));
        }
        if (!exifData.group(3).isEmpty()) {
            this.exifData.group(1).put(ExifData.POINTER_TAGS[3].key, TiffValue.ofLong(0, exifData.byteOrder()));
        }
        // Only values longer than 4 bytes are stored after the directory and add to a group's
        // extra size.
        for (int g = 0; g < ExifData.TAG_GROUPS.length; g++) {
            int extraSize = 0;
            for (Map.Entry<String, TiffValue> e : exifData.group(g).entrySet()) {
                int vs = e.getValue().getByteSize();
                if (vs > 4) extraSize += vs;
            }
            extraDataSizes[g] = extraDataSizes[g] + extraSize;
        }
        // Offsets count from the TIFF header, whose byte order mark, 42 and first directory offset
        // take 8 bytes.
        int offset = 8;
        for (int g = 0; g < ExifData.TAG_GROUPS.length; g++) {
            if (!exifData.group(g).isEmpty()) {
                groupOffsets[g] = offset;
                // A directory is a 2-byte count, 12 bytes per entry and a 4-byte next offset: 3
                // inline entries give 42 bytes, so the next group starts at 50.
                int dirSize = 2 + exifData.group(g).size() * 12 + 4;
                offset += dirSize + extraDataSizes[g];
            }
        }
        // Adds 2 for the length field itself and 6 for the Exif header, so a lone 3-entry group
        // gives 58.
        int tiffDataSize = offset + 8;
        if (!exifData.group(1).isEmpty()) {
            this.exifData.group(0).put(ExifData.POINTER_TAGS[1].key, TiffValue.ofLong(groupOffsets[1], exifData.byteOrder()));
        }
        if (!exifData.group(2).isEmpty()) {
            this.exifData.group(0).put(ExifData.POINTER_TAGS[2].key, TiffValue.ofLong(groupOffsets[2], exifData.byteOrder()));
        }
        if (!exifData.group(3).isEmpty()) {
            this.exifData.group(1).put(ExifData.POINTER_TAGS[3].key, TiffValue.ofLong(groupOffsets[3], exifData.byteOrder()));
        }

        w.writeUnsignedShort(tiffDataSize);

        w.write(EXIF_HEADER);

        // II marks little-endian and MM big-endian, as TIFF requires.
        w.writeShort(exifData.byteOrder() == ByteOrder.BIG_ENDIAN ? (short) 0x4D4D : (short) 0x4949);
        w.setByteOrder(exifData.byteOrder());
        w.writeUnsignedShort(42);
        w.writeUnsignedInt(8);

        for (int g = 0; g < ExifData.TAG_GROUPS.length; g++) {
            if (exifData.group(g).isEmpty()) continue;
            w.writeUnsignedShort(exifData.group(g).size());
            int dataCursor = groupOffsets[g] + 2 + exifData.group(g).size() * 12 + 4;
            for (Map.Entry<String, TiffValue> e : exifData.group(g).entrySet()) {
                int tag = TagIds.resolve(ExifData.TagLookup.maps.get(g).get(e.getKey()),
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xv\u007f{") + e.getKey() + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xv\u007fz")).id;
                TiffValue v = e.getValue();
                int valueSize = v.getByteSize();

                w.writeUnsignedShort(tag);
                w.writeUnsignedShort(v.type);
                w.writeInt(v.count);

                // The 4-byte value field holds either the offset of the stored data or the value
                // itself padded with zeros.
                if (valueSize > 4) {
                    w.writeUnsignedInt(dataCursor);
                    dataCursor += valueSize;
                } else {
                    w.write(v.data);
                    if (valueSize < 4) {
                        for (int p = valueSize; p < 4; p++) w.writeByte((byte) 0);
                    }
                }
            }
            w.writeUnsignedInt(0);
            // Same map, same order as the entry loop, so each value lands at the offset written
            // for it.
            for (Map.Entry<String, TiffValue> e : exifData.group(g).entrySet()) {
                byte[] data = e.getValue().data;
                if (data.length > 4) w.write(data, 0, data.length);
            }
        }
        w.setByteOrder(ByteOrder.BIG_ENDIAN);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {

        // Once header parsing is done and nothing is pending, the remaining bytes fall to the
        // plain copy below.
        while (pendingSkip > 0 || pendingCopy > 0 || state != 2) {
            if (len <= 0) break;

            if (pendingSkip > 0) {
                int skip = Math.min(len, pendingSkip);
                off += skip;
                len -= skip;
                pendingSkip -= skip;
            }
            if (pendingCopy > 0) {
                int copy = Math.min(len, pendingCopy);
                out.write(b, off, copy);
                off += copy;
                len -= copy;
                pendingCopy -= copy;
            }
            if (len == 0) break;

            switch (state) {
                case 0: {
                    int n = fillBuffer(2, b, off, len);
                    off += n;
                    len -= n;
                    // A partial marker stays in headerBuffer until the next call.
                    if (headerBuffer.position() < 2) return;
                    ((Buffer) headerBuffer).rewind();
                    if (headerBuffer.getShort() != (short) 0xFFD8) {
                        throw new IOException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xv\u007fy"));
                    }
                    out.write(headerBuffer.array(), 0, 2);
                    state = 1;
                    ((Buffer) headerBuffer).rewind();
                    ExifWriter writer = new ExifWriter(out, ByteOrder.BIG_ENDIAN);
                    writer.writeShort((short) 0xFFE1);
                    writeExifSegment(writer);
                    break;
                }

                case 1: {
                    int n = fillBuffer(4, b, off, len);
                    off += n;
                    len -= n;
                    // An end-of-image marker has no length field, so when a call ends right after
                    // it the 2 bytes are copied alone.
                    if (headerBuffer.position() == 2 && headerBuffer.getShort(0) == (short) 0xFFD9) {
                        out.write(headerBuffer.array(), 0, 2);
                        ((Buffer) headerBuffer).rewind();
                    }
                    if (headerBuffer.position() < 4) return;
                    ((Buffer) headerBuffer).rewind();
                    short segMarker = headerBuffer.getShort();

                    if (segMarker == (short) 0xFFE1) {
                        int segLen = headerBuffer.getShort() & 0xFFFF;
                        // The length counts its own 2 bytes, already read: a length of 16 leaves
                        // 14 bytes to drop.
                        pendingSkip = segLen - 2;
                        state = 2;
                    } else if (Markers.isSofMarker(segMarker)) {
                        out.write(headerBuffer.array(), 0, 4);
                        state = 2;
                    } else {
                        out.write(headerBuffer.array(), 0, 4);
                        int segLen = headerBuffer.getShort() & 0xFFFF;
                        // The header is copied now and its payload through pendingCopy.
                        pendingCopy = segLen - 2;
                    }
                    ((Buffer) headerBuffer).rewind();
                    break;
                }
            }
        }
        if (len > 0) {
            out.write(b, off, len);
        }
    }

    @Override
    public void write(int b) throws IOException {
        singleByte[0] = (byte) (b & 0xFF);
        write(singleByte);
    }

    @Override
    public void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }
}
