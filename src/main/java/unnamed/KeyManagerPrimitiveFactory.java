package unnamed;

import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.telnenor.security.StringDecrypter;

import java.security.GeneralSecurityException;

/**
 * Adapts a KeyManager into a PrimitiveFactory for one primitive class. Void.class is accepted but
 * makes createPrimitive always throw.
 */
public class KeyManagerPrimitiveFactory<PrimitiveT, KeyProtoT extends MessageLite>
        implements PrimitiveFactory<PrimitiveT> {

    public final Class<PrimitiveT> primitiveClass;

    public final KeyManager<KeyProtoT> keyManager;

    public KeyManagerPrimitiveFactory(
            final KeyManager<KeyProtoT> keyManager,
            final Class<PrimitiveT> primitiveClass) {
        // primitiveClass must be listed by the manager or be Void; otherwise construction fails,
        // and the message names both.
        if (keyManager.h().contains(primitiveClass)
                || Void.class.equals(primitiveClass)) {
            this.keyManager = keyManager;
            this.primitiveClass = primitiveClass;
        } else {
            throw new IllegalArgumentException(String.format(
                    StringDecrypter.decrypt("}su|\u007f"), keyManager.toString(), primitiveClass.getName()));
        }
    }

    @Override
    public final MessageLite deriveKeyProto(ByteSource serializedKeyFormat)
            throws GeneralSecurityException {
        try {
            // Parse failures become GeneralSecurityException, with the key format class name in
            // the message and the cause kept.
            return keyFactory().createKeyFromBytes(serializedKeyFormat);
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException(StringDecrypter.decrypt("}su|~")
                    + keyManager.e().getKeyFormatClass().getName(), e);
        }
    }

    @Override
    public final KeyData newKeyData(ByteSource serializedKeyFormat)
            throws GeneralSecurityException {
        try {
            KeyProtoT key = keyFactory().createKeyFromBytes(serializedKeyFormat);
            // Uses the same key type that supportsKeyType matches against.
            return KeyData.newBuilder().setTypeUrl(getKeyType()).setValue(key.toByteString()).setKeyMaterialType(keyManager.f()).build();
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException(StringDecrypter.decrypt("}su|}"), e);
        }
    }

    @Override
    public final PrimitiveT getPrimitive(ByteSource serializedKey) throws GeneralSecurityException {
        try {
            return createPrimitive(keyManager.g(serializedKey));
        } catch (InvalidProtocolBufferException e) {
            // Parse failures are rethrown as GeneralSecurityException, with the cause kept.
            throw new GeneralSecurityException(StringDecrypter.decrypt("}su|~")
                    + keyManager.b().getName(), e);
        }
    }

    /**
     * Creates a new primitive instance from a key.
     *
     * @return the primitive instance.
     */

    public final PrimitiveT createPrimitive(KeyProtoT key) throws GeneralSecurityException {
        // Void is rejected before the key manager is called at all.
        if (Void.class.equals(primitiveClass)) {
            throw new GeneralSecurityException(StringDecrypter.decrypt("}su||"));
        }
        // Runs before the primitive is made, so an exception here stops creation.
        keyManager.i(key);
        return keyManager.d(key, primitiveClass);
    }

    @Override
    public final boolean supportsKeyType(String keyType) {
        // Exact, case-sensitive match; a null keyType throws NullPointerException.
        return keyType.equals(getKeyType());
    }

    public final String getKeyType() {
        return keyManager.c();
    }

    public final KeyFactory2<?, KeyProtoT> keyFactory() {
        // Builds a new wrapper on every call.
        return new KeyFactory2<>(keyManager.e());
    }

    /** Wraps a KeyFactory of a KeyManager, so that it may be used as a KeyFactory again. */

    public static class KeyFactory2<KeyFormatProtoT extends MessageLite, KeyProtoT extends MessageLite> {

        public KeyFactory2(KeyManager.KeyFactory2<KeyFormatProtoT, KeyProtoT> formatFactory) {
            this.formatFactory = formatFactory;
        }
        /** The factory that is wrapped. */

        public final KeyManager.KeyFactory2<KeyFormatProtoT, KeyProtoT> formatFactory;
        /**
         * @param format The KeyFormat from which the key proto is generated.
         * @return The generated key proto, from the passed format.
         */

        public final KeyProtoT createKey(KeyFormatProtoT format) throws GeneralSecurityException {
            // Validation precedes creation, so an invalid format never reaches createKey.
            formatFactory.validateKeyFormat(format);
            return formatFactory.createKey(format);
        }
        /**
         * Same as {@link #createKey(MessageLite)}, but first parses the serialized bytes into a
         * KeyFormatProto.
         */

        public KeyProtoT createKeyFromBytes(ByteSource byteString)
                throws GeneralSecurityException, InvalidProtocolBufferException {
            // Parse errors propagate unchanged; callers here turn them into
            // GeneralSecurityException.
            return createKey(formatFactory.parseKeyFormat(byteString));
        }
    }
}
