/*
 * Holds a period's ad groups and works out which group a playback position should play, and can
 * rebuild itself from a Bundle. Indices below removedAdGroupCount are virtual: getAdGroup maps
 * them to a shared empty placeholder and shifts every other index down into adGroups, so the
 * lookups loop to adGroupCount, not the array length. Both position lookups compare against each
 * group's timeUs, where Long.MIN_VALUE marks a group at the period end and -9223372036854775807L
 * marks an unknown duration. All fields are final; AdGroup.withAdCount builds a new group rather
 * than changing one.
 */
package unnamed;

import static com.telnenor.security.mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n;

import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Ad groups of a period, with their states and durations, storable in a {@link Bundle}.
 */
public final class AdPlaybackInfo implements Bundleable {

  /**
   * Assigned in the static block at the end: no groups, start 0, unknown end.
   */
  public static final AdPlaybackInfo EMPTY;
  /** Placeholder ad group returned for indices below the removed ad group count. */
  public static final AdGroup PLACEHOLDER_GROUP = new AdGroup(/* timeUs= */ 0).withAdCount(0);

  /**
   * Delegates to fromBundle, so a restored instance always has a null adsId.
   */
  public static final Bundleable.Creator<AdPlaybackInfo> BUNDLE_CREATOR =
      (bundle ->  fromBundle(bundle));

  public final Object adsId;
  /**
   * Counts removed groups as well, e.g. 3 stored groups with 2 removed gives 5.
   */
  public final int adGroupCount;
  public final AdGroup[] adGroups;
  public final long startPositionUs;
  public final long endPositionUs;
  public final int removedAdGroupCount;

  public AdPlaybackInfo(
      Object adsId,
      AdGroup[] adGroups,
      long startPositionUs,
      long endPositionUs,
      int removedAdGroupCount) {
    this.adsId = adsId;
    this.startPositionUs = startPositionUs;
    this.endPositionUs = endPositionUs;
    this.adGroupCount = adGroups.length + removedAdGroupCount;
    this.adGroups = adGroups;
    this.removedAdGroupCount = removedAdGroupCount;
  }

  /** Returns the {@link AdGroup} for the given index. */
  public AdGroup getAdGroup(int adGroupIndex) {
    // With removedAdGroupCount 2, index 3 reads adGroups[1] and index 1 returns the placeholder;
    // any index below the removed count, negative ones included, gets the placeholder.
    return adGroupIndex < removedAdGroupCount
        ? PLACEHOLDER_GROUP
        : adGroups[adGroupIndex - removedAdGroupCount];
  }

  /**
   * Returns the index of the first ad group after the given position that still has unavailable
   * ads, or -1 if there is no such ad group or the position is not before the period end.
   *
   * @param positionUs The period position, in microseconds, or {@link Long#MIN_VALUE}.
   * @param periodDurationUs The duration of the containing period, in microseconds, or
   *     {@code -9223372036854775807L} if not known.
   */
  public int getAdGroupIndexForPositionUs(long positionUs, long periodDurationUs) {
    // No group can follow a position at or past a known period end.
    if (positionUs == Long.MIN_VALUE
        || (periodDurationUs != -9223372036854775807L && positionUs >= periodDurationUs)) {
      return -1;
    }
    // Starts after the removed groups, since placeholders never have unavailable ads.
    int i = removedAdGroupCount;
    for (; i < adGroupCount; i++) {
      // A group qualifies if it sits at the period end or strictly after the position, and still
      // has unavailable ads. Groups at 0 and 10s with position 5s: index 0 fails the time test,
      // index 1 is returned if it has unavailable ads.
      if ((getAdGroup(i).timeUs == Long.MIN_VALUE || getAdGroup(i).timeUs > positionUs)
          && getAdGroup(i).hasUnavailableAds()) {
        break;
      }
    }
    if (i < adGroupCount) {
      return i;
    }
    return -1;
  }

