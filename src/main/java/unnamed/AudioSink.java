package unnamed;

import java.nio.ByteBuffer;

/** Plays PCM (or passthrough) audio buffers and reports its playback position. */
public interface AudioSink {
    /** Told of the sink's events. */
    interface Listener {
        void onError(Exception error);

        void onPositionAdvancing(long playoutStartSystemTimeMs);

        void onOffloadBufferEmptying();

        void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled);

        void onPositionUpdate(long positionUs);

        void onUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

        void onPositionDiscontinuity();
    }

    /** The sink could not be set up for a format. */
    final class InitializationException extends Exception {
        public final Credentials format;

        public InitializationException(String message, Credentials format) {
            super(message);
            this.format = format;
        }
    }

    /** The audio track could not be created for a format. */
    final class ConfigurationException extends Exception {
        public final Credentials format;
        public final boolean isRecoverable;

        public ConfigurationException(String message, Credentials format, boolean isRecoverable) {
            super(message);
            this.format = format;
            this.isRecoverable = isRecoverable;
        }
    }

    /** Writing to the audio track failed. */
    final class WriteException extends Exception {
        public final int errorCode;
        public final Credentials format;
        public final boolean isRecoverable;

        public WriteException(int errorCode, Credentials format, boolean isRecoverable) {
            super("AudioTrack write failed: " + errorCode);
            this.errorCode = errorCode;
            this.format = format;
            this.isRecoverable = isRecoverable;
        }
    }

    void setListener(Listener listener);

    void setClock(TimeSource clock);

    boolean supportsFormat(Credentials format);

    /** 2 when supported directly, 1 with transcoding, 0 not at all. */
    int getFormatSupport(Credentials format);

    /** The position of playback, Long.MIN_VALUE before it is known. */
    long getCurrentPositionUs(boolean sourceEnded);

    void configure(Credentials inputFormat, int specifiedBufferSize, int[] outputChannels) throws InitializationException;

    void play();

    void handleDiscontinuity();

    /** Takes the buffer; false when it is full and the buffer must be given again. */
    boolean handleBuffer(ByteBuffer buffer, long presentationTimeUs, int encodedAccessUnitCount)
            throws ConfigurationException, WriteException;

    void playToEndOfStream() throws WriteException;

    boolean isEnded();

    boolean hasPendingData();

    void setPlaybackParameters(PlaybackParams playbackParameters);

    PlaybackParams getPlaybackParameters();

    void setSkipSilenceEnabled(boolean skipSilenceEnabled);

    void setAudioAttributes(AudioAttributes audioAttributes);

    void setAudioSessionId(int audioSessionId);

    void setAuxEffectInfo(AuxEffectInfo auxEffectInfo);

    void enableOffload();

    void disableOffload();

    void setVolume(float volume);

    void pause();

    void stop();

    void flush();

    void reset();
}
