package unnamed;

/** A media clock that runs on its own from a time source, at the playback speed. */
public final class StandaloneClock implements PlaybackClock {
    public final TimeSource clock;
    public boolean started;
    public long baseUs;
    public long baseElapsedMs;
    public PlaybackParams playbackParameters = PlaybackParams.DEFAULT;

    public StandaloneClock(TimeSource clock) {
        this.clock = clock;
    }

    public void start() {
        if (!started) {
            baseElapsedMs = clock.elapsedRealtime();
            started = true;
        }
    }

    public void stop() {
        if (started) {
            resetPosition(getPositionUs());
            started = false;
        }
    }

    public void resetPosition(long positionUs) {
        baseUs = positionUs;
        if (started) {
            baseElapsedMs = clock.elapsedRealtime();
        }
    }

    @Override
    public long getPositionUs() {
        long positionUs = baseUs;
        if (started) {
            long elapsedSinceBaseMs = clock.elapsedRealtime() - baseElapsedMs;
            positionUs += playbackParameters.speed == 1f
                    ? elapsedSinceBaseMs * 1000
                    : playbackParameters.getMediaTimeUsForPlayoutTimeMs(elapsedSinceBaseMs);
        }
        return positionUs;
    }

    @Override
    public void setPlaybackParameters(PlaybackParams playbackParameters) {
        if (started) {
            resetPosition(getPositionUs());
        }
        this.playbackParameters = playbackParameters;
    }

    @Override
    public PlaybackParams getPlaybackParameters() {
        return playbackParameters;
    }
}
