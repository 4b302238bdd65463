package unnamed;

import java.util.List;

/** The value class of LogRequest. */
final class LogRequestImpl extends LogRequest {
    private final List<ClientLogRequest> logRequest;

    LogRequestImpl(List<ClientLogRequest> logRequest) {
        if (logRequest == null) {
            throw new NullPointerException("Null logRequest");
        }
        this.logRequest = logRequest;
    }

    @Override
    public List<ClientLogRequest> getLogRequest() {
        return logRequest;
    }
}
