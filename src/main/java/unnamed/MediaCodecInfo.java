package unnamed;

import android.media.MediaCodecInfo.AudioCapabilities;
import android.media.MediaCodecInfo.CodecCapabilities;

import java.util.Objects;

/** A decoder of the platform: its name, the MIME types it decodes and what it can do. */
public final class MediaCodecInfo {
    /** The codec's name. */
    public final String name;
    /** The MIME type of the media it is used for. */
    public final String mimeType;
    /** The MIME type the codec itself is asked for. */
    public final String codecMimeType;
    public final CodecCapabilities capabilities;
    public final boolean tunnelingSupported;

    public MediaCodecInfo(String name, String mimeType, String codecMimeType, CodecCapabilities capabilities) {
        this.name = name;
        this.mimeType = mimeType;
        this.codecMimeType = codecMimeType;
        this.capabilities = capabilities;
        this.tunnelingSupported = capabilities != null
                && capabilities.isFeatureSupported(CodecCapabilities.FEATURE_TunneledPlayback);
    }

    /** Whether the codec decodes the format: its sample rate and channel count for audio. */
    public boolean isFormatSupported(Credentials format) {
        if (capabilities == null || !MimeTypeUtil.isAudio(mimeType)) {
            return true;
        }
        AudioCapabilities audio = capabilities.getAudioCapabilities();
        if (audio == null) {
            return true;
        }
        return (format.sampleRate == Credentials.NO_VALUE || audio.isSampleRateSupported(format.sampleRate))
                && (format.channelCount == Credentials.NO_VALUE || format.channelCount <= audio.getMaxInputChannelCount());
    }

    /** Audio decoders are not switched between formats without a flush. */
    public boolean isSeamlessAdaptationSupported(Credentials format) {
        return false;
    }

    /** Whether this codec can go on from oldFormat to newFormat (see DecoderReuseEvaluation). */
    public DecoderReuseEvaluation canReuseCodec(Credentials oldFormat, Credentials newFormat) {
        int discardReasons = 0;
        if (!Objects.equals(oldFormat.sampleMimeType, newFormat.sampleMimeType)) {
            discardReasons |= 8;
        }
        if (oldFormat.channelCount != newFormat.channelCount) {
            discardReasons |= 4096;
        }
        if (oldFormat.sampleRate != newFormat.sampleRate) {
            discardReasons |= 8192;
        }
        if (oldFormat.pcmEncoding != newFormat.pcmEncoding) {
            discardReasons |= 16384;
        }
        if (!initializationDataEquals(oldFormat, newFormat)) {
            discardReasons |= 32;
        }
        return new DecoderReuseEvaluation(name, oldFormat, newFormat, discardReasons == 0 ? 3 : 0, discardReasons);
    }

    private static boolean initializationDataEquals(Credentials a, Credentials b) {
        if (a.initData.size() != b.initData.size()) {
            return false;
        }
        for (int i = 0; i < a.initData.size(); i++) {
            if (!java.util.Arrays.equals(a.initData.get(i), b.initData.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public String toString() {
        return name;
    }
}
