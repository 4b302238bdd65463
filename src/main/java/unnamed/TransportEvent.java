package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** An event on its way to a backend: its transport's name, the encoded payload and when it happened. */
public final class TransportEvent {
    public final String name;
    public final PayloadEncoding encoding;
    public final byte[] payload;
    public final long eventMillis;
    public final Integer code;
    public final Map<String, String> metadata;

    public TransportEvent(String name, PayloadEncoding encoding, byte[] payload, long eventMillis, Integer code, Map<String, String> metadata) {
        this.name = name;
        this.encoding = encoding;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.code = code;
        this.metadata = metadata == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>(metadata));
    }

    /** A copy with one more metadata entry. */
    public TransportEvent withMetadata(String key, String value) {
        Map<String, String> more = new HashMap<>(metadata);
        more.put(key, value);
        return new TransportEvent(name, encoding, payload, eventMillis, code, more);
    }
}
