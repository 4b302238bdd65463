package unnamed;

import java.util.EnumMap;
import java.util.Map;

/**
 * What a reader found: the text, the raw bytes if any, the points it found it at and the format.
 */
public final class DecodeResult {
    public final String text;
    public final byte[] rawBytes;
    public final Item[] resultPoints;
    public final BarcodeFormat format;
    public Map<MetadataKey, Object> resultMetadata;

    public DecodeResult(String text, byte[] rawBytes, Item[] resultPoints, BarcodeFormat format) {
        this.text = text;
        this.rawBytes = rawBytes;
        this.resultPoints = resultPoints;
        this.format = format;
    }

    public String getText() {
        return text;
    }

    public byte[] getRawBytes() {
        return rawBytes;
    }

    public Item[] getResultPoints() {
        return resultPoints;
    }

    public BarcodeFormat getBarcodeFormat() {
        return format;
    }

    public Map<MetadataKey, Object> getResultMetadata() {
        return resultMetadata;
    }

    public void putMetadata(MetadataKey key, Object value) {
        if (resultMetadata == null) {
            resultMetadata = new EnumMap<>(MetadataKey.class);
        }
        resultMetadata.put(key, value);
    }

    public void putAllMetadata(Map<MetadataKey, Object> metadata) {
        if (metadata != null) {
            if (resultMetadata == null) {
                resultMetadata = metadata;
            } else {
                resultMetadata.putAll(metadata);
            }
        }
    }
}
