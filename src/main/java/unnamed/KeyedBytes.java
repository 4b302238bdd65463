package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/** A {@code byte[]} with an associated key. */
public final class KeyedBytes extends KeyedBase {

    /**
     * Rebuilds instances from a parcel through the Parcel constructor.
     */
    public static final Parcelable.Creator<KeyedBytes> CREATOR =
            new Parcelable.Creator<KeyedBytes>() {

                @Override
                public KeyedBytes createFromParcel(Parcel source) {
                    return new KeyedBytes(source);
                }

                @Override
                public KeyedBytes[] newArray(int size) {
                    return new KeyedBytes[size];
                }
            };

    public final byte[] bytes;

    public KeyedBytes(String key, byte[] bytes) {
        super(key);
        this.bytes = bytes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || KeyedBytes.class != o.getClass()) {
            return false;
        }
        KeyedBytes keyedBytes = (KeyedBytes) o;
        // Bytes are compared by content, not identity; key must be non-null here.
        return key.equals(keyedBytes.key) && Arrays.equals(bytes, keyedBytes.bytes);
    }

    @Override
    public int hashCode() {
        // 527 is 17 * 31, the seed for the usual 31-multiplier hash.
        int result = 527 + key.hashCode();
        result = 31 * result + Arrays.hashCode(bytes);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Key is written first, then the bytes; KeyedBytes(Parcel) must read them in the same
        // order.
        dest.writeString(key);
        dest.writeByteArray(bytes);
    }

    public KeyedBytes(Parcel in) {
        // Reads the key, then the bytes, matching writeToParcel.
        super(AndroidUtil.castNonNull(in.readString()));
        bytes = AndroidUtil.castNonNull(in.createByteArray());
    }
}
