/*
 * Holds a fixed set of one track group's formats, sorted by descending bitrate, and maps positions
 * between that sorted order and the group's own indices. Subclasses supply getSelectedIndex, and
 * the selected-format getters index into the sorted arrays with it. Per-track exclusion is kept as
 * expiry times in elapsed-realtime milliseconds. Several playback callbacks forward to
 * TrackSelectionDefaults. Equality and hashing depend only on the group's identity and the sorted
 * track indices.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;

public abstract class BaseTrackSelection implements TrackSelection {
  public final Element trackGroup;
  public final int trackCount;
  public final int[] trackIndices;
  public final Credentials[] formats;
  public final long[] blacklistExpiry;
  public final int reason;
  public int cachedHashCode;

  /**
   * Delegates with a reason of 0.
   */
  public BaseTrackSelection(Element trackGroup, int... tracks) {
    this(trackGroup, tracks, 0);
  }

  public BaseTrackSelection(Element trackGroup, int[] tracks, int reason) {
    // An empty track array is rejected before any array is sized from it.
    Assertions.checkArgument(tracks.length > 0);
    this.reason = reason;
    this.trackGroup = Assertions.checkNotNull(trackGroup);
    this.trackCount = tracks.length;
    this.formats = new Credentials[this.trackCount];

    for (int i = 0; i < tracks.length; ++i) {
      this.formats[i] = trackGroup.getFormat(tracks[i]);
    }

    // Only the formats are reordered here; the index lookup below then follows the new order.
    // Example: tracks {0, 2} with bitrates 500 and 1000 give formats [group format 2, group format
    // 0] and trackIndices [2, 0].
    Arrays.sort(
        this.formats,
        (a, b) -> compareByBitrate(a, b));
    this.trackIndices = new int[this.trackCount];

    for (int i = 0; i < this.trackCount; ++i) {
      this.trackIndices[i] = trackGroup.indexOf(this.formats[i]);
    }

    // Every expiry starts at 0, so no track counts as excluded while nowMs is 0 or more.
    this.blacklistExpiry = new long[this.trackCount];
  }

  // Sorts formats in descending order.
  public static int compareByBitrate(Credentials format, Credentials other) {
    return other.bitrate - format.bitrate;
  }

  @Override
  public void enable() {
  }

  @Override
  public void disable() {
  }

  @Override
  public final Element getTrackGroup() {
    return this.trackGroup;
  }

  @Override
  public final int length() {
    return this.trackIndices.length;
  }

  @Override
  public final Credentials getFormat(int index) {
    return this.formats[index];
  }

  @Override
  public final int getIndexInTrackGroup(int index) {
    return this.trackIndices[index];
  }

  @Override
  public final int indexOf(Credentials format) {
    for (int i = 0; i < this.trackCount; ++i) {
      // Compares by reference, so an equal but distinct Credentials instance is not found.
      if (this.formats[i] == format) {
        return i;
      }
    }

    return -1;
  }

  @Override
  public final int indexOf(int indexInTrackGroup) {
    for (int i = 0; i < this.trackCount; ++i) {
      if (this.trackIndices[i] == indexInTrackGroup) {
        return i;
      }
    }

    return -1;
  }

  @Override
  public int evaluateQueueSize(long playbackPositionUs, List<? extends BaseTask> queue) {
    // By default the whole queue is kept.
    return queue.size();
  }

  @Override
  public boolean shouldCancelLoad(long playbackPositionUs, LoadTask loadingTask, List queue) {
    return TrackSelectionDefaults.shouldCancelLoad(this, playbackPositionUs, loadingTask, queue);
  }

  @Override
  public void onPlayWhenReadyChanged(boolean playWhenReady) {
    TrackSelectionDefaults.onPlayWhenReadyChanged(this, playWhenReady);
  }

  @Override
  public void onPlaybackSpeed(float playbackSpeed) {
  }

  @Override
  public void onRebuffer() {
    TrackSelectionDefaults.onRebuffer(this);
  }

  @Override
  public void onDiscontinuity() {
    TrackSelectionDefaults.onDiscontinuity(this);
  }

  @Override
  public final int getSelectedIndexInTrackGroup() {
    // getSelectedIndex is a position in the sorted order, mapped here to the group's index.
    return this.trackIndices[this.getSelectedIndex()];
  }

  @Override
  public final Credentials getSelectedFormat() {
    return this.formats[this.getSelectedIndex()];
  }

  @Override
  public boolean blacklist(int index, long exclusionDuration) {
    long nowMs = SystemClock.elapsedRealtime();
    // Exclusion is allowed when the track is already excluded or when another track is still
    // usable, and the loop stops at the first such track. Example: with two tracks and track 1
    // excluded until later, blacklist(0, d) finds no usable other track and returns false, so the
    // last usable track is never excluded.
    boolean canExclude = this.isBlacklisted(index, nowMs);

    for (int i = 0; i < this.trackCount && !canExclude; ++i) {
      canExclude = i != index && !this.isBlacklisted(i, nowMs);
    }

    if (!canExclude) {
      return false;
    } else {
      // Taking the max means a shorter new duration never shortens an existing exclusion;
      // Long.MAX_VALUE is passed as the overflow default for now plus duration.
      this.blacklistExpiry[index] =
          Math.max(this.blacklistExpiry[index], AndroidUtil.addWithOverflowDefault(nowMs, exclusionDuration, Long.MAX_VALUE));
      return true;
    }
  }

  @Override
  public boolean isBlacklisted(int index, long nowMs) {
    return this.blacklistExpiry[index] > nowMs;
  }

  @Override
  public int hashCode() {
    // 0 marks the hash as not yet computed; a result that is itself 0 is recomputed on each call.
    if (this.cachedHashCode == 0) {
      int result = 31 * System.identityHashCode(this.trackGroup) + Arrays.hashCode(this.trackIndices);
      this.cachedHashCode = result;
    }

    return this.cachedHashCode;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (obj != null && this.getClass() == obj.getClass()) {
      BaseTrackSelection other = (BaseTrackSelection) obj;
      if (this.trackGroup != other.trackGroup) {
        return false;
      } else {
        return Arrays.equals(this.trackIndices, other.trackIndices);
      }
    } else {
      return false;
    }
  }
}
