package unnamed;

import com.telnenor.security.StringDecrypter;

/**
 * Reports time from the standalone clock or from the enabled renderer's clock. The standalone
 * clock is kept synced so it can take over at any time.
 */
public final class DefaultMediaClock implements PlaybackClock {

  /** Listens to playback parameter changes of the renderer clock. */
  public interface PlaybackParametersListener {

    /**
     * Called when the renderer clock's playback parameters differ from the standalone clock's.
     *
     * @param newPlaybackParameters The new playback parameters.
     */
    void onPlaybackParametersChanged(PlaybackParams newPlaybackParameters);
  }

  public final PlaybackParametersListener listener;

  public final StandaloneClock standaloneClock;
  public MediaRenderer renderer;
  public PlaybackClock rendererClock;
  public boolean isUsingStandaloneClock;
  public boolean isStarted;

  public DefaultMediaClock(PlaybackParametersListener listener, TimeSource clock) {
    this.listener = listener;
    standaloneClock = new StandaloneClock(clock);
    // Starts on the standalone clock until a renderer clock passes a sync.
    isUsingStandaloneClock = true;
  }

  public void start() {
    isStarted = true;
    standaloneClock.start();
  }

  public void stop() {
    isStarted = false;
    standaloneClock.stop();
  }

  /**
   * Moves only the standalone clock; while a renderer clock is active, the next sync overwrites
   * this position.
   */
  public void resetPosition(long positionUs) {
    standaloneClock.resetPosition(positionUs);
  }

  /**
   * Syncs the active clock and returns its current position.
   *
   * @param isReadingAhead Whether the currently loaded renderers are ahead of playback.
   * @return The current position of the active clock.
   */
  public long syncAndGetPositionUs(boolean isReadingAhead) {
    syncClocks(isReadingAhead);
    return getPositionUs();
  }

  // PlaybackClock implementation.

  @Override
  public long getPositionUs() {
    // rendererClock must be non-null whenever the standalone flag is false. onRendererDisabled
    // sets the flag back when it clears the clock.
    return isUsingStandaloneClock
        ? standaloneClock.getPositionUs()
        : Checks.checkNotNull(rendererClock).getPositionUs();
  }

  @Override
  public void setPlaybackParameters(PlaybackParams playbackParameters) {
    // The renderer clock may adjust the requested values. The standalone clock receives the values
    // the renderer actually applied, so both stay equal.
    if (rendererClock != null) {
      rendererClock.setPlaybackParameters(playbackParameters);
      playbackParameters = rendererClock.getPlaybackParameters();
    }
    standaloneClock.setPlaybackParameters(playbackParameters);
  }

  @Override
  public PlaybackParams getPlaybackParameters() {
    return rendererClock != null
        ? rendererClock.getPlaybackParameters()
        : standaloneClock.getPlaybackParameters();
  }

  // Internal methods.

  public final void syncClocks(boolean isReadingAhead) {
    if (shouldUseStandaloneClock(isReadingAhead)) {
      isUsingStandaloneClock = true;
      if (isStarted) {
        standaloneClock.start();
      }
    } else {
      // Use the renderer clock.
      long rendererClockPositionUs = Checks.checkNotNull(rendererClock).getPositionUs();
      if (isUsingStandaloneClock) {
        // Ensure enabling the renderer clock doesn't jump backwards in time.
        if (rendererClockPositionUs < standaloneClock.getPositionUs()) {
          standaloneClock.stop();
          return;
        }
        isUsingStandaloneClock = false;
        // Restarted so the standalone clock keeps running alongside the renderer clock while
        // playback is started.
        if (isStarted) {
          standaloneClock.start();
        }
      }
      // Continuously sync stand-alone clock to renderer clock so that it can take over if needed.
      standaloneClock.resetPosition(rendererClockPositionUs);
      PlaybackParams rendererPlaybackParameters = rendererClock.getPlaybackParameters();
      // The listener hears only real changes from the renderer side.
      if (!rendererPlaybackParameters.equals(standaloneClock.getPlaybackParameters())) {
        standaloneClock.setPlaybackParameters(rendererPlaybackParameters);
        listener.onPlaybackParametersChanged(rendererPlaybackParameters);
      }
    }
  }

  public final boolean shouldUseStandaloneClock(boolean isReadingAhead) {
    // Use the standalone clock if there is no clock-providing renderer, if it has ended, or if it
    // is not ready while reading ahead or after reading its stream to the end.
    return renderer == null
        || renderer.isEnded()
        || (!renderer.isReady() && (isReadingAhead || renderer.hasReadStreamToEnd()));
  }

  /**
   * Only one renderer clock at a time; enabling a second, different one throws. Re-enabling the
   * same clock does nothing. The new clock takes the standalone clock's parameters so speed
   * carries over.
   */
  public void onRendererEnabled(MediaRenderer renderer) throws PlaybackError {
    PlaybackClock mediaClock = renderer.getMediaClock();
    if (mediaClock != null && mediaClock != rendererClock) {
      if (rendererClock != null) {
        throw PlaybackError.unexpected(new IllegalStateException(StringDecrypter.decrypt("~~uz{")));
      }
      rendererClock = mediaClock;
      this.renderer = renderer;
      rendererClock.setPlaybackParameters(standaloneClock.getPlaybackParameters());
    }
  }

  public void onRendererDisabled(MediaRenderer renderer) {
    // Disabling any other renderer leaves the current clock in place.
    if (renderer == this.renderer) {
      rendererClock = null;
      this.renderer = null;
      isUsingStandaloneClock = true;
    }
  }
}
