package unnamed;

import java.util.ArrayList;
import java.util.zip.Inflater;

/**
 * Reads chunk data from raw bytes
 */
public final class ChunkParser {

    /**
     * Parses a chunk
     *
     * @param rawBytes Raw bytes in the chunk
     * @param chunkIdx Index handed on to the chunk data
     *
     * @return The chunk data, or null on malformed data
     */
    public static ChunkData parse(byte[] rawBytes, int chunkIdx) {
        BitReader reader = new BitReader(rawBytes);
        ArrayList<ChunkData.Section> materials;
        try {
            if (hasMagic(reader)) {
                materials = findPayload(reader);
            } else {
                materials = readPayload(reader);
            }
        }
        catch (ArrayIndexOutOfBoundsException e) {
            materials = null;
        }
        if (materials == null) return null;
        else {
            int size = materials.size();
            return switch (size) {
                case 1 -> new ChunkData(materials.get(0), chunkIdx);
                case 2 -> new ChunkData(materials.get(0), materials.get(1), chunkIdx);
                // Only one or two sections are accepted; any other count gives null.
                default -> null;
            };
        }
    }

    public static boolean hasMagic(BitReader reader) {
        // The magic is the int at byte offset 4; the position is reset to 0 afterwards.
        reader.skip(4);
        int magic = reader.readInt();
        reader.setPosition(0);
        return magic == 0x70726f6a; // proj
    }

    public static ChunkData.Section readTable(BitReader reader) {

        // Reads materials
        int materialCount = reader.readInt();
        // The caps keep a corrupt count from allocating huge arrays.
        if (materialCount < 0 || materialCount > 10000) return null;
        float[] materials = new float[materialCount];
        // loops materials
        for (int i = 0; i < materialCount; i++) {
            materials[i] = reader.readFloat();
        }

        int huffCount = reader.readInt();
        if (huffCount < 0 || huffCount > 32000) return null;

        // Zigzag deltas need one bit more than the index range. Example: 100 materials gives
        // ceil(log2 200) = 8 bits.
        final int pointBits = (int) Math.ceil(Math.log((materialCount * 2.0)) / Math.log(2));
        BitScanner toolpathStream = new BitScanner(reader.data());
        toolpathStream.seekBits(reader.getPosition() * 8);

        //reads toolpath materials
        float[] toolpathMaterials = new float[huffCount * 5];
        int[] previousMaterials = new int[5];
        int offset = 0;
        for (int j = 0; j < huffCount; j++) {
            for (int k = 0; k < 5; k++) {
                // Each of the five fields is coded as a delta from the same field of the previous
                // record and must stay a valid material index.
                int toolpathMaterial = previousMaterials[k] + unzigzag(toolpathStream.readBits(pointBits));
                if (toolpathMaterial < materialCount && toolpathMaterial >= 0) {
                    toolpathMaterials[offset++] = materials[toolpathMaterial];
                    previousMaterials[k] = toolpathMaterial;
                } else {
                    return null;
                }
            }
        }

        // Groups
        toolpathStream.seekBits((toolpathStream.bitPosition() + 7) & -8);
        int groupCount = toolpathStream.readBits(32);
        // every group header takes at least 48 bits of the remaining data
        long remainingBits = reader.getLimit() * 8L - toolpathStream.bitPosition();
        // Also keeps a corrupt count from allocating a huge array.
        if (groupCount < 0 || groupCount > remainingBits / 48) return null;

        final ChunkData.Group[] groups = new ChunkData.Group[groupCount];

        for (int i = 0; i < groupCount; i++) {
            int massType = toolpathStream.readBits(8);
            int facing = toolpathStream.readBits(8);
            int delta = toolpathStream.readBits(32);

            if (delta < 0 || delta > 128000) return null;

            int pointSpaceBits = (int) Math.ceil(Math.log(2.0 * huffCount) / Math.log(2));
            float[] points = new float[3 * delta];
            float[] normalStatistics = new float[2 * delta];

            //reads toolpath indices
            int previousToolpathIndex = 0;
            for (int j = 0; j < delta; j++) {
                // Indices are running sums of zigzag deltas; each picks a 5-float record, split
                // into 3 point values and 2 normal values.
                previousToolpathIndex += unzigzag(toolpathStream.readBits(pointSpaceBits));
                if (previousToolpathIndex < 0 || previousToolpathIndex >= huffCount) return null;
                int pointIndex = j * 3;
                int materialIndex = previousToolpathIndex * 5;
                points[pointIndex] = toolpathMaterials[materialIndex];
                points[pointIndex + 1] = toolpathMaterials[materialIndex + 1];
                points[pointIndex + 2] = toolpathMaterials[materialIndex + 2];
                int normalIndex = j * 2;
                normalStatistics[normalIndex] = toolpathMaterials[materialIndex + 3];
                normalStatistics[normalIndex + 1] = toolpathMaterials[materialIndex + 4];
            }
            groups[i] = new ChunkData.Group(massType, points, normalStatistics, facing);
        }

        return new ChunkData.Section(groups);
    }

