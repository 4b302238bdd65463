/*
 * Parses an AVC decoder configuration record into its parameter-set NAL units and the NAL
 * length-field size. When a sequence parameter set is present, it also yields the picture width,
 * height, pixel aspect ratio and codecs string. parse reads the header and then each SPS and PPS
 * through readNalUnit, which returns every unit with a start code prepended. Only after that does
 * it decode the first SPS.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.List;

public final class AvcDecoderConfig {
    public final List<byte[]> nalUnits;
    public final int nalLengthSize;
    public final int width;
    public final int height;
    public final float pixelAspectRatio;
    public final String codecs;

    public AvcDecoderConfig(
            List<byte[]> nalUnits,
            int nalLengthSize,
            int width,
            int height,
            float pixelAspectRatio,
            String codecs) {
        this.nalUnits = nalUnits;
        this.nalLengthSize = nalLengthSize;
        this.width = width;
        this.height = height;
        this.pixelAspectRatio = pixelAspectRatio;
        this.codecs = codecs;
    }

    /**
     * Reads an AVC decoder configuration record from {@code data} and returns the parsed form.
     */
    public static AvcDecoderConfig parse(BitReader data) throws CodedIOException {
        try {
            data.skipBytes(4); // Skip all bytes before the NAL length.
            // The low two bits store the length-field size minus one, so a byte of 0xFF gives 3 +
            // 1 = 4 bytes; a result of 3 is rejected.
            int nalUnitLengthFieldLength =
                    (data.readUnsignedByte() & 0x03) + 1;
            if (nalUnitLengthFieldLength == 3) {
                throw new IllegalStateException();
            }

            List<byte[]> nalUnits = new ArrayList<>();
            // Only the low five bits count SPS units, while the PPS count below uses the whole
            // next byte; SPS units come first in the list, so index 0 is the first SPS.
            int numSequenceParameterSets =
                    data.readUnsignedByte() & 0x1F;
            for (int j = 0; j < numSequenceParameterSets; j++) {
                nalUnits.add(readNalUnit(data));
            }
            int numPictureParameterSets =
                    data.readUnsignedByte();
            for (int j = 0; j < numPictureParameterSets; j++) {
                nalUnits.add(readNalUnit(data));
            }

            // These stay -1, 1 and null when the record has no SPS.
            int width = -1;
            int height = -1;
            float pixelWidthHeightRatio = 1;
            String codecs = null;
            if (numSequenceParameterSets > 0) {
                byte[] sequenceParameterSetData = nalUnits.get(0);
                // Starts past the start code that readNalUnit prepended, so parseSps sees only the
                // unit's own bytes.
                NalUnits.SpsData spsData =
                        NalUnits.parseSps(nalUnits.get(0), NalUtil.START_CODE.length, sequenceParameterSetData.length);
                width = spsData.width;
                height = spsData.height;
                pixelWidthHeightRatio = spsData.pixelWidthHeightRatio;
                codecs =
                        NalUtil.formatTriple(spsData.profileIdc, spsData.constraintsFlags, spsData.levelIdc);
            }

            return new AvcDecoderConfig(nalUnits, nalUnitLengthFieldLength, width, height,
                    pixelWidthHeightRatio, codecs);
        } catch (ArrayIndexOutOfBoundsException e) {
            // Any ArrayIndexOutOfBoundsException raised while reading is rethrown as a fatal
            // CodedIOException that keeps the cause.
            throw CodedIOException.createFatal(/* message= */ StringDecrypter.decrypt("~~ru}"), e);
        }
    }

    public static byte[] readNalUnit(BitReader data) {
        // Each unit is a 16-bit length followed by that many bytes; the position is taken before
        // skipping, so the copy starts at the payload.
        int length = data.readUnsignedShort();
        int position = data.getPosition();
        data.skipBytes(length);
        return NalUtil.prependStartCode(data.getData(), position, length);
    }
}
