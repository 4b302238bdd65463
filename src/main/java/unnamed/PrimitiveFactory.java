package unnamed;

import com.google.crypto.tink.proto.KeyData;

import java.security.GeneralSecurityException;

/** Makes keys and primitives of one key type from their binary forms. */
public interface PrimitiveFactory<P> {
    MessageLite deriveKeyProto(ByteSource serializedKeyFormat) throws GeneralSecurityException;

    KeyData newKeyData(ByteSource serializedKeyFormat) throws GeneralSecurityException;

    P getPrimitive(ByteSource serializedKey) throws GeneralSecurityException;

    boolean supportsKeyType(String keyType);
}
