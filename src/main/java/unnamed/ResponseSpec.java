/*
 * An abstract value holding a key, timestamp, payload type, payload bytes, boxed version, size and
 * expiry, built through the abstract Builder. Every builder comes from
 * ResponseSpecImpl.BuilderImpl.
 */
package unnamed;

public abstract class ResponseSpec {
    public abstract String getKey();
    public abstract long getTimestamp();
    public abstract PayloadType getPayloadType();
    public abstract byte[] getPayload();
    public abstract Integer getVersion();
    public abstract long getSizeBytes();

    public abstract long getExpiresAt();

    public static Builder builder() {
        return new ResponseSpecImpl.BuilderImpl();
    }

    /**
     * ofKey and ofBytes start a fresh builder with one field preset; the others still go through
     * the setters.
     */
    public static Builder ofKey(String key) {
        Builder b = builder();
        return b.setKey(key);
    }

    public static Builder ofBytes(byte[] payload) {
        Builder b = builder();
        return b.setPayload(payload);
    }

    public abstract static class Builder {
        public abstract Builder setKey(String value);
        public abstract Builder setTimestamp(long value);
        public abstract Builder setPayloadType(PayloadType value);
        public abstract Builder setPayload(byte[] value);
        public abstract Builder setVersion(Integer value);
        public abstract Builder setSizeBytes(long value);

        public abstract Builder setExpiresAt(long value);

        public abstract ResponseSpec build();
    }
}
