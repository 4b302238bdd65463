package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One logged event as it travels between the app and the measurement engine: name, parameters,
 * origin and time.
 */
public final class EventParams implements Parcelable {
    public final String name;
    public final EventParamBundle params;
    public final String origin;
    public final long timestamp;

    public EventParams(String name, EventParamBundle params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    /** The same event at another time. */
    public EventParams(EventParams event, long timestamp) {
        LooperAwarePreconditions.requireNonNull(event);
        this.name = event.name;
        this.params = event.params;
        this.origin = event.origin;
        this.timestamp = timestamp;
    }

    public static final Parcelable.Creator<EventParams> CREATOR = new Parcelable.Creator<EventParams>() {
        @Override
        public EventParams createFromParcel(Parcel parcel) {
            String name = parcel.readString();
            android.os.Bundle bundle = parcel.readBundle(EventParams.class.getClassLoader());
            String origin = parcel.readString();
            long timestamp = parcel.readLong();
            return new EventParams(name, new EventParamBundle(bundle), origin, timestamp);
        }

        @Override
        public EventParams[] newArray(int size) {
            return new EventParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeBundle(params.toBundle());
        parcel.writeString(origin);
        parcel.writeLong(timestamp);
    }

    @Override
    public final String toString() {
        return "origin=" + origin + ",name=" + name + ",params=" + params;
    }
}
