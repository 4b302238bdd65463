package unnamed;

import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The primitives of a keyset's enabled keys, found by the 5-byte prefix their output starts with
 * (1 and the key id for TINK keys, 0 and the key id for LEGACY and CRUNCHY keys, none for RAW).
 */
public final class PrimitiveSet<P> {
    public static final int PREFIX_SIZE = 5;
    public static final byte[] RAW_PREFIX = new byte[0];

    public final Class<P> primitiveClass;
    public final List<Entry<P>> entries = new ArrayList<>();
    private Entry<P> primary;

    public PrimitiveSet(Class<P> primitiveClass) {
        this.primitiveClass = primitiveClass;
    }

    public static final class Entry<P> {
        public final P primitive;
        public final byte[] prefix;
        public final int keyId;

        Entry(P primitive, byte[] prefix, int keyId) {
            this.primitive = primitive;
            this.prefix = prefix;
            this.keyId = keyId;
        }

        public P getPrimitive() {
            return primitive;
        }

        public byte[] getPrefix() {
            return prefix.clone();
        }
    }

    public static byte[] prefixOf(Keyset.Key key) throws GeneralSecurityException {
        OutputPrefixType type = key.getOutputPrefixType();
        switch (type) {
            case TINK:
                return ByteBuffer.allocate(PREFIX_SIZE).put((byte) 1).putInt(key.getKeyId()).array();
            case LEGACY:
            case CRUNCHY:
                return ByteBuffer.allocate(PREFIX_SIZE).put((byte) 0).putInt(key.getKeyId()).array();
            case RAW:
                return RAW_PREFIX;
            default:
                throw new GeneralSecurityException("unknown output prefix type " + type);
        }
    }

    /** Adds the primitive of an enabled key; a disabled key is refused. */
    public Entry<P> addPrimitive(P primitive, Keyset.Key key) throws GeneralSecurityException {
        if (key.getStatus() != KeyStatusType.ENABLED) {
            throw new GeneralSecurityException("only enabled keys can be used");
        }
        Entry<P> entry = new Entry<>(primitive, prefixOf(key), key.getKeyId());
        entries.add(entry);
        return entry;
    }

    public void setPrimary(Entry<P> entry) {
        if (!entries.contains(entry)) {
            throw new IllegalArgumentException("the primary must be one of the set's entries");
        }
        this.primary = entry;
    }

    public Entry<P> getPrimary() {
        return primary;
    }

    public List<Entry<P>> getPrimitives(byte[] prefix) {
        List<Entry<P>> found = new ArrayList<>();
        for (Entry<P> entry : entries) {
            if (Arrays.equals(entry.prefix, prefix)) {
                found.add(entry);
            }
        }
        return Collections.unmodifiableList(found);
    }

    public List<Entry<P>> getRawPrimitives() {
        return getPrimitives(RAW_PREFIX);
    }
}
