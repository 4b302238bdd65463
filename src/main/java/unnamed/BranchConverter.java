/*
 * Rewrites the target of IA-64 branch instructions between relative and absolute form. Data is
 * handled in 16-byte bundles, and a 5-bit template selects which of the three 41-bit slots may
 * hold a branch. position carries the address across calls, so consecutive buffers must be passed
 * in stream order. Any trailing bytes that do not fill a bundle are left for the next call.
 */
package unnamed;

/**
 * Converter for branch instructions in IA-64 instruction bundles.
 */
public final class BranchConverter implements Converter {

    /**
     * Indexed by template. Bit n set means slot n is checked. For example, template 0x12 maps to
     * 6, so slots 1 and 2 are checked.
     */
    public static final int[] OPCODE_MASKS = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4, 4, 6, 6, 0, 0, 7, 7, 4, 4, 0, 0, 4, 4, 0, 0};

    /**
     * True adds the bundle address to the branch target, and false subtracts it, so decoding
     * undoes encoding.
     */
    public final boolean isEncoder;
  /** Address associated with the first byte of the converted data. */
    public int position;

    /** Creates an instance whose converted addresses are relative to {@code position}. */
    public BranchConverter(boolean isEncoder, int position) {
        this.isEncoder = isEncoder;
        this.position = position;
    }

  /** Data is constructed from groups of 3 41-bit instructions and a 5-bit template. */
    @Override
    public int convert(byte[] data, int start, int length) {
        // Last start index that still has a full bundle. For example, a length of 40 processes
        // bundles at offsets 0 and 16 and returns 32.
        int end = start + length - 16;
        int bundleStart;
        for (bundleStart = start; bundleStart <= end; bundleStart += 16) {
            int template = (data[bundleStart] & 31);
            int mask = OPCODE_MASKS[template];
            // Slots begin at bits 5, 46 and 87. Slot 2 therefore starts at byte 10, bit 7, and its
            // six-byte window ends exactly at the end of the bundle.
            int bitOffset = 5;
            for (int instructionNumber = 0; instructionNumber < 3; instructionNumber++) {
                if (((mask >>> instructionNumber) & 1) != 0) {
                    int byteOffset = (bitOffset >>> 3);
                    int bitPosition = (bitOffset & 7);
                    long instructionMask = 0;
                    for (int i = 0; i < 6; i++) { // 41 bits plus an extra 0-7 bits shift.
                        instructionMask |= ((long) data[bundleStart + byteOffset + i] & 255) << (i * 8);
                    }
                    long originalInstruction = (instructionMask >>> bitPosition);
                    // Matches a branch whose bits 37 to 40 hold opcode 5 and whose btype field is
                    // 0.
                    if (((originalInstruction >>> 37) & 15) == 5 && ((originalInstruction >>> 9) & 7) /* btype */ == 0) {
                        // Builds a 21-bit immediate from bits 13 to 32 plus bit 36, then shifts it
                        // left by 4 to turn bundle units into bytes.
                        int signedImmediate20 = ((int) (originalInstruction >>> 13) & 0xFFFFF | ((int) (originalInstruction >>> 36) & 1) << 20);
                        int offset = signedImmediate20 << 4;
                        long relativeAddress = ((isEncoder ? offset + (position + bundleStart - start) : offset - (position + bundleStart - start)) >>> 4);
                        // The mask 0x11FFFFE000 clears bits 13 to 32 and bit 36. Bit 20 of the new
                        // value is then moved up to bit 36.
                        long newInstruction = (originalInstruction & ~0x11FFFFE000L)
                                | ((relativeAddress & 0xFFFFF) << 13)
                                | ((relativeAddress & 0x100000) << (36 - 20));
                        newInstruction <<= bitPosition;
                        // Restores the bits below the slot, which belong to the template or to the
                        // previous slot, so writing all six bytes back leaves neighbouring data
                        // unchanged.
                        newInstruction |= instructionMask & ((1L << bitPosition) - 1);
                        for (int i = 0; i < 6; i++) {
                            data[bundleStart + byteOffset + i] = (byte) (newInstruction >>> (i * 8));
                        }
                    }
                }
                bitOffset += 41;
            }
        }
        int bytesConverted = bundleStart - start;
        // Advances the address so the next call continues from the first byte this call did not
        // convert.
        position += bytesConverted;
        return bytesConverted;
    }

}
