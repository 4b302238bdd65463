/*
 * A parcelable value object holding five location request settings. It compares field by field and
 * hashes through BundleUtils.hashAll. Its text form shows the expiration and update limits only
 * when they are set. It is written as a SafeParcelable with field ids 1 to 5, and CREATOR, a
 * SettingsCreator, is the creator the framework uses to read it back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

public final class LocationRequestOptions extends AbstractSafeParcelable {

  public boolean waitForAccuracy;
  public long intervalMillis;
  public float smallestDisplacement;
  public long expirationTime;
  public int maxUpdates;

  public LocationRequestOptions(boolean waitForAccuracy, long intervalMillis, float smallestDisplacement, long expirationTime, int maxUpdates) {
    this.waitForAccuracy = waitForAccuracy;
    this.intervalMillis = intervalMillis;
    this.smallestDisplacement = smallestDisplacement;
    this.expirationTime = expirationTime;
    this.maxUpdates = maxUpdates;
  }

  public LocationRequestOptions() {
    // The defaults are: wait for accuracy, a 50 ms interval and zero displacement. The two
    // MAX_VALUE sentinels mean no expiration and no update cap, and toString leaves them out while
    // they hold those values.
    this(true, 50L, 0.0f, Long.MAX_VALUE, Integer.MAX_VALUE);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof LocationRequestOptions)) {
      return false;
    }
    final LocationRequestOptions that = (LocationRequestOptions) o;
    // Float.compare is used instead of ==, so NaN equals NaN and 0.0f differs from -0.0f.
    return waitForAccuracy == that.waitForAccuracy
        && intervalMillis == that.intervalMillis
        && Float.compare(smallestDisplacement, that.smallestDisplacement) == 0
        && expirationTime == that.expirationTime
        && maxUpdates == that.maxUpdates;
  }

  @Override
  public int hashCode() {
    // This hashes the same five fields that equals compares, in the same order they are declared.
    return BundleUtils.hashAll(waitForAccuracy,
        intervalMillis,
        smallestDisplacement,
        expirationTime, maxUpdates);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~s\u007fz"));
    sb.append(waitForAccuracy);
    sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~s\u007fy"));
    sb.append(intervalMillis);
    sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~s\u007fx"));
    sb.append(smallestDisplacement);
    // expirationTime is treated as an elapsedRealtime instant, so the text shows the time left.
    // For example, expiration 70000 at clock 40000 prints 30000, and the value goes negative once
    // the instant has passed.
    if (expirationTime != Long.MAX_VALUE) {
      long currentElapsedRealtime = SystemClock.elapsedRealtime();
      sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~s\u007f\u007f"));
      sb.append(expirationTime - currentElapsedRealtime);
      sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{{p~"));
    }
    if (maxUpdates != Integer.MAX_VALUE) {
      sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~s\u007f~"));
      sb.append(maxUpdates);
    }
    sb.append(']');
    return sb.toString();
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The returned position must be handed to finishObjectHeader to close the header.
    final int startPos = SafeParcelWriter.beginObjectHeader(out);
    // Ids 1 to 5 are the keys the creator reads back, so renumbering a field breaks reading.
    SafeParcelWriter.writeBoolean(out, 1, waitForAccuracy);
    SafeParcelWriter.writeLong(out, 2, intervalMillis);
    SafeParcelWriter.writeFloat(out, 3, smallestDisplacement);
    SafeParcelWriter.writeLong(out, 4, expirationTime);
    SafeParcelWriter.writeInt(out, 5, maxUpdates);
    SafeParcelWriter.finishObjectHeader(out, startPos);
  }

  public static final Parcelable.Creator<LocationRequestOptions> CREATOR = new SettingsCreator();
}
