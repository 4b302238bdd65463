package unnamed;

import android.media.MediaCrypto;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Stand-in for the codec-driving renderer base: the player engine that reads a track's samples,
 * feeds them through a platform codec and drains its output is not rebuilt. What stands here
 * keeps a renderer's state (disabled 0, enabled 1, started 2), its stream formats and input
 * format, and calls the hooks a renderer overrides in the order the engine would.
 */
public abstract class MediaCodecRenderer implements Renderer {
    public final int trackType;
    public final Interceptor.InterceptorFactory codecAdapterFactory;
    public final MediaCodecSelector mediaCodecSelector;
    public final boolean enableDecoderFallback;
    public final float assumedMinimumCodecOperatingRate;
    public final DecoderCounters decoderCounters = new DecoderCounters();
    public RendererConfiguration configuration = RendererConfiguration.DEFAULT;
    public TimeSource clock = android.os.SystemClock::elapsedRealtime;
    public int state;
    public Credentials[] streamFormats = new Credentials[0];
    public Credentials inputFormat;
    public Interceptor codec;
    public boolean inputStreamEnded;
    public boolean outputStreamEnded;

    public MediaCodecRenderer(int trackType, Interceptor.InterceptorFactory codecAdapterFactory,
            MediaCodecSelector mediaCodecSelector, boolean enableDecoderFallback, float assumedMinimumCodecOperatingRate) {
        this.trackType = trackType;
        this.codecAdapterFactory = codecAdapterFactory;
        this.mediaCodecSelector = mediaCodecSelector;
        this.enableDecoderFallback = enableDecoderFallback;
        this.assumedMinimumCodecOperatingRate = assumedMinimumCodecOperatingRate;
    }

    // The engine's side: state changes.

    public final void enable(RendererConfiguration configuration, Credentials[] formats, long positionUs, boolean joining)
            throws ExoPlaybackException {
        Assertions.checkState(state == 0);
        this.configuration = configuration;
        this.streamFormats = formats;
        state = 1;
        onEnabled(joining, true);
        onPositionReset(positionUs, joining);
    }

    public final void start() throws ExoPlaybackException {
        Assertions.checkState(state == 1);
        state = 2;
        onStarted();
    }

    public final void stop() {
        Assertions.checkState(state == 2);
        state = 1;
        onStopped();
    }

    public final void disable() {
        Assertions.checkState(state == 1);
        state = 0;
        streamFormats = new Credentials[0];
        inputFormat = null;
        onDisabled();
    }

    public final int getState() {
        return state;
    }

    public final Credentials[] getStreamFormats() {
        return streamFormats;
    }

    public final RendererConfiguration getRendererConfiguration() {
        return configuration;
    }

    public final TimeSource getClock() {
        return clock;
    }

    /** The codec in use, null when none is set up. */
    public final Interceptor getCodec() {
        return codec;
    }

    public final ExoPlaybackException createRendererException(Throwable cause, Credentials format, int errorCode) {
        return createRendererException(cause, format, false, errorCode);
    }

    public final ExoPlaybackException createRendererException(Throwable cause, Credentials format, boolean isRecoverable,
            int errorCode) {
        return new ExoPlaybackException(cause, errorCode, getName(), format, isRecoverable);
    }

    /** Whether the format's protection can be handled: none (0) or the platform's (2). */
    public static boolean isPassthroughFormat(Credentials format) {
        return format.cryptoType == 0 || format.cryptoType == 2;
    }

    // The renderer's side: hooks.

    public abstract String getName();

    /** The format support bits (see RendererCapabilities) of a format. */
    public abstract int supportsFormat(MediaCodecSelector mediaCodecSelector, Credentials format)
            throws MediaCodecUtil.DecoderQueryException;

    public abstract List<MediaCodecInfo> getCandidateDecoderInfos(MediaCodecSelector mediaCodecSelector,
            Credentials format, boolean requiresSecureDecoder) throws MediaCodecUtil.DecoderQueryException;

    public abstract Interceptor.Chain getCodecConfiguration(MediaCodecInfo codecInfo, Credentials format,
            MediaCrypto crypto, float codecOperatingRate);

    /** Handles a decoded buffer; false when it must be offered again. */
    public abstract boolean processOutputBuffer(long positionUs, long elapsedRealtimeUs, Interceptor codec,
            ByteBuffer buffer, int bufferIndex, int bufferFlags, int sampleCount, long bufferPresentationTimeUs,
            boolean isDecodeOnlyBuffer, boolean isLastBuffer, Credentials format) throws ExoPlaybackException;

    public void onEnabled(boolean joining, boolean mayRenderStartOfStream) throws ExoPlaybackException {
    }

    public void onPositionReset(long positionUs, boolean joining) throws ExoPlaybackException {
        inputStreamEnded = false;
        outputStreamEnded = false;
    }

    public void onStarted() {
    }

    public void onStopped() {
    }

    public void onPaused() {
    }

    public void onDisabled() {
    }

    /** Takes the new input format; with no codec set up there is nothing to reuse. */
    public DecoderReuseEvaluation onInputFormatChanged(FormatHolder formatHolder) throws ExoPlaybackException {
        Credentials oldFormat = inputFormat;
        inputFormat = formatHolder.format;
        return codec == null || oldFormat == null ? null
                : new DecoderReuseEvaluation(getName(), oldFormat, inputFormat, 0, 1);
    }

    public void onOutputFormatChanged(Credentials format, MediaFormat mediaFormat) throws ExoPlaybackException {
    }

    public void onQueueInputBuffer(SampleBuffer buffer) {
    }

    public void onOutputStreamEnded() {
        outputStreamEnded = true;
    }

    public void renderToEndOfStream() throws ExoPlaybackException {
    }

    public DecoderReuseEvaluation canReuseCodec(MediaCodecInfo codecInfo, Credentials oldFormat, Credentials newFormat) {
        return new DecoderReuseEvaluation(codecInfo.name, oldFormat, newFormat, 0, 1);
    }

    public float getCodecOperatingRate(float operatingRate, Credentials format, Credentials[] streamFormats) {
        return -1f;
    }

    public boolean supportsOutputFormat(Credentials format) {
        return false;
    }

    public void onCodecInitialized(String name, Interceptor.Chain configuration, long initializedTimestampMs,
            long initializationDurationMs) {
    }

    public void onCodecReleased(String name) {
    }

    /** The codec or the sink failed. */
    public void onAudioSinkError(Exception error) {
    }

    /** A message from the player; this base takes none. */
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
    }

    @Override
    public boolean isEnded() {
        return outputStreamEnded;
    }

    @Override
    public boolean isReady() {
        return inputFormat != null && !outputStreamEnded;
    }

    @Override
    public boolean hasReadStreamToEnd() {
        return inputStreamEnded;
    }

    @Override
    public PlaybackClock getMediaClock() {
        return null;
    }
}
