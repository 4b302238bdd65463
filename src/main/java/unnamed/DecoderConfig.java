/*
 * Parses a codec configuration record into fixed decoder parameters. parse reads a short header
 * and then walks the NAL-unit arrays twice over the same reader. The first pass adds up the output
 * size; after a rewind, the second pass copies every unit, each prefixed by the start code, into
 * one contiguous array. The first unit of any array whose type is 33 also supplies the width,
 * height, pixel aspect ratio and codec string.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.Collections;
import java.util.List;

public final class DecoderConfig {
    public final String codecs;
    public final int height;
    public final float pixelAspectRatio;
    public final List<byte[]> samples;
    public final int nalUnitLengthSize;
    public final int width;

    public DecoderConfig(List<byte[]> samples, int nalUnitLengthSize, int width, int height, float pixelAspectRatio, String codecs) {
        this.samples = samples;
        this.nalUnitLengthSize = nalUnitLengthSize;
        this.width = width;
        this.height = height;
        this.pixelAspectRatio = pixelAspectRatio;
        this.codecs = codecs;
    }

    public static DecoderConfig parse(BitReader reader) throws CodedIOException {
        try {
            reader.skipBits(21);
            // The low two bits hold the NAL length-field size minus one, so a value of 3 gives a
            // length size of 4 in the result.
            int lengthSizeMinusOne = reader.readUnsignedByte() & 3;
            int arrayCount = reader.readUnsignedByte();
            // The position is saved so that the second pass can rewind to the first array.
            int startPosition = reader.getPosition();
            int totalLength = 0;
            // first pass: measure all NAL units, each preceded by a 4-byte start code
            for (int arrayIndex = 0; arrayIndex < arrayCount; arrayIndex++) {
                // This pass skips the array type byte because it only needs the sizes, and it
                // reads counts and lengths the same way as the second pass so the two stay in
                // step.
                reader.skipBits(8);
                int nalCount = reader.readUnsignedExpGolomb();
                for (int nalIndex = 0; nalIndex < nalCount; nalIndex++) {
                    int nalLength = reader.readUnsignedExpGolomb();
                    // For example, two units of 20 and 8 bytes give a totalLength of 36.
                    totalLength += nalLength + 4;
                    reader.skipBits(nalLength * 8);
                }
            }
            reader.setPosition(startPosition);
            byte[] output = new byte[totalLength];
            String codecs = null;
            float pixelRatio = 1.0f;
            // If no type-33 unit is present, width and height stay -1, the ratio stays 1.0 and
            // codecs stays null.
            int width = -1;
            int height = -1;
            int offset = 0;
            for (int arrayIndex = 0; arrayIndex < arrayCount; arrayIndex++) {
                int nalType = reader.readUnsignedByte() & 127;
                int nalCount = reader.readUnsignedExpGolomb();
                for (int nalIndex = 0; nalIndex < nalCount; nalIndex++) {
                    int nalLength = reader.readUnsignedExpGolomb();
                    byte[] startCode = NalUnits.START_CODE;
                    System.arraycopy(startCode, 0, output, offset, startCode.length);
                    int dataOffset = offset + startCode.length;
                    // The unit is copied straight from the reader's backing array at its current
                    // position, and the skip below then moves the reader past it.
                    System.arraycopy(reader.getData(), reader.getPosition(), output, dataOffset, nalLength);
                    // Only the first unit of a type-33 array supplies the format fields, and a
                    // later type-33 array would overwrite them.
                    if (nalType == 33 && nalIndex == 0) {
                        NalUnits.NalUnit nalUnit = NalUnits.parseNalUnit(output, dataOffset, dataOffset + nalLength);
                        height = nalUnit.height;
                        width = nalUnit.width;
                        pixelRatio = nalUnit.pixelAspectRatio;
                        codecs = NalUtil.formatCodecString(nalUnit.profileIdc, nalUnit.constraintSetFlag, nalUnit.compatibility, nalUnit.levelIdc, nalUnit.constraints, nalUnit.chromaFormatIdc);
                    }
                    offset = dataOffset + nalLength;
                    reader.skipBits(nalLength * 8);
                }
            }
            // An empty record gives an empty list rather than a zero-length array; otherwise all
            // units sit in a single entry.
            return new DecoderConfig(totalLength == 0 ? Collections.emptyList() : Collections.singletonList(output), lengthSizeMinusOne + 1, width, height, pixelRatio, codecs);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw CodedIOException.createFatal(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~}v|r"), e);
        }
    }
}
