/*
 * Immutable track-selection constraints built through the nested Builder: video caps and
 * preferences, viewport, audio and text language and role settings, flags, overrides and disabled
 * track types. A Builder starts from the no-argument defaults. It can then take captioning
 * settings and display size from a Context, copy another instance, or read a Bundle. Bundle keys
 * are field numbers in base 36, and DEFAULT fills any absent entry. build() copies every builder
 * field into the final fields, and equals and hashCode cover all 25.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Looper;
import android.view.accessibility.CaptioningManager;

import com.google.common.base.MoreObjects;
import com.google.common.primitives.Ints;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.Locale;

/**
 * Constraint parameters for track selection.
 */
public class TrackSelectionParameters implements Bundleable {

  /** Builder for {@link TrackSelectionParameters}. */
  public static class Builder {


    // Video
    public int maxVideoWidth;
    public int maxVideoHeight;
    public int maxVideoFrameRate;
    public int maxVideoBitrate;
    /**
     * The four preferred-video values are never assigned by the no-argument constructor. They keep
     * Java's default of 0 unless copyFrom or the Bundle constructor sets them.
     */
    public int preferredVideoWidth;
    public int preferredVideoHeight;
    public int preferredVideoFrameRate;
    public int preferredVideoBitrate;
    /**
     * Integer.MAX_VALUE from the no-argument constructor. Builder(Context) replaces both with the
     * current display size.
     */
    public int viewportWidth;
    public int viewportHeight;
    public boolean viewportOrientationMayChange;
    // Audio
    public ImmutableList<String> preferredAudioLanguages;
    public int preferredAudioRoleFlags;
    public ImmutableList<String> preferredTextLanguages;
    public int preferredTextRoleFlags;
    public int maxAudioChannelCount;
    public int maxAudioBitrate;
    /**
     * Kept apart from preferredAudioLanguages and stored under Bundle key 20 rather than 17.
     * Neither passes through toLanguageList.
     */
    public ImmutableList<String> preferredAudioLanguagesList;
    // Text
    public ImmutableList<String> preferredLocaleLanguages;
    /**
     * applyCaptioningManagerSettings overwrites this with 1088 whenever captioning is enabled.
     */
    public int selectionFlags;

    // General
    public boolean forceLowestBitrate;
    public boolean forceHighestSupportedBitrate;
    public boolean allowVideoMixedMimeTypeAdaptiveness;
    /**
     * Every constructor sets this to a non-null value. Callers must not pass null to
     * setSelectionOverrides, because equals and hashCode call methods on it.
     */
    public SelectionOverrides selectionOverrides;
    /**
     * Holds boxed track types. The Bundle constructor fills it from an int array.
     */
    public ImmutableSet<Integer> disabledTrackTypes;

    /**
     * @deprecated Use {@link #Builder(Context)} instead.
     */
    @Deprecated
    public Builder() {
      // DEFAULT is built from exactly these values, so the Bundle constructor's DEFAULT fallbacks
      // equal them.
      maxVideoWidth = Integer.MAX_VALUE;
      maxVideoHeight = Integer.MAX_VALUE;
      maxVideoFrameRate = Integer.MAX_VALUE;
      maxVideoBitrate = Integer.MAX_VALUE;
      viewportWidth = Integer.MAX_VALUE;
      viewportHeight = Integer.MAX_VALUE;
      viewportOrientationMayChange = true;
      preferredAudioLanguages = ImmutableList.of();
      preferredAudioRoleFlags = 0;
      preferredTextLanguages = ImmutableList.of();
      preferredTextRoleFlags = 0;
      maxAudioChannelCount = Integer.MAX_VALUE;
      maxAudioBitrate = Integer.MAX_VALUE;
      preferredAudioLanguagesList = ImmutableList.of();
      preferredLocaleLanguages = ImmutableList.of();
      selectionFlags = 0;
      forceLowestBitrate = false;
      forceHighestSupportedBitrate = false;
      allowVideoMixedMimeTypeAdaptiveness = false;
      selectionOverrides = SelectionOverrides.NONE;
      disabledTrackTypes = ImmutableSet.of();
    }

    /**
     * Creates a builder with default initial values.
     *
     * @param context Any {@link Context}.
     */
    public Builder(Context context) {
      // The order matters. this() sets the defaults first, then the captioning settings and the
      // display size overwrite selectionFlags, preferredLocaleLanguages and the viewport fields.
      this();
      setCaptioningPreferences(context);
      setViewportSizeToDisplaySize(context, true);
    }

