package unnamed;

import android.os.Handler;

/** Told of an audio renderer's events; every method does nothing unless overridden. */
public interface AudioRendererEventListener {
    default void onAudioEnabled(DecoderCounters counters) {
    }

    default void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
    }

    default void onAudioInputFormatChanged(Credentials format, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    default void onAudioPositionAdvancing(long positionUs) {
    }

    default void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
    }

    default void onAudioDecoderReleased(String decoderName) {
    }

    default void onAudioDisabled(DecoderCounters counters) {
    }

    default void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    default void onAudioSinkError(Exception audioSinkError) {
    }

    default void onAudioCodecError(Exception audioCodecError) {
    }

    /** Hands the events to a listener on its handler's thread; with neither, drops them. */
    final class AudioRendererEventDispatcher {
        public final Handler handler;
        public final AudioRendererEventListener listener;

        public AudioRendererEventDispatcher(Handler handler, AudioRendererEventListener listener) {
            this.handler = listener != null ? Assertions.checkNotNull(handler) : null;
            this.listener = listener;
        }

        private void post(Runnable event) {
            if (handler != null) {
                handler.post(event);
            }
        }

        public void enabled(DecoderCounters counters) {
            post(() -> listener.onAudioEnabled(counters));
        }

        public void decoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
            post(() -> listener.onAudioDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs));
        }

        public void inputFormatChanged(Credentials format, DecoderReuseEvaluation evaluation) {
            post(() -> listener.onAudioInputFormatChanged(format, evaluation));
        }

        public void positionUpdate(long positionUs) {
            post(() -> listener.onAudioPositionAdvancing(positionUs));
        }

        public void underrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
            post(() -> listener.onAudioUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs));
        }

        public void decoderReleased(String decoderName) {
            post(() -> listener.onAudioDecoderReleased(decoderName));
        }

        public void disabled(DecoderCounters counters) {
            post(() -> listener.onAudioDisabled(counters));
        }

        public void skipSilenceEnabledChanged(boolean skipSilenceEnabled) {
            post(() -> listener.onSkipSilenceEnabledChanged(skipSilenceEnabled));
        }

        public void audioSinkError(Exception audioSinkError) {
            post(() -> listener.onAudioSinkError(audioSinkError));
        }

        public void error(Exception audioCodecError) {
            post(() -> listener.onAudioCodecError(audioCodecError));
        }
    }
}