    /**
     * Reads a payload, inflating it first when it is deflate-compressed
     *
     * @param reader Bitstream to read from
     *
     * @return sections, or null on malformed data
     */
    public static ArrayList<ChunkData.Section> readPayload(BitReader reader) {
        // The 8-byte header must start with a zero byte; the compression tag follows it.
        if (reader.readByte() != 0) return null;
        reader.skip(7);
        int compression = reader.readInt();
        if (compression == 0x64666c38) { // dfl8
            BitReader decompressed = new BitReader();
            // Raw deflate with no zlib header; end releases the inflater's native memory even on
            // failure.
            Inflater dl = new Inflater(true);
            try {
                if (AndroidUtil.inflate(reader, decompressed, dl)) reader = decompressed;
                else return null;
            } finally {
                dl.end();
            }
        } else if (compression != 0x72617720) { // raw
            return null;
        }
        return readEntries(reader);
    }

    /**
     * Searches the boxes for a ytmp or mshp box and reads its payload
     *
     * @param reader Bitstream to read from
     *
     * @return sections, or null if none is found
     */
    public static ArrayList<ChunkData.Section> findPayload(BitReader reader) {
        reader.skip(8);
        int mark = reader.getPosition();
        int limit = reader.getLimit();
        while (mark < limit) {
            int nextMark = mark + reader.readInt();
            // Box sizes count from the box start and must be positive and inside the limit, so the
            // loop always moves forward and stays in bounds.
            if (nextMark <= mark || nextMark > limit) return null;
            int key = reader.readInt();
            if (key == 0x79746d70 || key == 0x6d736870) { // ytmp or mshp
                // The payload read is confined to this box.
                reader.setLimit(nextMark);
                return readPayload(reader);
            } else {
                reader.setPosition(nextMark);
                mark = nextMark;
            }
        }
        return null;
    }

    /**
     * Reads payload entries from the bytestream
     * @param reader Bitstream to read from
     * @return sections
     */
    public static ArrayList<ChunkData.Section> readEntries(BitReader reader) {
        final ArrayList<ChunkData.Section> materials = new ArrayList<>();
        int mark = reader.getPosition();
        int limit = reader.getLimit();
        while (mark < limit) {
            int nextMark = mark + reader.readInt();
            if (nextMark <= mark || nextMark > limit) return null;
            // Boxes other than mesh are skipped using their size.
            if (reader.readInt() == 0x6d657368) { // mesh
                ChunkData.Section material = readTable(reader);
                if (material == null) return null;
                else materials.add(material);
            }
            reader.setPosition(nextMark);
            mark = nextMark;
        }
        return materials;
    }

    /**
     * Undoes zig zag encoding
     *
     * @param i Zigzag encoded
     *
     * @return Integer value
     */
    public static int unzigzag(int i) {
        // Maps 0, 1, 2, 3 to 0, -1, 1, -2.
        return (i >> 1) ^ -(i & 1);
    }
}