  /**
   * Returns the index of the last ad group that the given position has reached, or -1 if there is
   * no such ad group or it has no unplayed ads.
   *
   * @param positionUs The period position, in microseconds.
   * @param periodDurationUs The duration of the containing period, in microseconds, or
   *     {@code -9223372036854775807L} if not known.
   */
  public int getAdGroupIndexAfterPositionUs(long positionUs, long periodDurationUs) {
    // Walks back from the last group while the position is still before it, stopping at the last
    // group already reached. Groups at 10 and 20, position 15: index 1 passes (15 < 20), index 0
    // fails (15 < 10 is false), so 0 is returned if it has unplayed ads; a stop on a removed index
    // hits the placeholder and yields -1.
    int index = adGroupCount - 1;
    for (; index >= 0; index--) {
      if (!shouldPlayAdGroup(positionUs, periodDurationUs, index)) {
        break;
      }
    }
    return index < 0 || !getAdGroup(index).hasUnplayedAds()
        ? -1
        : index;
  }

  /**
   * Reads fields 1 to 4 under their base-36 keys; a missing group list becomes an empty array, a
   * missing start 0, a missing end the unknown marker, and a missing removed count 0. adsId is not
   * read, so it is always null.
   */
  public static AdPlaybackInfo fromBundle(Bundle bundle) {
    ArrayList<Bundle> adGroupBundles =
        bundle.getParcelableArrayList(keyForField(1));
    AdGroup[] adGroups;
    if (adGroupBundles == null) {
      adGroups = new AdGroup[0];
    } else {
      adGroups = new AdGroup[adGroupBundles.size()];
      for (int i = 0; i < adGroupBundles.size(); i++) {
        adGroups[i] = AdGroup.BUNDLE_CREATOR.fromBundle(adGroupBundles.get(i));
      }
    }
    long startPositionUs =
        bundle.getLong(keyForField(2), /* defaultValue= */ 0);
    long endPositionUs =
        bundle.getLong(keyForField(3), /* defaultValue= */ -9223372036854775807L);
    int removedAdGroupCount = bundle.getInt(keyForField(4));
    return new AdPlaybackInfo(null, adGroups, startPositionUs, endPositionUs, removedAdGroupCount);
  }

  /**
   * Reports whether the position still lies before the group. A group at the period end stays
   * ahead while the duration is unknown or the position is before it; a Long.MIN_VALUE position is
   * never before any group.
   */
  public final boolean shouldPlayAdGroup(long positionUs, long periodDurationUs, int adGroupIndex) {
    if (positionUs == Long.MIN_VALUE) {
      return false;
    }

    long adGroupPositionUs = getAdGroup(adGroupIndex).timeUs;
    if (adGroupPositionUs == Long.MIN_VALUE) {
      return periodDurationUs == -9223372036854775807L || positionUs < periodDurationUs;
    }

    return positionUs < adGroupPositionUs;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || AdPlaybackInfo.this.getClass() != o.getClass()) {
      return false;
    }

