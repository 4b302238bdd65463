/*
 * Key manager for a Tink key type whose material is REMOTE: the stored key wraps a key format, and
 * its Aead comes from the KmsClients client found for the params' type URL, which is also passed
 * as the key id. New keys pair a format with the manager's version. Keys and formats are parsed
 * with the empty extension registry.
 */
package unnamed;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.KmsClients;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.security.GeneralSecurityException;

public class KeyTemplateManager extends KeyManager<KeyTemplateProto> {
    public KeyTemplateManager() {
        // The client is looked up on every create; KmsClients.get throws GeneralSecurityException
        // when no registered client supports the string.
        super(KeyTemplateProto.class, new KeyManager.PrimitiveFactory<Aead, KeyTemplateProto>(Aead.class) {
            @Override
            public Aead create(KeyTemplateProto keyTemplate) throws GeneralSecurityException {
                String typeUrl = keyTemplate.getParams().getTypeUrl();
                return KmsClients.get(typeUrl).getAead(typeUrl);
            }
        });
    }

    /**
     * Registers a new instance, passing pcg through unchanged.
     */
    public static void register(boolean pcg) throws GeneralSecurityException {
        Registry.registerKeyManager(new KeyTemplateManager(), pcg);
    }

    @Override
    public String getKeyType() {
        return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~u}y");
    }

    /**
     * Version 0 is stamped on new keys and passed to CmacValidator when a key is checked.
     */
    public int getVersion() {
        return 0;
    }

    @Override
    public KeyTemplateProto parseKey(ByteSource serialized) throws InvalidProtocolBufferException {
        return KeyTemplateProto.parseFrom(serialized, ExtensionRegistryLite.getEmptyRegistry());
    }

    @Override
    public void validateKey(KeyTemplateProto keyTemplate) throws GeneralSecurityException {
        CmacValidator.validate(keyTemplate.getKeyFormat(), this.getVersion());
    }

    @Override
    public KeyManager.KeyFactory2<KeyFormatProto, KeyTemplateProto> keyFactory() {
        return new KeyManager.KeyFactory2<KeyFormatProto, KeyTemplateProto>(KeyFormatProto.class) {
            @Override
            public KeyTemplateProto createKey(KeyFormatProto format) throws GeneralSecurityException {
                // The format is embedded as is and the version comes from the enclosing manager.
                return KeyTemplateProto.newBuilder().setKeyFormat(format).setVersion(KeyTemplateManager.this.getVersion()).build();
            }

            @Override
            public KeyFormatProto parseKeyFormat(ByteSource byteString) throws InvalidProtocolBufferException {
                return KeyFormatProto.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
            }

            // Empty body: any format is accepted here, and checks happen when a whole key reaches
            // validateKey.
            @Override
            public void validateKeyFormat(KeyFormatProto format) throws GeneralSecurityException {
            }
        };
    }

    @Override
    public KeyData.KeyMaterialType keyMaterialType() {
        return KeyData.KeyMaterialType.REMOTE;
    }
}
