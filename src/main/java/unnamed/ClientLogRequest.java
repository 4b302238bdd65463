package unnamed;

import com.google.firebase.encoders.annotations.Encodable;

import java.util.List;

/** The events of one log source, sent at one time. */
public final class ClientLogRequest {
    public final long requestTimeMs;
    public final String logSourceName;
    public final List<LogEvent> logEvent;

    public ClientLogRequest(long requestTimeMs, String logSourceName, List<LogEvent> logEvent) {
        this.requestTimeMs = requestTimeMs;
        this.logSourceName = logSourceName;
        this.logEvent = logEvent;
    }

    @Encodable.Field(name = "requestTimeMs")
    public long getRequestTimeMs() {
        return requestTimeMs;
    }

    @Encodable.Field(name = "logSourceName")
    public String getLogSourceName() {
        return logSourceName;
    }

    @Encodable.Field(name = "logEvent")
    public List<LogEvent> getLogEvent() {
        return logEvent;
    }
}