    /**
     * Skips this() because copyFrom assigns all 25 fields, so none is left at a Java default.
     */
    public Builder(TrackSelectionParameters initialValues) {
      copyFrom(initialValues);
    }



    /**
     * checkNotNull rejects a null array or a null element. Each remaining language goes through
     * AndroidUtil.normalizeLanguage before it is added.
     */
    public static ImmutableList<String> toLanguageList(String[] languages) {
      ImmutableList.ImmutableListBuilder<String> listBuilder = ImmutableList.builder();
      for (String language : Assertions.checkNotNull(languages)) {
        listBuilder.add(AndroidUtil.normalizeLanguage(Assertions.checkNotNull(language)));
      }
      return listBuilder.build();
    }

    /**
     * Each field is assigned directly, so the builder shares the same list, set and override
     * objects as initialValues.
     */
    public final void copyFrom(TrackSelectionParameters initialValues) {

      maxVideoWidth = initialValues.maxVideoWidth;
      maxVideoHeight = initialValues.maxVideoHeight;
      maxVideoFrameRate = initialValues.maxVideoFrameRate;
      maxVideoBitrate = initialValues.maxVideoBitrate;
      preferredVideoWidth = initialValues.preferredVideoWidth;
      preferredVideoHeight = initialValues.preferredVideoHeight;
      preferredVideoFrameRate = initialValues.preferredVideoFrameRate;
      preferredVideoBitrate = initialValues.preferredVideoBitrate;
      viewportWidth = initialValues.viewportWidth;
      viewportHeight = initialValues.viewportHeight;
      viewportOrientationMayChange = initialValues.viewportOrientationMayChange;
      preferredAudioLanguages = initialValues.preferredAudioLanguages;
      preferredAudioRoleFlags = initialValues.preferredAudioRoleFlags;
      preferredTextLanguages = initialValues.preferredTextLanguages;
      preferredTextRoleFlags = initialValues.preferredTextRoleFlags;
      maxAudioChannelCount = initialValues.maxAudioChannelCount;
      maxAudioBitrate = initialValues.maxAudioBitrate;
      preferredAudioLanguagesList = initialValues.preferredAudioLanguagesList;
      preferredLocaleLanguages = initialValues.preferredLocaleLanguages;
      selectionFlags = initialValues.selectionFlags;
      forceLowestBitrate = initialValues.forceLowestBitrate;
      forceHighestSupportedBitrate = initialValues.forceHighestSupportedBitrate;
      allowVideoMixedMimeTypeAdaptiveness = initialValues.allowVideoMixedMimeTypeAdaptiveness;
      selectionOverrides = initialValues.selectionOverrides;
      disabledTrackTypes = initialValues.disabledTrackTypes;
    }

