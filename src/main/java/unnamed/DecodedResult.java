package unnamed;

import com.google.zxing.common.DecoderResult;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;

import java.util.List;

/**
 * What a code's modules decode to, as zxing's decoder gives it.
 */
public final class DecodedResult {
    public final DecoderResult result;

    public DecodedResult(DecoderResult result) {
        this.result = result;
    }

    public String getText() {
        return result.getText();
    }

    public byte[] getRawBytes() {
        return result.getRawBytes();
    }

    public List<byte[]> getByteSegments() {
        return result.getByteSegments();
    }

    public String getEcLevel() {
        return result.getECLevel();
    }

    public boolean isStructuredAppend() {
        return result.hasStructuredAppend();
    }

    public int getStructuredAppendSequenceNumber() {
        return result.getStructuredAppendSequenceNumber();
    }

    public int getStructuredAppendParity() {
        return result.getStructuredAppendParity();
    }

    public int getSymbologyModifier() {
        return result.getSymbologyModifier();
    }

    /**
     * The decoder's extra data. A code read mirrored carries a {@link PointsAware} that swaps the
     * first and third point, so the points describe the code as it is meant to be read.
     */
    public Object getPayload() {
        Object other = result.getOther();
        if (other instanceof QRCodeDecoderMetaData && ((QRCodeDecoderMetaData) other).isMirrored()) {
            return (PointsAware) points -> {
                if (points != null && points.length >= 3) {
                    Item bottomLeft = points[0];
                    points[0] = points[2];
                    points[2] = bottomLeft;
                }
            };
        }
        return other;
    }
}
