package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One user property as it travels between the app and the measurement engine: name, time set,
 * value (a Long, Double or String, or null when cleared) and origin.
 */
public final class UserAttribute implements Parcelable {
    public final String name;
    public final long timestamp;
    public final Object value;
    public final String origin;

    public UserAttribute(String name, long timestamp, Object value, String origin) {
        LooperAwarePreconditions.checkNotEmpty(name);
        this.name = name;
        this.timestamp = timestamp;
        // An Integer is kept as a Long and a Float as a Double, the two number kinds stored.
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            value = ((Number) value).longValue();
        } else if (value instanceof Float) {
            value = ((Float) value).doubleValue();
        }
        this.value = value;
        this.origin = origin;
    }

    public final Object getValue() {
        return value;
    }

    public static final Parcelable.Creator<UserAttribute> CREATOR = new Parcelable.Creator<UserAttribute>() {
        @Override
        public UserAttribute createFromParcel(Parcel parcel) {
            String name = parcel.readString();
            long timestamp = parcel.readLong();
            Object value = parcel.readValue(UserAttribute.class.getClassLoader());
            String origin = parcel.readString();
            return new UserAttribute(name, timestamp, value, origin);
        }

        @Override
        public UserAttribute[] newArray(int size) {
            return new UserAttribute[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeLong(timestamp);
        parcel.writeValue(value);
        parcel.writeString(origin);
    }
}
