/*
 * Immutable pair of a log source string and a list of LogEvent records, with protobuf tags 1 and
 * 2. Instances come from the nested Builder, which starts with a default source and an empty list.
 */
package unnamed;

import com.google.firebase.encoders.annotations.Encodable;
import com.google.firebase.encoders.proto.Protobuf;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogEventBatch {

    /**
     * Built from an untouched Builder, so it holds the default source and an empty list.
     */
    public static final LogEventBatch DEFAULT_INSTANCE = new Builder().build();

    public final String logSource;

    public final List<LogEvent> logEventDropped;

    public LogEventBatch(String logSource, List<LogEvent> logEventDropped) {
        this.logSource = logSource;
        this.logEventDropped = logEventDropped;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Encoded as protobuf field 2 under the name logEventDropped; the log source is field 1.
     */
    @Encodable.Field(name = "logEventDropped")
    @Protobuf(tag = 2)
    public List<LogEvent> getLogEventDropped() {
        return logEventDropped;
    }

    @Protobuf(tag = 1)
    public String getLogSource() {
        return logSource;
    }

    /**
     * Builder class for {@link LogEventBatch}.
     */
    public static final class Builder {
        public String logSource = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");

        public List<LogEvent> logEventDropped = new ArrayList<>();

        /**
         * Collections.unmodifiableList wraps the list without copying it. If the caller changes a
         * list it passed to setLogEventDropped after build, the built batch shows those changes,
         * while callers of the batch cannot modify it.
         */
        public LogEventBatch build() {
            return new LogEventBatch(logSource, Collections.unmodifiableList(logEventDropped));
        }

        /**
         * Stores the caller's list reference, and null is accepted. A later build would then wrap
         * null, which unmodifiableList rejects with a NullPointerException.
         */
        public Builder setLogEventDropped(List<LogEvent> logEventDropped) {
            this.logEventDropped = logEventDropped;
            return this;
        }

        public Builder setLogSource(String logSource) {
            this.logSource = logSource;
            return this;
        }
    }
}
