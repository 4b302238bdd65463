/*
 * Connects KeysetHolder to Tink's keyset reader and writer. Reading wraps the parsed keyset in a
 * holder, and writing passes the holder's keyset to the writer as it is.
 */
package unnamed;

import com.google.crypto.tink.KeysetReader;
import com.google.crypto.tink.KeysetWriter;

import java.io.IOException;
import java.security.GeneralSecurityException;

public final class KeysetIo {
    public static KeysetHolder readKeyset(KeysetReader stream) throws GeneralSecurityException, IOException {
        return KeysetHolder.fromKeyset(stream.read());
    }

    public static void writeKeyset(KeysetHolder keysetHandle, KeysetWriter stream) throws IOException {
        stream.write(keysetHandle.getKeyset());
    }
}
