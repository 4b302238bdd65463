package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.config.Configurator;

/** Registers how LogRequest, ClientLogRequest and LogEvent are written, field by field. */
public final class LogRequestEncoder {
    public static final Configurator CONFIG = config -> {
        ObjectEncoder<LogRequest> request = (value, ctx) -> ctx.add("logRequest", value.getLogRequest());
        config.registerEncoder(LogRequest.class, request);
        config.registerEncoder(LogRequestImpl.class, request);
        config.registerEncoder(ClientLogRequest.class, (ObjectEncoder<ClientLogRequest>) (value, ctx) -> ctx
                .add("requestTimeMs", value.getRequestTimeMs())
                .add("logSourceName", value.getLogSourceName())
                .add("logEvent", value.getLogEvent()));
        config.registerEncoder(LogEvent.class, (ObjectEncoder<LogEvent>) (value, ctx) -> ctx
                .add("eventTimeMs", value.getEventTimeMs())
                .add("eventCode", value.getEventCode())
                .add("sourceExtension", value.getSourceExtension()));
    };

    private LogRequestEncoder() {
    }
}
