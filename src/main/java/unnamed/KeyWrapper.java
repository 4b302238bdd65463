package unnamed;

import java.security.GeneralSecurityException;
import java.security.Key;

/** Wraps a key for storage and unwraps it again. */
public interface KeyWrapper {
    byte[] wrap(Key key) throws GeneralSecurityException;

    Key unwrap(byte[] wrapped, String algorithm) throws GeneralSecurityException;
}
