package unnamed;

import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Finds the platform's decoders. */
public final class MediaCodecUtil {
    private MediaCodecUtil() {
    }

    /** The decoders could not be listed. */
    public static final class DecoderQueryException extends Exception {
        public DecoderQueryException(Throwable cause) {
            super("Failed to query underlying media codecs", cause);
        }
    }

    /** The decoders of a MIME type (secure ones only when required, tunneling ones likewise). */
    public static List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean secure, boolean tunneling)
            throws DecoderQueryException {
        List<MediaCodecInfo> infos = new ArrayList<>();
        try {
            for (android.media.MediaCodecInfo codec : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
                if (codec.isEncoder()) {
                    continue;
                }
                for (String type : codec.getSupportedTypes()) {
                    if (!type.equalsIgnoreCase(mimeType)) {
                        continue;
                    }
                    android.media.MediaCodecInfo.CodecCapabilities capabilities = codec.getCapabilitiesForType(type);
                    boolean isSecure = capabilities.isFeatureSupported(
                            android.media.MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback);
                    MediaCodecInfo info = new MediaCodecInfo(codec.getName(), mimeType, type, capabilities);
                    if ((!secure || isSecure) && (!tunneling || info.tunnelingSupported)) {
                        infos.add(info);
                    }
                }
            }
        } catch (RuntimeException e) {
            throw new DecoderQueryException(e);
        }
        return infos;
    }

    /** The decoder that passes raw audio through, null when there is none. */
    public static MediaCodecInfo getPassthroughDecoderInfo() throws DecoderQueryException {
        List<MediaCodecInfo> infos = getDecoderInfos("audio/raw", false, false);
        return infos.isEmpty() ? null : infos.get(0);
    }

    /** The MIME type to fall back to when a format has no decoder of its own (E-AC-3 JOC to E-AC-3). */
    public static String getAlternativeCodecMimeType(Credentials format) {
        return "audio/eac3-joc".equals(format.sampleMimeType) ? "audio/eac3" : null;
    }

    /** The decoders that support the format first, keeping the order otherwise. */
    public static List<MediaCodecInfo> sortByFormatSupport(List<MediaCodecInfo> decoderInfos, Credentials format) {
        List<MediaCodecInfo> sorted = new ArrayList<>(decoderInfos);
        Collections.sort(sorted, (a, b) -> Boolean.compare(b.isFormatSupported(format), a.isFormatSupported(format)));
        return sorted;
    }
}