    AdPlaybackInfo that = (AdPlaybackInfo) o;
    // adGroups are compared element by element through AdGroup.equals.
    return AndroidUtil.equal(adsId, that.adsId)
        && adGroupCount == that.adGroupCount
        && startPositionUs == that.startPositionUs
        && endPositionUs == that.endPositionUs
        && removedAdGroupCount == that.removedAdGroupCount
        && Arrays.equals(adGroups, that.adGroups);
  }

  @Override
  public int hashCode() {
    int result = adGroupCount;
    result = 31 * result + (adsId == null ? 0 : adsId.hashCode());
    // The casts keep only the low 32 bits of each position, which still gives equal hashes for
    // equal instances.
    result = 31 * result + (int) startPositionUs;
    result = 31 * result + (int) endPositionUs;
    result = 31 * result + removedAdGroupCount;
    result = 31 * result + Arrays.hashCode(adGroups);
    return result;
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(jj31cirka1m2dt9ddacrrgcc5n("~\u007fty\u007f"));
    stringBuilder.append(adsId);
    stringBuilder.append(jj31cirka1m2dt9ddacrrgcc5n("~\u007fty~"));
    stringBuilder.append(startPositionUs);
    stringBuilder.append(jj31cirka1m2dt9ddacrrgcc5n("~\u007fty}"));
    // Only the stored groups are printed, not the removed placeholders. Each group writes its
    // time, then for each ad a one-character state and its duration in parentheses, with
    // separators only between entries.
    for (int i = 0; i < adGroups.length; i++) {
      stringBuilder.append(jj31cirka1m2dt9ddacrrgcc5n("~\u007fty|"));
      stringBuilder.append(adGroups[i].timeUs);
      stringBuilder.append(jj31cirka1m2dt9ddacrrgcc5n("~\u007ftys"));
      for (int j = 0; j < adGroups[i].states.length; j++) {
        stringBuilder.append(jj31cirka1m2dt9ddacrrgcc5n("~\u007ftyr"));
        // Codes 0 to 4 each map to one character; any other value prints as '?'.
        switch (adGroups[i].states[j]) {
          case 0:
            stringBuilder.append('_');
            break;
          case 1:
            stringBuilder.append('R');
            break;
          case 2:
            stringBuilder.append('S');
            break;
          case 3:
            stringBuilder.append('P');
            break;
          case 4:
            stringBuilder.append('!');
            break;
          default:
            stringBuilder.append('?');
            break;
        }
        stringBuilder.append(jj31cirka1m2dt9ddacrrgcc5n("~\u007ftz{"));
        stringBuilder.append(adGroups[i].durationsUs[j]);
        stringBuilder.append(')');
        if (j < adGroups[i].states.length - 1) {
          stringBuilder.append(jj31cirka1m2dt9ddacrrgcc5n("x}"));
        }
      }
      stringBuilder.append(jj31cirka1m2dt9ddacrrgcc5n("~xp}s"));
      if (i < adGroups.length - 1) {
        stringBuilder.append(jj31cirka1m2dt9ddacrrgcc5n("x}"));
      }
    }
    stringBuilder.append(jj31cirka1m2dt9ddacrrgcc5n("~xp}s"));
    return stringBuilder.toString();
  }

  /**
   * Base-36 text of the field number, e.g. 4 gives "4" and 10 gives "a".
   */
  public static String keyForField(int field) {
    return Integer.toString(field, Character.MAX_RADIX);
  }

  /** Ad group in an {@link AdPlaybackInfo}. */
  public static final class AdGroup implements Bundleable {

    /** The position of the ad group, in microseconds. */
    public final long timeUs;
    /**
     * -1 means the ad count is unknown; fromBundle defaults to it and hasUnplayedAds treats it as
     * unplayed.
     */
    public final int count;
    public final Uri[] uris;
    /**
     * Same length as uris, as the constructor checks; durationsUs is not length-checked.
     */
    public final int[] states;
    public final long[] durationsUs;
    public final long contentResumeOffsetUs;
    /** Whether this ad group is server-side inserted. */
    public final boolean serverSide;

    public static  final Bundleable.Creator<AdGroup> BUNDLE_CREATOR =  (bundle -> fromBundle(bundle));

    /**
     * Unknown count, empty arrays, zero resume offset, not server-side.
     */
    public AdGroup(long timeUs) {
      this(
          timeUs,
          /* count= */ -1,
          /* states= */ new int[0],
          /* uris= */ new Uri[0],
          /* durationsUs= */ new long[0],
          /* contentResumeOffsetUs= */ 0,
          /* isServerSideInserted= */ false);
    }

    public AdGroup(
        long timeUs,
        int count,
        int[] states,
        Uri[] uris,
        long[] durationsUs,
        long contentResumeOffsetUs,
        boolean serverSideInserted) {
      Assertions.checkArgument(states.length == uris.length);
      this.timeUs = timeUs;
      this.count = count;
      this.states = states;
      this.uris = uris;
      this.durationsUs = durationsUs;
      this.contentResumeOffsetUs = contentResumeOffsetUs;
      this.serverSide = serverSideInserted;
    }

    /**
     * Grows to count, filling new slots with the unknown-duration marker; it never shrinks, so
     * count 2 on a length-3 array keeps all 3. The result is always a fresh copy.
     */
    public static long[] expandLongArray(long[] longs, int count) {
      int oldLength = longs.length;
      int newLength = Math.max(count, oldLength);
      longs = Arrays.copyOf(longs, newLength);
      Arrays.fill(longs, oldLength, newLength, -9223372036854775807L);
      return longs;
    }

    /**
     * Same as expandLongArray, filling new slots with state 0.
     */
    public static int[] expandIntArray(int[] ints, int count) {
      int oldLength = ints.length;
      int newLength = Math.max(count, oldLength);
      ints = Arrays.copyOf(ints, newLength);
      Arrays.fill(ints, oldLength, newLength, 0);
      return ints;
    }

    /** Returns whether this ad group has at least one ad that still needs to be played. */
    public boolean hasUnplayedAds() {
      if (count == -1) {
        return true;
      }
      // Reads states[i] for each i below count, so states needs at least count entries, which
      // withAdCount provides; states 0 and 1 count as unplayed.
      for (int i = 0; i < count; i++) {
        if (states[i] == 0 || states[i] == 1) {
          return true;
        }
      }
      return false;
    }

    /**
     * Returns whether the ad count is unknown or the first unavailable index lies below the ad
     * count.
     */
    public boolean hasUnavailableAds() {
      // For states {3, 0} and count 2, the first unavailable index is 1, which is below 2, so this
      // returns true.
      return count == -1 || getFirstUnavailableIndex() < count;
    }

    public int getFirstUnavailableIndex() {
      return getNextUnavailableIndex(-1);
    }

    /**
     * Scans forward from lastUnavailableIndex + 1 for state 0 or 1 and returns states.length if
     * none is found. In a server-side group the first index checked is always returned. States {3,
     * 0} from -1: index 0 is skipped, index 1 is returned.
     */
    public int getNextUnavailableIndex(int lastUnavailableIndex) {
      int nextIndex = lastUnavailableIndex + 1;
      while (nextIndex < states.length) {
        if (serverSide
            || states[nextIndex] == 0
            || states[nextIndex] == 1) {
          break;
        }
        nextIndex++;
      }
      return nextIndex;
    }

    /**
     * states and durationsUs are only padded up to count, while uris is copied to exactly count
     * entries.
     */
    public AdGroup withAdCount(int count) {
      int[] states = expandIntArray(this.states, count);
      long[] durationsUs = expandLongArray(this.durationsUs, count);
      Uri[] uris = Arrays.copyOf(this.uris, count);
      return new AdGroup(
          this.timeUs, count, states, uris, durationsUs, this.contentResumeOffsetUs, serverSide);
    }

    /**
     * Reads fields 0 to 6; a missing count becomes -1 and missing arrays become empty ones.
     */
    public static AdGroup fromBundle(Bundle bundle) {
      long timeUs = bundle.getLong(keyForAdGroupField(0));
      int count = bundle.getInt(keyForAdGroupField(1), /* defaultValue= */ -1);
      ArrayList<Uri> uriArrayList = bundle.getParcelableArrayList(keyForAdGroupField(2));
      int[] states = bundle.getIntArray(keyForAdGroupField(3));
      long[] durationsUs = bundle.getLongArray(keyForAdGroupField(4));
      long contentResumeOffsetUs =
          bundle.getLong(keyForAdGroupField(5));
      boolean serverSide = bundle.getBoolean(keyForAdGroupField(6));
      return new AdGroup(
          timeUs,
          count,
          states == null ? new int[0] : states,
          uriArrayList == null ? new Uri[0] : uriArrayList.toArray(new Uri[0]),
          durationsUs == null ? new long[0] : durationsUs,
          contentResumeOffsetUs,
          serverSide);
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || AdGroup.this.getClass() != o.getClass()) {
        return false;
      }

      AdGroup adGroup = (AdGroup) o;
      return timeUs == adGroup.timeUs
          && count == adGroup.count
          && Arrays.equals(uris, adGroup.uris)
          && Arrays.equals(states, adGroup.states)
          && Arrays.equals(durationsUs, adGroup.durationsUs)
          && contentResumeOffsetUs == adGroup.contentResumeOffsetUs
          && serverSide == adGroup.serverSide;
    }

    @Override
    public int hashCode() {
      int result = count;
      // Folds the high 32 bits into the low ones so both halves of the long affect the hash.
      result = 31 * result + (int) (timeUs ^ (timeUs >>> 32));
      result = 31 * result + Arrays.hashCode(uris);
      result = 31 * result + Arrays.hashCode(states);
      result = 31 * result + Arrays.hashCode(durationsUs);
      result = 31 * result + (int) (contentResumeOffsetUs ^ (contentResumeOffsetUs >>> 32));
      result = 31 * result + (serverSide ? 1 : 0);
      return result;
    }

    /**
     * Uses the same base-36 scheme as keyForField.
     */
    public static String keyForAdGroupField(int field) {
      return Integer.toString(field, Character.MAX_RADIX);
    }
  }

  static {
    EMPTY = new AdPlaybackInfo(null, new AdGroup[0], /* startPositionUs= */ 0,
            /* endPositionUs= */ -9223372036854775807L, /* removedAdGroupCount= */ 0);
  }
}
