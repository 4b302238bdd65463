package unnamed;

import com.google.crypto.tink.proto.KeyData;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Knows one type of key (a message of class KeyProtoT): how to read, check and make such keys, and
 * which primitives a key gives, through one factory per primitive class.
 */
public abstract class KeyManager<KeyProtoT extends MessageLite> {
    public final Class<KeyProtoT> keyClass;
    public final Map<Class<?>, PrimitiveFactory<?, KeyProtoT>> factories = new HashMap<>();

    @SafeVarargs
    protected KeyManager(Class<KeyProtoT> keyClass, PrimitiveFactory<?, KeyProtoT>... primitiveFactories) {
        this.keyClass = keyClass;
        for (PrimitiveFactory<?, KeyProtoT> factory : primitiveFactories) {
            if (factories.containsKey(factory.primitiveClass)) {
                throw new IllegalArgumentException("KeyManager constructed with duplicate factories for primitive " + factory.primitiveClass.getCanonicalName());
            }
            factories.put(factory.primitiveClass, factory);
        }
    }

    public abstract String getKeyType();

    public abstract KeyProtoT parseKey(ByteSource serialized) throws com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

    public abstract void validateKey(KeyProtoT key) throws GeneralSecurityException;

    public abstract KeyFactory2<?, KeyProtoT> keyFactory();

    public abstract KeyData.KeyMaterialType keyMaterialType();

    /** The class of the keys. */
    public final Class<KeyProtoT> b() {
        return keyClass;
    }

    /** The type URL of the keys. */
    public final String c() {
        return getKeyType();
    }

    /** The primitive of class primitiveClass that the key gives. */
    public final <P> P d(KeyProtoT key, Class<P> primitiveClass) throws GeneralSecurityException {
        PrimitiveFactory<?, KeyProtoT> factory = factories.get(primitiveClass);
        if (factory == null) {
            throw new IllegalArgumentException("Requested primitive class " + primitiveClass.getCanonicalName() + " not supported.");
        }
        return primitiveClass.cast(factory.create(key));
    }

    /** The factory of new keys. */
    public final KeyFactory2<?, KeyProtoT> e() {
        return keyFactory();
    }

    /** What the key material is (symmetric, private, public or remote). */
    public final KeyData.KeyMaterialType f() {
        return keyMaterialType();
    }

    /** Reads a key from its binary form. */
    public final KeyProtoT g(ByteSource serialized) throws com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException {
        return parseKey(serialized);
    }

    /** The primitive classes the keys give. */
    public final Set<Class<?>> h() {
        return Collections.unmodifiableSet(factories.keySet());
    }

    /** Checks a key; throws when it can't be used. */
    public final void i(KeyProtoT key) throws GeneralSecurityException {
        validateKey(key);
    }

    /** Makes the primitive of class P from a key. */
    public abstract static class PrimitiveFactory<P, KeyT> {
        public final Class<P> primitiveClass;

        public PrimitiveFactory(Class<P> primitiveClass) {
            this.primitiveClass = primitiveClass;
        }

        public abstract P create(KeyT key) throws GeneralSecurityException;
    }

    /** Makes new keys from a key format. */
    public abstract static class KeyFactory2<KeyFormatProtoT extends MessageLite, KeyT> {
        public final Class<KeyFormatProtoT> keyFormatClass;

        public KeyFactory2(Class<KeyFormatProtoT> keyFormatClass) {
            this.keyFormatClass = keyFormatClass;
        }

        public final Class<KeyFormatProtoT> getKeyFormatClass() {
            return keyFormatClass;
        }

        public abstract void validateKeyFormat(KeyFormatProtoT format) throws GeneralSecurityException;

        public abstract KeyT createKey(KeyFormatProtoT format) throws GeneralSecurityException;

        public abstract KeyFormatProtoT parseKeyFormat(ByteSource bytes) throws com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
    }
}
