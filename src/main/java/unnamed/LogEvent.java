package unnamed;

import com.google.firebase.encoders.annotations.Encodable;

/** One logged event in a client log request: when it happened, its code and its encoded payload. */
public final class LogEvent {
    public final long eventTimeMs;
    public final Integer eventCode;
    public final byte[] sourceExtension;

    public LogEvent(long eventTimeMs, Integer eventCode, byte[] sourceExtension) {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.sourceExtension = sourceExtension;
    }

    @Encodable.Field(name = "eventTimeMs")
    public long getEventTimeMs() {
        return eventTimeMs;
    }

    @Encodable.Field(name = "eventCode")
    public Integer getEventCode() {
        return eventCode;
    }

    @Encodable.Field(name = "sourceExtension")
    public byte[] getSourceExtension() {
        return sourceExtension;
    }
}
