/*
 * Builds and edits a Tink keyset held in a mutable Keyset.Builder. Each new key is created from a
 * KeyTemplate through Registry and gets a random positive id not already in the keyset, ENABLED
 * status and a concrete output prefix. It can optionally be made primary. getKeyset builds the
 * current contents into a KeysetHolder. Every instance method synchronizes on the editor, so edits
 * made through one editor are serialized.
 */
package unnamed;

import com.google.crypto.tink.Registry;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.Keyset;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Iterator;

public final class KeysetEditor {
    public final Keyset.Builder handle;

    public KeysetEditor(Keyset.Builder builder) {
        this.handle = builder;
    }

    /**
     * The loop rejects zero, so ids fall in 1 through 2^31-1. For example, bytes 0x80 00 00 01
     * mask to 0x00 00 00 01, which gives id 1.
     */
    public static int generateKeyId() {
        SecureRandom random = new SecureRandom();
        byte[] bytes = new byte[4];
        int keyId = 0;
        while (keyId == 0) {
            random.nextBytes(bytes);
            // the top bit is masked off so the id is always positive
            keyId = ((bytes[0] & 127) << 24) | ((bytes[1] & 255) << 16) | ((bytes[2] & 255) << 8) | (bytes[3] & 255);
        }
        return keyId;
    }

    /**
     * Adds the key without making it primary, so a primary has to be chosen separately with
     * setPrimaryKeyId.
     */
    public synchronized KeysetEditor addNewKey(KeyTemplateWrapper keyTemplate) throws GeneralSecurityException {
        addKey(keyTemplate.getProto(), false);
        return this;
    }

    /**
     * Returns the new id so callers can refer to the key later. With asPrimary true, the primary
     * switches to this key even when other keys exist.
     */
    @Deprecated
    public synchronized int addKey(KeyTemplate keyTemplate, boolean asPrimary) throws GeneralSecurityException {
        Keyset.Key keyProto;
        keyProto = createKey(keyTemplate);
        this.handle.addKey(keyProto);
        if (asPrimary) {
            this.handle.setPrimaryKeyId(keyProto.getKeyId());
        }
        return keyProto.getKeyId();
    }

    /**
     * Linear scan over every key currently in the builder.
     */
    public final synchronized boolean hasKeyId(int keyId) {
        Iterator<Keyset.Key> it = this.handle.getKeyList().iterator();
        while (it.hasNext()) {
            if (it.next().getKeyId() == keyId) {
                return true;
            }
        }
        return false;
    }

    public final synchronized Keyset.Key createKey(KeyTemplate keyTemplate) throws GeneralSecurityException {
        KeyData keyData;
        keyData = Registry.newKeyData(keyTemplate);
        int keyId = nextKeyId();
        OutputPrefixType outputPrefixType = keyTemplate.getOutputPrefixType();
        // A template with UNKNOWN_PREFIX gets TINK instead, so keys created here always carry a
        // concrete prefix type.
        if (outputPrefixType == OutputPrefixType.UNKNOWN_PREFIX) {
            outputPrefixType = OutputPrefixType.TINK;
        }
        return Keyset.Key.newBuilder().setKeyData(keyData).setKeyId(keyId).setStatus(KeyStatusType.ENABLED).setOutputPrefixType(outputPrefixType).build();
    }

    /**
     * Redraws until the random id is unused, which keeps ids unique within this keyset.
     */
    public final synchronized int nextKeyId() {
        int keyId;
        keyId = generateKeyId();
        while (hasKeyId(keyId)) {
            keyId = generateKeyId();
        }
        return keyId;
    }

    /**
     * Only a key already in the keyset with ENABLED status can become primary. A disabled id and
     * an absent id each throw, with the id appended to the message.
     */
    public synchronized KeysetEditor setPrimaryKeyId(int keyId) throws GeneralSecurityException {
        for (int i = 0; i < this.handle.getKeyCount(); i++) {
            Keyset.Key key = this.handle.getKey(i);
            if (key.getKeyId() == keyId) {
                if (!key.getStatus().equals(KeyStatusType.ENABLED)) {
                    throw new GeneralSecurityException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xvt~") + keyId);
                }
                this.handle.setPrimaryKeyId(keyId);
                return this;
            }
        }
        throw new GeneralSecurityException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xvt}") + keyId);
    }

    public static KeysetEditor create() {
        return new KeysetEditor(Keyset.newBuilder());
    }

    /**
     * The holder's keyset is copied into a new builder, so edits do not reach the holder until
     * getKeyset builds a new one.
     */
    public static KeysetEditor fromKeysetHandle(KeysetHolder handle) {
        return new KeysetEditor(handle.getKeyset().toBuilder());
    }

    /**
     * Each call builds a fresh immutable keyset, so later edits do not change holders returned
     * earlier.
     */
    public synchronized KeysetHolder getKeyset() throws GeneralSecurityException {
        return KeysetHolder.fromKeyset(this.handle.build());
    }
}
