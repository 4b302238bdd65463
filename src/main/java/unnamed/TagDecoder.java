package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Decodes an ID3v2 tag (versions 3 and 4): its PRIV frames become private frames, other frames
 * are skipped. Tags with unsynchronisation or an extended header are not decoded.
 */
public final class TagDecoder {
    /** The metadata of the tag in data[0..size), null when it is not an ID3v2 tag it can read. */
    public MetadataBundle decode(byte[] data, int size) {
        BitReader tag = new BitReader(data, Math.min(size, data.length));
        if (tag.bytesLeft() < 10 || tag.readUnsignedInt24() != 0x494433) {
            return null;
        }
        int majorVersion = tag.readUnsignedByte();
        tag.skipBytes(1);
        int flags = tag.readUnsignedByte();
        int tagSize = tag.readSyncSafeInt();
        if ((majorVersion != 3 && majorVersion != 4) || (flags & 0xC0) != 0) {
            return null;
        }
        int end = Math.min(tag.limit(), 10 + tagSize);
        List<MetadataBundle.Entry> entries = new ArrayList<>();
        while (end - tag.getPosition() >= 10) {
            int id = tag.readInt();
            if (id == 0) {
                break;
            }
            int frameSize = majorVersion == 4 ? tag.readSyncSafeInt() : tag.readInt();
            tag.skipBytes(2);
            if (frameSize <= 0 || frameSize > end - tag.getPosition()) {
                break;
            }
            int frameStart = tag.getPosition();
            if (id == 0x50524956) {
                entries.add(decodePrivateFrame(data, frameStart, frameSize));
            }
            tag.setPosition(frameStart + frameSize);
        }
        return new MetadataBundle(entries);
    }

    /** An owner in ISO-8859-1 up to a zero byte, then the data. */
    private static PrivateFrame decodePrivateFrame(byte[] data, int start, int size) {
        int ownerEnd = start;
        while (ownerEnd < start + size && data[ownerEnd] != 0) {
            ownerEnd++;
        }
        String owner = new String(data, start, ownerEnd - start, StandardCharsets.ISO_8859_1);
        int dataStart = Math.min(ownerEnd + 1, start + size);
        byte[] privateData = java.util.Arrays.copyOfRange(data, dataStart, start + size);
        return new PrivateFrame(owner, privateData);
    }
}
