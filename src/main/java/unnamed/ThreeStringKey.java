/*
 * Value key holding three strings that is compared and hashed on all three and carried across
 * processes as a Parcelable. Both constructors give the base class the same fixed decoded key. The
 * Parcel constructor reads the strings in the order writeToParcel writes them, passing each
 * through AndroidUtil.nullToEmpty.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.telnenor.security.StringDecrypter;

public final class ThreeStringKey extends KeyedBase {

    @Override
    public boolean equals(final Object another) {
        if (this == another) {
            return true;
        }

        if (another == null) {
            return false;
        }

        // Exact class comparison, so an instance of any other class, including other KeyedBase
        // types, is unequal.
        if (ThreeStringKey.class != another.getClass()) {

            return false;
        }

        ThreeStringKey threeStringKey = (ThreeStringKey) another;

        return (AndroidUtil.equal(this.second, threeStringKey.second) &&
                AndroidUtil.equal(this.first, threeStringKey.first) &&
                AndroidUtil.equal(this.third, threeStringKey.third));
    }

    @Override
    public int hashCode() {

        // Accumulates 31 times the running hash plus each field's hash, with null counting as 0.
        // For example, all three null gives 17*31=527, then 16337, then 506447.
        int resultHash = 17;

        resultHash = 31 * resultHash + (this.first != null ? this.first.hashCode() : 0);

        resultHash = 31 * resultHash + (this.second != null ? this.second.hashCode() : 0);

        resultHash = 31 * resultHash + (this.third != null ? this.third.hashCode() : 0);

        return resultHash;
    }

    public final String first;
    public final String second;
    public final String third;

    public ThreeStringKey(String first, String second, String third) {
        super(StringDecrypter.decrypt("~{r\u007fs"));
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public String toString() {
        // Prints the base key, first and second with decoded separators, and third is not
        // included.
        return this.key + StringDecrypter.decrypt("~{r\u007fr") + this.first + StringDecrypter.decrypt("zsry") + this.second;
    }

    public ThreeStringKey(Parcel in) {
        super(StringDecrypter.decrypt("~{r\u007fs"));
        this.first = AndroidUtil.nullToEmpty(in.readString());
        this.second = AndroidUtil.nullToEmpty(in.readString());
        this.third = AndroidUtil.nullToEmpty(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order of first, second, third.
        // Base-class state is not written, because that constructor restores the key from the same
        // constant.
        dest.writeString(this.first);
        dest.writeString(this.second);
        dest.writeString(this.third);
    }

    /**
     * The Parcelable contract needs this to rebuild instances; createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<ThreeStringKey> CREATOR = new Parcelable.Creator<ThreeStringKey>() {
        @Override
        public ThreeStringKey createFromParcel(Parcel in) {
            return new ThreeStringKey(in);
        }

        @Override
        public ThreeStringKey[] newArray(int size) {
            return new ThreeStringKey[size];
        }
    };
}
