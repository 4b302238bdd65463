package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A conditional user property: the property to set, whether it is active, the event that sets it
 * and the events logged when it is set, times out or expires.
 */
public final class EventRecord implements Parcelable {
    public String appId;
    public String origin;
    public UserAttribute attribute;
    public long creationTimestamp;
    public boolean active;
    public String triggerEventName;
    public EventParams timedOutEvent;
    public long triggerTimeout;
    public EventParams triggeredEvent;
    public long timeToLive;
    public EventParams expiredEvent;

    public EventRecord(String appId, String origin, UserAttribute attribute, long creationTimestamp, boolean active,
            String triggerEventName, EventParams timedOutEvent, long triggerTimeout, EventParams triggeredEvent,
            long timeToLive, EventParams expiredEvent) {
        this.appId = appId;
        this.origin = origin;
        this.attribute = attribute;
        this.creationTimestamp = creationTimestamp;
        this.active = active;
        this.triggerEventName = triggerEventName;
        this.timedOutEvent = timedOutEvent;
        this.triggerTimeout = triggerTimeout;
        this.triggeredEvent = triggeredEvent;
        this.timeToLive = timeToLive;
        this.expiredEvent = expiredEvent;
    }

    public EventRecord(EventRecord other) {
        LooperAwarePreconditions.requireNonNull(other);
        this.appId = other.appId;
        this.origin = other.origin;
        this.attribute = other.attribute;
        this.creationTimestamp = other.creationTimestamp;
        this.active = other.active;
        this.triggerEventName = other.triggerEventName;
        this.timedOutEvent = other.timedOutEvent;
        this.triggerTimeout = other.triggerTimeout;
        this.triggeredEvent = other.triggeredEvent;
        this.timeToLive = other.timeToLive;
        this.expiredEvent = other.expiredEvent;
    }

    public static final Parcelable.Creator<EventRecord> CREATOR = new Parcelable.Creator<EventRecord>() {
        @Override
        public EventRecord createFromParcel(Parcel parcel) {
            ClassLoader loader = EventRecord.class.getClassLoader();
            return new EventRecord(parcel.readString(), parcel.readString(),
                    (UserAttribute) parcel.readParcelable(loader), parcel.readLong(), parcel.readInt() != 0,
                    parcel.readString(), (EventParams) parcel.readParcelable(loader), parcel.readLong(),
                    (EventParams) parcel.readParcelable(loader), parcel.readLong(),
                    (EventParams) parcel.readParcelable(loader));
        }

        @Override
        public EventRecord[] newArray(int size) {
            return new EventRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(appId);
        parcel.writeString(origin);
        parcel.writeParcelable(attribute, flags);
        parcel.writeLong(creationTimestamp);
        parcel.writeInt(active ? 1 : 0);
        parcel.writeString(triggerEventName);
        parcel.writeParcelable(timedOutEvent, flags);
        parcel.writeLong(triggerTimeout);
        parcel.writeParcelable(triggeredEvent, flags);
        parcel.writeLong(timeToLive);
        parcel.writeParcelable(expiredEvent, flags);
    }
}
