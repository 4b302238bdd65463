/*
 * Converts the branch offsets of Thumb BL instruction pairs in place, between relative and
 * absolute form. encoder chooses whether the current position is added or subtracted. position
 * carries over between convert calls, so a stream can be processed in chunks.
 */
package unnamed;

public final class ThumbBlConverter implements Converter {
    public final boolean encoder;
    public int position;

    public ThumbBlConverter(boolean encoder, int startPos) {
        this.encoder = encoder;
        // The extra 4 matches the Thumb program counter, which reads 4 bytes ahead of the
        // instruction.
        this.position = startPos + 4;
    }

    @Override
    public int convert(byte[] buf, int offset, int length) {
        int pos;
        int end = (offset + length) - 4;
        for (pos = offset; pos <= end; pos += 2) {
            // A Thumb BL instruction pair: rewrite its branch offset
            if ((buf[pos + 1] & 248) == 240 && (buf[pos + 3] & 248) == 248) {
                // Joins 11 high bits from the first halfword and 11 low bits from the second into
                // a 22-bit halfword offset, then doubles it into bytes.
                int value = (((((buf[pos + 1] & 7) << 19) | ((buf[pos + 0] & 255) << 11)) | ((buf[pos + 3] & 7) << 8)) | (buf[pos + 2] & 255)) << 1;
                value = (this.encoder ? value + (this.position + pos - offset) : value - (this.position + pos - offset)) >>> 1;
                buf[pos + 1] = (byte) (240 | ((value >>> 19) & 7));
                buf[pos + 0] = (byte) (value >>> 11);
                buf[pos + 3] = (byte) (248 | ((value >>> 8) & 7));
                buf[pos + 2] = (byte) value;
                // Skips the second halfword of the pair so it is not tested as a new instruction.
                pos += 2;
            }
        }
        // Returns how many bytes were processed. A trailing part that can't hold a whole pair is
        // left for the next call, so fewer than 4 bytes give 0.
        pos = pos - offset;
        this.position += pos;
        return pos;
    }
}
