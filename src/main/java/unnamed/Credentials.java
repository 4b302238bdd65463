package unnamed;

/**
 * The format of a media track (id, MIME type, bitrate, channels, sample rate, language, DRM
 * data), built with {@link Builder}.
 */
public final class Credentials implements FlowContext {
    public static final int NO_VALUE = -1;

    public final String id;
    public final String sampleMimeType;
    public final int bitrate;
    public final int channelCount;
    public final int sampleRate;
    public final String language;
    public final CueMetadata drmInitData;
    /** The largest input buffer a decoder needs, NO_VALUE when unknown. */
    public final int maxInputSize;
    /** Codec initialization data (such as csd buffers). */
    public final java.util.List<byte[]> initData;
    /** The PCM encoding of raw audio (2 is 16-bit), NO_VALUE otherwise. */
    public final int pcmEncoding;
    public final int encoderDelay;
    public final int encoderPadding;
    /** 0 when the content is not encrypted. */
    public final int cryptoType;
    /** Role flags of the track (16384: trick play). */
    public final int flags;

    Credentials(Builder b) {
        this.id = b.id;
        this.sampleMimeType = b.sampleMimeType;
        this.bitrate = b.bitrate;
        this.channelCount = b.channelCount;
        this.sampleRate = b.sampleRate;
        this.language = b.language;
        this.drmInitData = b.drmInitData;
        this.maxInputSize = b.maxInputSize;
        this.initData = b.initData == null ? java.util.Collections.emptyList() : b.initData;
        this.pcmEncoding = b.pcmEncoding;
        this.encoderDelay = b.encoderDelay;
        this.encoderPadding = b.encoderPadding;
        this.cryptoType = b.cryptoType;
        this.flags = b.roleFlags;
    }

    public Builder buildUpon() {
        Builder b = new Builder().setId(id).setSampleMimeType(sampleMimeType).setBitrate(bitrate)
                .setChannelCount(channelCount).setSampleRate(sampleRate).setLanguage(language)
                .setDrmInitData(drmInitData).setPcmEncoding(pcmEncoding)
                .setEncoderDelay(encoderDelay).setEncoderPadding(encoderPadding);
        b.maxInputSize = maxInputSize;
        b.initData = initData;
        b.cryptoType = cryptoType;
        b.roleFlags = flags;
        return b;
    }

    @Override
    public String toString() {
        return "Format(" + id + ", " + sampleMimeType + ", " + bitrate + ", " + language + ", ["
                + channelCount + ", " + sampleRate + "])";
    }

    public static final class Builder {
        String id;
        String sampleMimeType;
        int bitrate = NO_VALUE;
        int channelCount = NO_VALUE;
        int sampleRate = NO_VALUE;
        String language;
        CueMetadata drmInitData;
        int maxInputSize = NO_VALUE;
        java.util.List<byte[]> initData;
        int pcmEncoding = NO_VALUE;
        int encoderDelay;
        int encoderPadding;
        int cryptoType;
        int roleFlags;

        public Builder setPcmEncoding(int pcmEncoding) {
            this.pcmEncoding = pcmEncoding;
            return this;
        }

        public Builder setEncoderDelay(int encoderDelay) {
            this.encoderDelay = encoderDelay;
            return this;
        }

        public Builder setEncoderPadding(int encoderPadding) {
            this.encoderPadding = encoderPadding;
            return this;
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setSampleMimeType(String sampleMimeType) {
            this.sampleMimeType = sampleMimeType;
            return this;
        }

        public Builder setTypeName(String sampleMimeType) {
            return setSampleMimeType(sampleMimeType);
        }

        public Builder setBitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Builder setChannelCount(int channelCount) {
            this.channelCount = channelCount;
            return this;
        }

        public Builder setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder setDrmInitData(CueMetadata drmInitData) {
            this.drmInitData = drmInitData;
            return this;
        }

        public Builder setCueMetadata(CueMetadata drmInitData) {
            return setDrmInitData(drmInitData);
        }

        public Credentials build() {
            return new Credentials(this);
        }
    }
}
