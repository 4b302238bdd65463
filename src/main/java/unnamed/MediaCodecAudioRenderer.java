/*
 * Renders audio by decoding through the MediaCodecRenderer base class and handing decoded buffers
 * to an AudioSink. The renderer is also its own playback clock, and it reads the position from the
 * sink. Lifecycle calls such as enable, start, pause, stop, reset and disable are forwarded to the
 * sink. The renderer chooses decoders and their MediaFormat, and it reconfigures the sink whenever
 * the codec output format changes. Sink callbacks return through AudioSinkListener and are
 * re-emitted on eventDispatcher. The position is kept in currentPositionUs, which never moves
 * backward unless a reset or a discontinuity has marked an update as pending.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Handler;

import com.telnenor.security.StringDecrypter;

import java.nio.ByteBuffer;
import java.util.List;

public class MediaCodecAudioRenderer extends MediaCodecRenderer implements PlaybackClock {
    public final AudioSink audioSink;
    /**
     * This flag guards the sink stop in onStopped and is cleared there once the sink is stopped.
     */
    public boolean audioSinkStarted;
    /**
     * The input size limit is chosen in getCodecConfiguration; canReuseCodec rejects a codec when
     * a new format needs more than this.
     */
    public int codecMaxInputSize;
    public long currentPositionUs;
    /**
     * This is set through message type 11 and is null until then, so the sink listener checks it
     * before every call.
     */
    public Renderer.SinkEventListener eventListener;
    public final AudioRendererEventListener.AudioRendererEventDispatcher eventDispatcher;
    /**
     * This is non-null when the chosen codec's MIME type equals the raw type string but the
     * input's does not. The input format is then given to the sink as is, and output buffers with
     * flag bit 2 are released unrendered.
     */
    public Credentials passthroughFormat;
    /**
     * When set, the next sink position replaces currentPositionUs even if it is smaller. It is set
     * on reset and on a sink discontinuity.
     */
    public boolean pendingPositionUpdate;
    /**
     * After a reset, this lets the first input buffer that is not decode-only move
     * currentPositionUs to that buffer's timestamp.
     */
    public boolean positionNeedsSync;
    /**
     * This is recomputed for each codec from isPassthroughBugDevice and turns on the identity
     * channel map in onOutputFormatChanged.
     */
    public boolean needsChannelMapping;
    /**
     * In onPositionReset, this selects a sink reset over a flush.
     */
    public boolean tunneling;
    public final Context context;

    /**
     * Routes sink callbacks back to this renderer. Errors, skip-silence, position and underrun
     * events go to eventDispatcher. Position-advancing and offload-emptying events go to
     * eventListener when one is set. A discontinuity marks a position update as pending.
     */
    public final class AudioSinkListener implements AudioSink.Listener {
        public AudioSinkListener() {
        }

        @Override
        public void onError(Exception error) {
            Logger3.d(StringDecrypter.decrypt("}rsz\u007f"), StringDecrypter.decrypt("}rsz~"), error);
            MediaCodecAudioRenderer.this.eventDispatcher.error(error);
        }

        @Override
        public void onPositionAdvancing(long playoutStartSystemTimeMs) {
            if (MediaCodecAudioRenderer.this.eventListener != null) {
                MediaCodecAudioRenderer.this.eventListener.onPositionAdvancing(playoutStartSystemTimeMs);
            }
        }

        @Override
        public void onOffloadBufferEmptying() {
            if (MediaCodecAudioRenderer.this.eventListener != null) {
                MediaCodecAudioRenderer.this.eventListener.onOffloadBufferEmptying();
            }
        }

        @Override
        public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
            MediaCodecAudioRenderer.this.eventDispatcher.skipSilenceEnabledChanged(skipSilenceEnabled);
        }

        @Override
        public void onPositionUpdate(long positionUs) {
            MediaCodecAudioRenderer.this.eventDispatcher.positionUpdate(positionUs);
        }

        @Override
        public void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            MediaCodecAudioRenderer.this.eventDispatcher.underrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
        }

        @Override
        public void onPositionDiscontinuity() {
            MediaCodecAudioRenderer.this.markPositionUpdatePending();
        }
    }

    /**
     * Keeps the application context rather than the caller's context, and registers the sink
     * listener so that sink callbacks reach eventDispatcher.
     */
    public MediaCodecAudioRenderer(Context context, Interceptor.InterceptorFactory interceptorFactory, MediaCodecSelector mediaCodecSelector, boolean enableDecoderFallback, Handler eventHandler, AudioRendererEventListener eventListener, AudioSink audioSink) {
        super(1, interceptorFactory, mediaCodecSelector, enableDecoderFallback, 44100.0f);
        this.context = context.getApplicationContext();
        this.audioSink = audioSink;
        this.eventDispatcher = new AudioRendererEventListener.AudioRendererEventDispatcher(eventHandler, eventListener);
        audioSink.setListener(new AudioSinkListener());
    }

    /**
     * Returns true only below SDK 24 for one fixed decoder name and one fixed model, and only when
     * the device name starts with one of three fixed prefixes.
     */
    public static boolean isPassthroughBugDevice(String decoderName) {
        if (AndroidUtil.sdkInt < 24 && StringDecrypter.decrypt("~\u007fry\u007f").equals(decoderName)) {
            String str = AndroidUtil.model;
            if (StringDecrypter.decrypt("~st|").equals(str)) {
                str = AndroidUtil.device;
                if (str.startsWith(StringDecrypter.decrypt("~\u007fry}")) || str.startsWith(StringDecrypter.decrypt("~suu\u007f")) || str.startsWith(StringDecrypter.decrypt("~suu~"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true only on SDK 23 when the display string matches one of two fixed values;
     * getMediaFormat then leaves out the operating rate.
     */
    public static boolean isEncoderBugDevice() {
        if (AndroidUtil.sdkInt != 23) {
            return false;
        }
        String str = AndroidUtil.display;
        return StringDecrypter.decrypt("~suu}").equals(str) || StringDecrypter.decrypt("~suu|").equals(str);
    }

    @Override
    public PlaybackClock getMediaClock() {
        return this;
    }

    /**
     * Lookup order: a null MIME type gives an empty list. If the sink accepts the format directly
     * and a passthrough decoder exists, that single decoder is returned. Otherwise the result is
     * the decoders for the MIME type, followed by those for the alternative MIME type when
     * MediaCodecUtil provides one.
     */
    public static List<MediaCodecInfo> getDecoderInfos(MediaCodecSelector mediaCodecSelector, Credentials format, boolean requiresSecureDecoder, AudioSink audioSink) throws MediaCodecUtil.DecoderQueryException {
        String sampleMimeType = format.sampleMimeType;
        if (sampleMimeType == null) {
            return ImmutableList.empty();
        }
        if (audioSink.supportsFormat(format)) {
            MediaCodecInfo passthroughDecoderInfo = MediaCodecUtil.getPassthroughDecoderInfo();
            if (passthroughDecoderInfo != null) {
                return ImmutableList.ofSingle(passthroughDecoderInfo);
            }
        }
        List<MediaCodecInfo> decoderInfos = mediaCodecSelector.getDecoderInfosForMime(sampleMimeType, requiresSecureDecoder, false);
        String alternativeMediaCodecTypeIfNoneFound = MediaCodecUtil.getAlternativeCodecMimeType(format);
        if (alternativeMediaCodecTypeIfNoneFound == null) {
            return ImmutableList.copyOf(decoderInfos);
        }
        List<MediaCodecInfo> alternativeDecoderInfos = mediaCodecSelector.getDecoderInfosForMime(alternativeMediaCodecTypeIfNoneFound, requiresSecureDecoder, false);
        return ImmutableList.<MediaCodecInfo>builder().addAll(decoderInfos).addAll(alternativeDecoderInfos).build();
    }

    /**
     * The nested finally blocks make sure the base disable and the disabled event still run if
     * flushing the sink throws.
     */
    @Override
    public void onDisabled() {
        this.audioSinkStarted = true;
        try {
            this.audioSink.flush();
        } finally {
            try {
                super.onDisabled();
            } finally {
                this.eventDispatcher.disabled(this.decoderCounters);
            }
        }
    }

    /**
     * Offload is switched on or off from the renderer configuration on every enable, and the sink
     * is given the renderer's clock.
     */
    @Override
    public void onEnabled(boolean joining, boolean mayRenderStartOfStream) throws ExoPlaybackException {
        super.onEnabled(joining, mayRenderStartOfStream);
        this.eventDispatcher.enabled(this.decoderCounters);
        if (getRendererConfiguration().offloadEnabled) {
            this.audioSink.enableOffload();
        } else {
            this.audioSink.disableOffload();
        }
        this.audioSink.setClock(getClock());
    }

    /**
     * After a seek, the sink is reset when tunneling and flushed otherwise. Both flags are then
     * set, so the next input buffer and the next sink reading can replace currentPositionUs even
     * with an earlier time.
     */
    @Override
    public void onPositionReset(long positionUs, boolean joining) throws ExoPlaybackException {
        super.onPositionReset(positionUs, joining);
        if (this.tunneling) {
            this.audioSink.reset();
        } else {
            this.audioSink.flush();
        }
        this.currentPositionUs = positionUs;
        this.positionNeedsSync = true;
        this.pendingPositionUpdate = true;
    }

    @Override
    public void onAudioSinkError(Exception audioSinkError) {
        Logger3.d(StringDecrypter.decrypt("}rsz\u007f"), StringDecrypter.decrypt("~suus"), audioSinkError);
        this.eventDispatcher.audioSinkError(audioSinkError);
    }

    /**
     * The sink is stopped in the finally block, so it still happens if the base stop throws, and
     * only when audioSinkStarted is set.
     */
    @Override
    public void onStopped() {
        try {
            super.onStopped();
        } finally {
            if (this.audioSinkStarted) {
                this.audioSinkStarted = false;
                this.audioSink.stop();
            }
        }
    }

    @Override
    public void onStarted() {
        super.onStarted();
        this.audioSink.play();
    }

    /**
     * The position is read before the sink pauses, so currentPositionUs holds the last point
     * played.
     */
    @Override
    public void onPaused() {
        updateCurrentPosition();
        this.audioSink.pause();
        super.onPaused();
    }

    @Override
    public DecoderReuseEvaluation onInputFormatChanged(FormatHolder formatHolder) throws ExoPlaybackException {
        DecoderReuseEvaluation evaluation = super.onInputFormatChanged(formatHolder);
        this.eventDispatcher.inputFormatChanged(formatHolder.format, evaluation);
        return evaluation;
    }

    /**
     * Chooses the format the sink is configured with. That is passthroughFormat when it is set; a
     * raw-type format built from the codec's MediaFormat when a codec exists; otherwise the input
     * format as is.
     */
    @Override
    public void onOutputFormatChanged(Credentials inputFormat, MediaFormat mediaFormat) throws ExoPlaybackException {
        Credentials outputFormat;
        int[] channelMap = null;
        if (this.passthroughFormat != null) {
            outputFormat = this.passthroughFormat;
        } else if (getCodec() != null) {
            String rawMimeType = StringDecrypter.decrypt("}}su}");
            // The encoding is chosen by first match. It is the input's pcmEncoding when the input
            // already has the raw type. Otherwise, on SDK 24 and up, one MediaFormat key is read
            // directly if present. Failing that, another key is converted through
            // AndroidUtil.getPcmEncoding, and if neither applies the value is 2.
            int encoding = rawMimeType.equals(inputFormat.sampleMimeType) ? inputFormat.pcmEncoding : (AndroidUtil.sdkInt < 24 || !mediaFormat.containsKey(StringDecrypter.decrypt("~suur"))) ? (mediaFormat.containsKey(StringDecrypter.decrypt("~sz|{")) ? AndroidUtil.getPcmEncoding(mediaFormat.getInteger(StringDecrypter.decrypt("~sz|{"))) : 2) : mediaFormat.getInteger(StringDecrypter.decrypt("~suur"));
            Credentials outputFormat2 = new Credentials.Builder().setSampleMimeType(rawMimeType).setPcmEncoding(encoding).setEncoderDelay(inputFormat.encoderDelay).setEncoderPadding(inputFormat.encoderPadding).setChannelCount(mediaFormat.getInteger(StringDecrypter.decrypt("~xszz"))).setSampleRate(mediaFormat.getInteger(StringDecrypter.decrypt("~sz|z"))).build();
            // When the codec reports 6 channels for an input with fewer, devices flagged by
            // isPassthroughBugDevice get an identity map; for example, 2 input channels give {0,
            // 1}.
            if (this.needsChannelMapping && outputFormat2.channelCount == 6 && inputFormat.channelCount < 6) {
                channelMap = new int[inputFormat.channelCount];
                for (int i = 0; i < channelMap.length; i++) {
                    channelMap[i] = i;
                }
            }
            outputFormat = outputFormat2;
        } else {
            outputFormat = inputFormat;
        }
        try {
            // A sink setup failure is rethrown as a renderer error with code 5001 and the format
            // reported by the sink.
            this.audioSink.configure(outputFormat, 0, channelMap);
        } catch (AudioSink.InitializationException e) {
            throw createRendererException(e, e.format, 5001);
        }
    }

    @Override
    public void onOutputStreamEnded() {
        super.onOutputStreamEnded();
        this.audioSink.handleDiscontinuity();
    }

    /**
     * Runs once per reset. The first buffer that is not decode-only clears positionNeedsSync, and
     * it replaces currentPositionUs only when the two differ by more than 500000. For example,
     * after a reset to 10000000, a buffer at 10400000 keeps 10000000, while a buffer at 11000000
     * moves the position there.
     */
    @Override
    public void onQueueInputBuffer(SampleBuffer buffer) {
        if (this.positionNeedsSync && !buffer.isDecodeOnly()) {
            if (Math.abs(buffer.timeUs - this.currentPositionUs) > 500000) {
                this.currentPositionUs = buffer.timeUs;
            }
            this.positionNeedsSync = false;
        }
    }

    /**
     * Returns true once the buffer is finished with. Passthrough buffers with flag bit 2 are
     * released. Decode-only buffers are released, counted as skipped and followed by a sink
     * discontinuity. Other buffers are released and counted only when the sink accepts them, and
     * false leaves the buffer unreleased.
     */
    @Override
    public boolean processOutputBuffer(long positionUs, long elapsedRealtimeUs, Interceptor interceptor, ByteBuffer byteBuffer, int bufferIndex, int bufferFlags, int sampleCount, long bufferPresentationTimeUs, boolean isDecodeOnlyBuffer, boolean isLastBuffer, Credentials format) throws ExoPlaybackException {
        Assertions.checkNotNull(byteBuffer);
        if (this.passthroughFormat != null && (bufferFlags & 2) != 0) {
            Assertions.checkNotNull(interceptor).releaseOutputBuffer(bufferIndex, false);
            return true;
        } else if (isDecodeOnlyBuffer) {
            if (interceptor != null) {
                interceptor.releaseOutputBuffer(bufferIndex, false);
            }
            this.decoderCounters.skippedOutputBufferCount += sampleCount;
            this.audioSink.handleDiscontinuity();
            return true;
        } else {
            // Sink errors keep their recoverable flag. Configuration errors use code 5001 with the
            // sink's format, and write errors use code 5002 with this buffer's format.
            try {
                if (this.audioSink.handleBuffer(byteBuffer, bufferPresentationTimeUs, sampleCount)) {
                    if (interceptor != null) {
                        interceptor.releaseOutputBuffer(bufferIndex, false);
                    }
                    this.decoderCounters.renderedOutputBufferCount += sampleCount;
                    return true;
                }
                return false;
            } catch (AudioSink.ConfigurationException e) {
                throw createRendererException(e, e.format, e.isRecoverable, 5001);
            } catch (AudioSink.WriteException e2) {
                throw createRendererException(e2, format, e2.isRecoverable, 5002);
            }
        }
    }

    @Override
    public DecoderReuseEvaluation canReuseCodec(MediaCodecInfo codecInfo, Credentials oldFormat, Credentials newFormat) {
        DecoderReuseEvaluation evaluation = codecInfo.canReuseCodec(oldFormat, newFormat);
        int discardReasons = evaluation.discardReasons;
        // The codec cannot be kept when the new format needs a larger input buffer than configured.
        if (getCodecMaxValue(codecInfo, newFormat) > this.codecMaxInputSize) {
            discardReasons |= 0x40;
        }
        // Any discard reason, whether from the codec or from the size check, forces the result to
        // 0; the codec name and both formats are kept.
        return new DecoderReuseEvaluation(codecInfo.name, oldFormat, newFormat, discardReasons != 0 ? 0 : evaluation.result, discardReasons);
    }

    /**
     * Drains the sink to the end of the stream; a write error becomes a renderer error with code
     * 5002.
     */
    @Override
    public void renderToEndOfStream() throws ExoPlaybackException {
        try {
            this.audioSink.playToEndOfStream();
        } catch (AudioSink.WriteException e) {
            throw createRendererException(e, e.format, e.isRecoverable, 5002);
        }
    }

    /**
     * First match wins. Non-audio gives 0. A passthrough format the sink accepts, with a
     * passthrough decoder present if the format is encrypted, gives 4 and 8. Raw input the sink
     * rejects, a sink that rejects encoding 2 at the same channel count and rate, or no decoder
     * gives 1. A non-passthrough format gives 2. Anything else gets flags from the chosen decoder.
     */
    @Override
    public int supportsFormat(MediaCodecSelector mediaCodecSelector, Credentials format) throws MediaCodecUtil.DecoderQueryException {
        if (!MimeTypeUtil.isAudio(format.sampleMimeType)) {
            return RendererCapabilities.create(0);
        }
        int tunnelingSupport;
        // Tunneling value 32 is reported only from SDK 21 onward.
        if (AndroidUtil.sdkInt >= 21) {
            tunnelingSupport = 32;
        } else {
            tunnelingSupport = 0;
        }
        boolean hasCryptoType = format.cryptoType != 0;
        boolean isPassthrough = isPassthroughFormat(format);
        if (isPassthrough && this.audioSink.supportsFormat(format) && (!hasCryptoType || MediaCodecUtil.getPassthroughDecoderInfo() != null)) {
            return RendererCapabilities.create(4, 8, tunnelingSupport);
        }
        if (StringDecrypter.decrypt("}}su}").equals(format.sampleMimeType) && !this.audioSink.supportsFormat(format)) {
            return RendererCapabilities.create(1);
        }
        if (!this.audioSink.supportsFormat(AndroidUtil.getPcmFormat(2, format.channelCount, format.sampleRate))) {
            return RendererCapabilities.create(1);
        }
        List<MediaCodecInfo> decoderInfos = getDecoderInfos(mediaCodecSelector, format, false, this.audioSink);
        if (decoderInfos.isEmpty()) {
            return RendererCapabilities.create(1);
        }
        if (!isPassthrough) {
            return RendererCapabilities.create(2);
        }
        MediaCodecInfo decoderInfo = decoderInfos.get(0);
        boolean isFormatSupported = decoderInfo.isFormatSupported(format);
        boolean isPreferredDecoder = true;
        if (!isFormatSupported) {
            // Fall back to a later decoder that supports the format; it is then not the preferred one.
            for (int i = 1; i < decoderInfos.size(); i++) {
                MediaCodecInfo otherDecoderInfo = decoderInfos.get(i);
                if (otherDecoderInfo.isFormatSupported(format)) {
                    decoderInfo = otherDecoderInfo;
                    isFormatSupported = true;
                    isPreferredDecoder = false;
                    break;
                }
            }
        }
        // Example: if only the second decoder supports the format, it is chosen, with 4, then 16
        // or 8 from its adaptation check, and 0 instead of 128. If no decoder supports the format,
        // the first is kept and 3, 8 and 128 are reported.
        int formatSupport = isFormatSupported ? 4 : 3;
        int adaptiveSupport = isFormatSupported && decoderInfo.isSeamlessAdaptationSupported(format) ? 16 : 8;
        int decoderTunnelingSupport = decoderInfo.tunnelingSupported ? 64 : 0;
        int decoderSupport = isPreferredDecoder ? 128 : 0;
        return RendererCapabilities.create(formatSupport, adaptiveSupport, tunnelingSupport, decoderTunnelingSupport, decoderSupport);
    }

    /**
     * The position is refreshed from the sink only in state 2; other states return the last stored
     * value.
     */
    @Override
    public long getPositionUs() {
        if (getState() == 2) {
            updateCurrentPosition();
        }
        return this.currentPositionUs;
    }

    @Override
    public PlaybackParams getPlaybackParameters() {
        return this.audioSink.getPlaybackParameters();
    }

    /**
     * Types 2, 3, 6, 9 and 10 cast their payload and pass it to the sink, and 11 sets
     * eventListener. A payload of the wrong type throws ClassCastException, and any other type
     * goes to the base class.
     */
    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
        switch (messageType) {
            case 2:
                this.audioSink.setVolume(((Float) message).floatValue());
                return;
            case 3:
                this.audioSink.setAuxEffectInfo((AuxEffectInfo) message);
                return;
            case 6:
                this.audioSink.setAudioAttributes((AudioAttributes) message);
                return;
            case 9:
                this.audioSink.setSkipSilenceEnabled(((Boolean) message).booleanValue());
                return;
            case 10:
                this.audioSink.setAudioSessionId(((Integer) message).intValue());
                return;
            case 11:
                this.eventListener = (Renderer.SinkEventListener) message;
                return;
            default:
                super.handleMessage(messageType, message);
                return;
        }
    }

    /**
     * Scales the highest known sample rate among the stream formats by operatingRate. Rates of -1
     * are ignored, and -1.0f is returned when no rate is known. For example, 44100 and 48000 at a
     * rate of 1.5 give 72000.0.
     */
    @Override
    public float getCodecOperatingRate(float operatingRate, Credentials format, Credentials[] streamFormats) {
        int maxSampleRate = -1;
        for (Credentials streamFormat : streamFormats) {
            int sampleRate = streamFormat.sampleRate;
            if (sampleRate != -1) {
                maxSampleRate = Math.max(maxSampleRate, sampleRate);
            }
        }
        return maxSampleRate == -1 ? -1.0f : ((float) maxSampleRate) * operatingRate;
    }

    /**
     * For one fixed codec name, the result is -1 below SDK 24, except on SDK 23 TV devices. Every
     * other case uses the format's maxInputSize.
     */
    public final int getCodecMaxValue(MediaCodecInfo codecInfo, Credentials format) {
        if (!StringDecrypter.decrypt("~\u007frt\u007f").equals(codecInfo.name)) {
            return format.maxInputSize;
        }
        return (AndroidUtil.sdkInt < 24 && (AndroidUtil.sdkInt != 23 || !AndroidUtil.isTv(this.context))) ? -1 : format.maxInputSize;
    }

    /**
     * Returns the same candidates as getDecoderInfos, reordered by
     * MediaCodecUtil.sortByFormatSupport for this format.
     */
    @Override
    public List<MediaCodecInfo> getCandidateDecoderInfos(MediaCodecSelector mediaCodecSelector, Credentials format, boolean requiresSecureDecoder) throws MediaCodecUtil.DecoderQueryException {
        return MediaCodecUtil.sortByFormatSupport(getDecoderInfos(mediaCodecSelector, format, requiresSecureDecoder, this.audioSink), format);
    }

    /**
     * With one stream format, that format's size is used. Otherwise the result is the largest size
     * among formats that canReuseCodec gives a non-zero result for. For example, a format at 4096,
     * a reusable one at 8192 and a non-reusable one at 16384 give 8192.
     */
    public int getCodecMaxInputSize(MediaCodecInfo codecInfo, Credentials format, Credentials[] streamFormats) {
        int maxInputSize = getCodecMaxValue(codecInfo, format);
        if (streamFormats.length == 1) {
            return maxInputSize;
        }
        for (Credentials streamFormat : streamFormats) {
            if (codecInfo.canReuseCodec(format, streamFormat).result != 0) {
                maxInputSize = Math.max(maxInputSize, getCodecMaxValue(codecInfo, streamFormat));
            }
        }
        return maxInputSize;
    }

    /**
     * Records the per-codec state (input size limit, channel-mapping need and passthroughFormat)
     * before the MediaFormat and chain are built, since onOutputFormatChanged and canReuseCodec
     * read it later.
     */
    @Override
    public Interceptor.Chain getCodecConfiguration(MediaCodecInfo codecInfo, Credentials format, MediaCrypto crypto, float codecOperatingRate) {
        this.codecMaxInputSize = getCodecMaxInputSize(codecInfo, format, getStreamFormats());
        this.needsChannelMapping = isPassthroughBugDevice(codecInfo.name);
        MediaFormat mediaFormat = getMediaFormat(format, codecInfo.codecMimeType, this.codecMaxInputSize, codecOperatingRate);
        String rawMimeType = StringDecrypter.decrypt("}}su}");
        this.passthroughFormat = (rawMimeType.equals(codecInfo.mimeType) && !rawMimeType.equals(format.sampleMimeType)) ? format : null;
        return Interceptor.Chain.create(codecInfo, mediaFormat, format, crypto);
    }

    /**
     * Builds the codec input format from the MIME type, channel count, sample rate, codec-specific
     * data and input size, then adds keys by SDK level. From 23, one key is set to 0 and the
     * operating rate is added unless it is -1 or the device is flagged. Up to 28, one key is set
     * to 1 for one MIME type. From 24, encoding 4 is set when the sink reports support 2. From 32,
     * one key is set to 99.
     */
    @SuppressLint({"InlinedApi"})
    public MediaFormat getMediaFormat(Credentials format, String codecMimeType, int codecMaxInputSize, float codecOperatingRate) {
        MediaFormat mediaFormat = new MediaFormat();
        mediaFormat.setString(StringDecrypter.decrypt("~{pyr"), codecMimeType);
        mediaFormat.setInteger(StringDecrypter.decrypt("~xszz"), format.channelCount);
        mediaFormat.setInteger(StringDecrypter.decrypt("~sz|z"), format.sampleRate);
        MediaFormatUtil.setCsdBuffers(mediaFormat, format.initData);
        MediaFormatUtil.setInteger(mediaFormat, StringDecrypter.decrypt("~{pz~"), codecMaxInputSize);
        if (AndroidUtil.sdkInt >= 23) {
            mediaFormat.setInteger(StringDecrypter.decrypt("~~"), 0);
            if (codecOperatingRate != -1.0f && !isEncoderBugDevice()) {
                mediaFormat.setFloat(StringDecrypter.decrypt("~{pz}"), codecOperatingRate);
            }
        }
        if (AndroidUtil.sdkInt <= 28 && StringDecrypter.decrypt("}|qtz").equals(format.sampleMimeType)) {
            mediaFormat.setInteger(StringDecrypter.decrypt("~sz|y"), 1);
        }
        if (AndroidUtil.sdkInt >= 24 && this.audioSink.getFormatSupport(AndroidUtil.getPcmFormat(4, format.channelCount, format.sampleRate)) == 2) {
            mediaFormat.setInteger(StringDecrypter.decrypt("~suur"), 4);
        }
        if (AndroidUtil.sdkInt >= 32) {
            mediaFormat.setInteger(StringDecrypter.decrypt("~sz|x"), 99);
        }
        return mediaFormat;
    }

    /**
     * A sink value of Long.MIN_VALUE is skipped. Otherwise the position only moves forward unless
     * an update is pending: a stored 5000000 and a sink value of 4900000 keep 5000000, while a
     * pending flag accepts 4900000 once and clears the flag.
     */
    public final void updateCurrentPosition() {
        long newCurrentPositionUs = this.audioSink.getCurrentPositionUs(isEnded());
        if (newCurrentPositionUs != Long.MIN_VALUE) {
            if (!this.pendingPositionUpdate) {
                newCurrentPositionUs = Math.max(this.currentPositionUs, newCurrentPositionUs);
            }
            this.currentPositionUs = newCurrentPositionUs;
            this.pendingPositionUpdate = false;
        }
    }

    /**
     * Playback counts as ended only when both the base renderer and the sink report it, so audio
     * still buffered in the sink is waited for.
     */
    @Override
    public boolean isEnded() {
        return super.isEnded() && this.audioSink.isEnded();
    }

    /**
     * The renderer is ready while the sink still holds data, even if the base renderer is not.
     */
    @Override
    public boolean isReady() {
        return this.audioSink.hasPendingData() || super.isReady();
    }

    @Override
    public String getName() {
        return StringDecrypter.decrypt("}rsz\u007f");
    }

    @Override
    public void onCodecInitialized(String name, Interceptor.Chain configuration, long initializedTimestampMs, long initializationDurationMs) {
        this.eventDispatcher.decoderInitialized(name, initializedTimestampMs, initializationDurationMs);
    }

    @Override
    public void onCodecReleased(String name) {
        this.eventDispatcher.decoderReleased(name);
    }

    @Override
    public boolean supportsOutputFormat(Credentials format) {
        return this.audioSink.supportsFormat(format);
    }

    @Override
    public void setPlaybackParameters(PlaybackParams playbackParameters) {
        this.audioSink.setPlaybackParameters(playbackParameters);
    }

    /**
     * Called from the sink's discontinuity callback so that the next position reading may move
     * backward.
     */
    public void markPositionUpdatePending() {
        this.pendingPositionUpdate = true;
    }
}
