package unnamed;

import java.util.Arrays;

/** The value class behind ResponseSpec and its builder. */
final class ResponseSpecImpl extends ResponseSpec {
    private final String key;
    private final long timestamp;
    private final PayloadType payloadType;
    private final byte[] payload;
    private final Integer version;
    private final long sizeBytes;
    private final long expiresAt;

    private ResponseSpecImpl(String key, long timestamp, PayloadType payloadType, byte[] payload, Integer version,
            long sizeBytes, long expiresAt) {
        this.key = key;
        this.timestamp = timestamp;
        this.payloadType = payloadType;
        this.payload = payload;
        this.version = version;
        this.sizeBytes = sizeBytes;
        this.expiresAt = expiresAt;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public PayloadType getPayloadType() {
        return payloadType;
    }

    @Override
    public byte[] getPayload() {
        return payload;
    }

    @Override
    public Integer getVersion() {
        return version;
    }

    @Override
    public long getSizeBytes() {
        return sizeBytes;
    }

    @Override
    public long getExpiresAt() {
        return expiresAt;
    }

    static final class BuilderImpl extends ResponseSpec.Builder {
        private String key;
        private long timestamp;
        private PayloadType payloadType;
        private byte[] payload;
        private Integer version;
        private long sizeBytes;
        private long expiresAt;

        @Override
        public ResponseSpec.Builder setKey(String value) {
            key = value;
            return this;
        }

        @Override
        public ResponseSpec.Builder setTimestamp(long value) {
            timestamp = value;
            return this;
        }

        @Override
        public ResponseSpec.Builder setPayloadType(PayloadType value) {
            payloadType = value;
            return this;
        }

        @Override
        public ResponseSpec.Builder setPayload(byte[] value) {
            payload = value == null ? null : Arrays.copyOf(value, value.length);
            return this;
        }

        @Override
        public ResponseSpec.Builder setVersion(Integer value) {
            version = value;
            return this;
        }

        @Override
        public ResponseSpec.Builder setSizeBytes(long value) {
            sizeBytes = value;
            return this;
        }

        @Override
        public ResponseSpec.Builder setExpiresAt(long value) {
            expiresAt = value;
            return this;
        }

        @Override
        public ResponseSpec build() {
            return new ResponseSpecImpl(key, timestamp, payloadType, payload, version, sizeBytes, expiresAt);
        }
    }
}
