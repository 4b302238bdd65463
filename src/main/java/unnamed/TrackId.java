/*
 * Value type that names a track by its group, track and format indices plus optional bytes, and
 * can be rebuilt from a Bundle whose keys are the numbers 0 to 3 written in base 36. equals
 * compares all four fields, with the bytes compared by content, and hashCode is computed once and
 * then cached. Two static helpers map one set of integer codes to another.
 */
package unnamed;

import android.os.Bundle;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.Arrays;

public final class TrackId implements Bundleable {
    /**
     * Lets Bundleable users rebuild an instance through fromBundle.
     */
    public static final Bundleable.Creator<TrackId> CREATOR = bundle -> TrackId.fromBundle(bundle);

    public final byte[] data;
    public final int formatIndex;
    public final int groupIndex;
    public final int trackIndex;
    public int hashCache;

    public TrackId(int i, int i2, int i3, byte[] bArr) {
        this.groupIndex = i;
        this.trackIndex = i2;
        this.formatIndex = i3;
        this.data = bArr;
    }

    /**
     * Missing indices default to -1 and missing bytes to null, so an empty Bundle gives
     * TrackId(-1, -1, -1, null).
     */
    public static TrackId fromBundle(Bundle bundle) {
        return new TrackId(
                bundle.getInt(encodeKey(0), -1),
                bundle.getInt(encodeKey(1), -1),
                bundle.getInt(encodeKey(2), -1),
                bundle.getByteArray(encodeKey(3)));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || TrackId.class != obj.getClass()) {
            return false;
        }
        TrackId trackId = (TrackId) obj;
        return this.groupIndex == trackId.groupIndex && this.trackIndex == trackId.trackIndex && this.formatIndex == trackId.formatIndex && Arrays.equals(this.data, trackId.data);
    }

    @Override
    public final int hashCode() {
        // A cached value of 0 is taken to mean "not yet computed", so a hash that really is 0 is
        // recomputed on each call with the same result.
        if (this.hashCache == 0) {
            // 527 is 17 * 31. Worked case: all indices 0 with null data (Arrays.hashCode(null) is
            // 0) gives ((527 * 31) * 31) * 31 = 15699857.
            this.hashCache = ((((((this.groupIndex + 527) * 31) + this.trackIndex) * 31) + this.formatIndex) * 31) + Arrays.hashCode(this.data);
        }
        return this.hashCache;
    }

    /**
     * Maps 1 to 1, 9 to 6, each of 4 through 7 to 2, and every other input to -1.
     */
    public static int mapCodecType(int i) {
        if (i != 1) {
            if (i != 9) {
                if (!(i == 4 || i == 5 || i == 6 || i == 7)) {
                    return -1;
                }
                return 2;
            }
            return 6;
        }
        return 1;
    }

    /**
     * Maps each of 1, 6 and 7 to 3, 16 to 6, 18 to 7, and every other input to -1.
     */
    public static int mapFormatType(int i) {
        if (i != 1) {
            if (i == 16) {
                return 6;
            }
            if (i == 18) {
                return 7;
            }
            if (!(i == 6 || i == 7)) {
                return -1;
            }
        }
        return 3;
    }

    /**
     * Base-36 text keeps the keys short; for example, 3 becomes "3" and 10 becomes "a".
     */
    public static String encodeKey(int i) {
        return Integer.toString(i, 36);
    }

    @Override
    public final String toString() {
        int i = this.groupIndex;
        int i2 = this.trackIndex;
        int i3 = this.formatIndex;
        // Only whether data is present is printed, never the bytes themselves.
        boolean z = this.data != null;
        StringBuilder sb = new StringBuilder(55);
        sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|wuy"));
        sb.append(i);
        String decrypt = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x}");
        sb.append(decrypt);
        sb.append(i2);
        sb.append(decrypt);
        sb.append(i3);
        sb.append(decrypt);
        sb.append(z);
        sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xs~"));
        return sb.toString();
    }
}