    /**
     * Each key is keyForField(n), the field number in base 36; for example, field 23 gives "n". A
     * missing int or boolean falls back to DEFAULT's value, and a missing array to an empty one.
     */
    public Builder(Bundle bundle) {
      maxVideoWidth = bundle.getInt(keyForField(6), DEFAULT.maxVideoWidth);
      maxVideoHeight =
          bundle.getInt(keyForField(7), DEFAULT.maxVideoHeight);
      maxVideoFrameRate =
          bundle.getInt(keyForField(8), DEFAULT.maxVideoFrameRate);
      maxVideoBitrate =
          bundle.getInt(keyForField(9), DEFAULT.maxVideoBitrate);
      preferredVideoWidth =
          bundle.getInt(keyForField(10), DEFAULT.preferredVideoWidth);
      preferredVideoHeight =
          bundle.getInt(
              keyForField(11), DEFAULT.preferredVideoHeight);
      preferredVideoFrameRate =
          bundle.getInt(
              keyForField(12), DEFAULT.preferredVideoFrameRate);
      preferredVideoBitrate =
          bundle.getInt(
              keyForField(13), DEFAULT.preferredVideoBitrate);
      viewportWidth = bundle.getInt(keyForField(14), DEFAULT.viewportWidth);
      viewportHeight =
          bundle.getInt(keyForField(15), DEFAULT.viewportHeight);
      viewportOrientationMayChange =
          bundle.getBoolean(
              keyForField(16),
              DEFAULT.viewportOrientationMayChange);
      // Stored strings are copied as they are. The text and locale lists, by contrast, go through
      // toLanguageList.
      preferredAudioLanguages =
          ImmutableList.copyOfArray(
              MoreObjects.firstNonNull(
                  bundle.getStringArray(keyForField(17)),
                  new String[0]));
      preferredAudioRoleFlags =
          bundle.getInt(
              keyForField(26), DEFAULT.preferredAudioRoleFlags);
      // Goes through toLanguageList, so every entry is normalised and a null element in the stored
      // array throws.
      preferredTextLanguages =
          toLanguageList(
              MoreObjects.firstNonNull(
                  bundle.getStringArray(keyForField(1)),
                  new String[0]));
      preferredTextRoleFlags =
          bundle.getInt(
              keyForField(2), DEFAULT.preferredTextRoleFlags);
      maxAudioChannelCount =
          bundle.getInt(keyForField(18), DEFAULT.maxAudioChannelCount);
      maxAudioBitrate =
          bundle.getInt(keyForField(19), DEFAULT.maxAudioBitrate);
      preferredAudioLanguagesList =
          ImmutableList.copyOfArray(
              MoreObjects.firstNonNull(
                  bundle.getStringArray(keyForField(20)),
                  new String[0]));
      preferredLocaleLanguages =
          toLanguageList(
              MoreObjects.firstNonNull(
                  bundle.getStringArray(keyForField(3)),
                  new String[0]));
      selectionFlags =
          bundle.getInt(keyForField(4), DEFAULT.selectionFlags);
      forceLowestBitrate =
          bundle.getBoolean(
              keyForField(5), DEFAULT.forceLowestBitrate);
      forceHighestSupportedBitrate =
          bundle.getBoolean(
              keyForField(21),
              DEFAULT.forceHighestSupportedBitrate);
      allowVideoMixedMimeTypeAdaptiveness =
          bundle.getBoolean(
              keyForField(22),
              DEFAULT.allowVideoMixedMimeTypeAdaptiveness);
      // getBundle returns null when the key is absent. That null, together with CREATOR and the
      // NONE fallback, is handed to BundleableUtil.fromNullableBundle.
      selectionOverrides =
          BundleableUtil.fromNullableBundle(
              SelectionOverrides.CREATOR,
              bundle.getBundle(keyForField(23)),
              SelectionOverrides.NONE);
      // Ints.asList boxes the stored int array before ImmutableSet.copyOf. An absent key gives an
      // empty array and so an empty set.
      disabledTrackTypes =
          ImmutableSet.copyOf(
              Ints.asList(
                  MoreObjects.firstNonNull(
                      bundle.getIntArray(keyForField(25)),
                      new int[0])));
    }

    // Video

    /**
     * Sets the maximum allowed video width and height.
     *
     * @param maxVideoWidth Maximum allowed width in pixels.
     * @param maxVideoHeight Maximum allowed height in pixels.
     * @return This builder.
     */
    public Builder setMaxVideoSize(int maxVideoWidth, int maxVideoHeight) {
      this.maxVideoWidth = maxVideoWidth;
      this.maxVideoHeight = maxVideoHeight;
      return this;
    }

