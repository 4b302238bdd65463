package unnamed;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.annotations.Encodable;
import com.google.firebase.encoders.json.JsonDataEncoderBuilder;

import java.util.List;

/**
 * Encodable wrapper whose list of client log requests is written under the "logRequest" key.
 */
@Encodable
public abstract class LogRequest {
    @Encodable.Field(name = "logRequest")
    public abstract List<ClientLogRequest> getLogRequest();

    /**
     * Creates a new instance of the {@link LogRequest} object with the given events.
     *
     * @param logRequest A list of {@link ClientLogRequest} instances, to be encoded.
     */
    public static LogRequest of(List<ClientLogRequest> logRequest) {
        // LogRequestImpl supplies the value behind the abstract getter.
        return new LogRequestImpl(logRequest);
    }

    /**
     * Creates a new instance of the {@link DataEncoder} object. It can be used to encode this
     * request to an array of bytes.
     */
    public static DataEncoder createEncoder() {
        // Null fields are left out of the JSON instead of being written as null.
        return new JsonDataEncoderBuilder()
                .configureWith(LogRequestEncoder.CONFIG)
                .ignoreNullValues(true)
                .build();
    }
}
