package unnamed;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Reading goes through KeysetHolder.fromKeyset; writing hands the raw keyset to the sink.
 */
public final class KeysetIo {
    public static KeysetHolder readKeyset(KeysetSource stream) throws GeneralSecurityException, IOException {
        return KeysetHolder.fromKeyset(stream.read());
    }

    public static void writeKeyset(KeysetHolder keysetHandle, KeysetSink stream) throws IOException {
        stream.write(keysetHandle.getKeyset());
    }
}
