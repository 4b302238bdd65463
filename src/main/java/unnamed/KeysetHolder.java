package unnamed;

import com.google.crypto.tink.CleartextKeysetHandle;
import com.google.crypto.tink.KeysetHandle;
import com.google.crypto.tink.proto.Keyset;

import java.security.GeneralSecurityException;

/** A keyset that passed Tink's checks (at least one key, an enabled primary), kept in clear. */
public final class KeysetHolder {
    public final KeysetHandle handle;

    private KeysetHolder(KeysetHandle handle) {
        this.handle = handle;
    }

    public static KeysetHolder fromKeyset(Keyset keyset) throws GeneralSecurityException {
        return new KeysetHolder(CleartextKeysetHandle.fromKeyset(keyset));
    }

    public Keyset getKeyset() {
        return CleartextKeysetHandle.getKeyset(handle);
    }
}