    /**
     * Equivalent to {@link #setMaxVideoSize setMaxVideoSize(Integer.MAX_VALUE, Integer.MAX_VALUE)}.
     *
     * @return This builder.
     */
    public Builder clearVideoSizeConstraints() {
      return setMaxVideoSize(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    /**
     * Sets the maximum allowed video bitrate.
     *
     * @param maxVideoBitrate Maximum allowed bitrate.
     * @return This builder.
     */
    public Builder setMaxVideoBitrate(int maxVideoBitrate) {
      this.maxVideoBitrate = maxVideoBitrate;
      return this;
    }

    /** Applies the system captioning settings where the platform supports them. */
    public Builder setCaptioningPreferences(Context context) {
      // Below API 19 nothing is read, and the builder keeps its current selectionFlags and locale
      // languages.
      if (AndroidUtil.SDK_INT >= 19) {
        applyCaptioningManagerSettings(context);
      }
      return this;
    }

    public final void applyCaptioningManagerSettings(Context context) {
      // Below API 23, returns with the builder unchanged when the current thread has no Looper.
      if (AndroidUtil.SDK_INT < 23 && Looper.myLooper() == null) {
        return;
      }
      // getSystemService can return null, and the next check handles that case.
      CaptioningManager captioningManager =
          (CaptioningManager)
              context.getSystemService(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yw~|"));
      // Changes happen only when captioning is enabled. With a null locale, the flags still
      // change, but preferredLocaleLanguages keeps its previous value.
      if (captioningManager != null && captioningManager.isEnabled()) {
        // Flags used when captioning is enabled.
        selectionFlags = 1088;
        Locale locale = captioningManager.getLocale();
        if (locale != null) {
          // Replaces the list with a single language tag rather than appending to it.
          preferredLocaleLanguages = ImmutableList.of(AndroidUtil.getLocaleLanguageTag(locale));
        }
      }
    }

    /** Sets the viewport size and whether its orientation may change. */
    public Builder setViewportSize(
        int viewportWidth, int viewportHeight, boolean viewportOrientationMayChange) {
      this.viewportWidth = viewportWidth;
      this.viewportHeight = viewportHeight;
      this.viewportOrientationMayChange = viewportOrientationMayChange;
      return this;
    }

    /** Sets the viewport size to the current display size. */
    public Builder setViewportSizeToDisplaySize(
        Context context, boolean viewportOrientationMayChange) {
      // x becomes viewportWidth and y becomes viewportHeight. For example, a size of 1080 by 2340
      // gives a viewport of 1080 by 2340.
      Point displaySize = AndroidUtil.getCurrentDisplayModeSize(context);
      return setViewportSize(displaySize.x, displaySize.y, viewportOrientationMayChange);
    }

    /**
     * Sets the {@link SelectionOverrides} to apply.
     *
     * @param selectionOverrides The overrides.
     */
    public Builder setSelectionOverrides(SelectionOverrides selectionOverrides) {
      this.selectionOverrides = selectionOverrides;
      return this;
    }

    /** Builds an instance from the current values. */
    public TrackSelectionParameters build() {
      // Each call builds a new instance from the current values, so the builder can be changed and
      // built again.
      return new TrackSelectionParameters(this);
    }
  }

  /** An instance with default values. */
  public static final TrackSelectionParameters DEFAULT = new Builder().build();

  /**
   * @deprecated Same instance as {@link #DEFAULT}.
   */
  @Deprecated public static final TrackSelectionParameters LEGACY_DEFAULT = DEFAULT;

  /**
   * Delegates to fromBundle, so the creator and the static method rebuild instances the same way.
   */
  public static final Bundleable.Creator<TrackSelectionParameters> CREATOR =
      bundle -> fromBundle(bundle);

  public final int maxVideoWidth;
  public final int maxVideoHeight;
  public final int maxVideoFrameRate;
  public final int maxVideoBitrate;
  public final int preferredVideoWidth;
  public final int preferredVideoHeight;
  public final int preferredVideoFrameRate;
  public final int preferredVideoBitrate;
  public final int viewportWidth;
  public final int viewportHeight;
  public final boolean viewportOrientationMayChange;
  public final ImmutableList<String> preferredAudioLanguages;
  public final int preferredAudioRoleFlags;
  public final ImmutableList<String> preferredTextLanguages;
  public final int preferredTextRoleFlags;
  public final int maxAudioChannelCount;
  public final int maxAudioBitrate;
  public final ImmutableList<String> preferredAudioLanguagesList;
  public final ImmutableList<String> preferredLocaleLanguages;
  public final int selectionFlags;
  public final boolean forceLowestBitrate;
  public final boolean forceHighestSupportedBitrate;
  public final boolean allowVideoMixedMimeTypeAdaptiveness;
  public final SelectionOverrides selectionOverrides;
  public final ImmutableSet<Integer> disabledTrackTypes;

  /**
   * Copies all 25 builder fields. The list, set and override objects are shared with the builder,
   * not duplicated.
   */
  public TrackSelectionParameters(Builder builder) {
    maxVideoWidth = builder.maxVideoWidth;
    maxVideoHeight = builder.maxVideoHeight;
    maxVideoFrameRate = builder.maxVideoFrameRate;
    maxVideoBitrate = builder.maxVideoBitrate;
    preferredVideoWidth = builder.preferredVideoWidth;
    preferredVideoHeight = builder.preferredVideoHeight;
    preferredVideoFrameRate = builder.preferredVideoFrameRate;
    preferredVideoBitrate = builder.preferredVideoBitrate;
    viewportWidth = builder.viewportWidth;
    viewportHeight = builder.viewportHeight;
    viewportOrientationMayChange = builder.viewportOrientationMayChange;
    preferredAudioLanguages = builder.preferredAudioLanguages;
    preferredAudioRoleFlags = builder.preferredAudioRoleFlags;
    preferredTextLanguages = builder.preferredTextLanguages;
    preferredTextRoleFlags = builder.preferredTextRoleFlags;
    maxAudioChannelCount = builder.maxAudioChannelCount;
    maxAudioBitrate = builder.maxAudioBitrate;
    preferredAudioLanguagesList = builder.preferredAudioLanguagesList;
    preferredLocaleLanguages = builder.preferredLocaleLanguages;
    selectionFlags = builder.selectionFlags;
    forceLowestBitrate = builder.forceLowestBitrate;
    forceHighestSupportedBitrate = builder.forceHighestSupportedBitrate;
    allowVideoMixedMimeTypeAdaptiveness = builder.allowVideoMixedMimeTypeAdaptiveness;
    selectionOverrides = builder.selectionOverrides;
    disabledTrackTypes = builder.disabledTrackTypes;
  }

  @Override
  public boolean equals(Object obj) {
    // An identity short-cut comes first, then an exact-class check, so an instance of a subclass
    // never equals an instance of this class.
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    TrackSelectionParameters other = (TrackSelectionParameters) obj;

    // Ints and booleans are compared with ==, while the lists, the set and the overrides are
    // compared with equals.
    return maxVideoWidth == other.maxVideoWidth
        && maxVideoHeight == other.maxVideoHeight
        && maxVideoFrameRate == other.maxVideoFrameRate
        && maxVideoBitrate == other.maxVideoBitrate
        && preferredVideoWidth == other.preferredVideoWidth
        && preferredVideoHeight == other.preferredVideoHeight
        && preferredVideoFrameRate == other.preferredVideoFrameRate
        && preferredVideoBitrate == other.preferredVideoBitrate
        && viewportOrientationMayChange == other.viewportOrientationMayChange
        && viewportWidth == other.viewportWidth
        && viewportHeight == other.viewportHeight
        && preferredAudioLanguages.equals(other.preferredAudioLanguages)
        && preferredAudioRoleFlags == other.preferredAudioRoleFlags
        && preferredTextLanguages.equals(other.preferredTextLanguages)
        && preferredTextRoleFlags == other.preferredTextRoleFlags
        && maxAudioChannelCount == other.maxAudioChannelCount
        && maxAudioBitrate == other.maxAudioBitrate
        && preferredAudioLanguagesList.equals(other.preferredAudioLanguagesList)
        && preferredLocaleLanguages.equals(other.preferredLocaleLanguages)
        && selectionFlags == other.selectionFlags
        && forceLowestBitrate == other.forceLowestBitrate
        && forceHighestSupportedBitrate == other.forceHighestSupportedBitrate
        && allowVideoMixedMimeTypeAdaptiveness == other.allowVideoMixedMimeTypeAdaptiveness
        && selectionOverrides.equals(other.selectionOverrides)
        && disabledTrackTypes.equals(other.disabledTrackTypes);
  }

  @Override
  public int hashCode() {
    // Chains the same 25 fields as equals with the multiplier 31, so equal objects hash equally;
    // booleans add 1 or 0. Overflow wraps: 31 * 1 + Integer.MAX_VALUE gives -2147483618.
    int result = 1;

    result = 31 * result + maxVideoWidth;
    result = 31 * result + maxVideoHeight;
    result = 31 * result + maxVideoFrameRate;
    result = 31 * result + maxVideoBitrate;
    result = 31 * result + preferredVideoWidth;
    result = 31 * result + preferredVideoHeight;
    result = 31 * result + preferredVideoFrameRate;
    result = 31 * result + preferredVideoBitrate;
    result = 31 * result + (viewportOrientationMayChange ? 1 : 0);
    result = 31 * result + viewportWidth;
    result = 31 * result + viewportHeight;
    result = 31 * result + preferredAudioLanguages.hashCode();
    result = 31 * result + preferredAudioRoleFlags;
    result = 31 * result + preferredTextLanguages.hashCode();
    result = 31 * result + preferredTextRoleFlags;
    result = 31 * result + maxAudioChannelCount;
    result = 31 * result + maxAudioBitrate;
    result = 31 * result + preferredAudioLanguagesList.hashCode();
    result = 31 * result + preferredLocaleLanguages.hashCode();
    result = 31 * result + selectionFlags;
    result = 31 * result + (forceLowestBitrate ? 1 : 0);
    result = 31 * result + (forceHighestSupportedBitrate ? 1 : 0);
    result = 31 * result + (allowVideoMixedMimeTypeAdaptiveness ? 1 : 0);
    result = 31 * result + selectionOverrides.hashCode();
    result = 31 * result + disabledTrackTypes.hashCode();
    return result;
  }

  // Bundleable implementation.

  public static String keyForField(int field) {
    // For example, field 6 gives "6" and field 26 gives "q", since numbers from 10 up use letters.
    return intToStringMaxRadix(field);
  }

  public static String intToStringMaxRadix(int value) {
    // Character.MAX_RADIX is 36, so the digits 0-9 and the letters a-z are used.
    return Integer.toString(value, Character.MAX_RADIX);
  }

  public static TrackSelectionParameters fromBundle(Bundle bundle) {
    // Goes through the Bundle-reading Builder, so DEFAULT or an empty value fills any missing key.
    return new Builder(bundle).build();
  }
}
