package unnamed;

import com.google.crypto.tink.subtle.Validators;

import java.security.GeneralSecurityException;

/** Checks remote keys: a version this app knows and a key URI to reach the key by. */
public final class CmacValidator {
    private CmacValidator() {
    }

    public static void validate(KeyFormatProto format, int version) throws GeneralSecurityException {
        Validators.validateVersion(version, 0);
        if (format.getTypeUrl().isEmpty()) {
            throw new GeneralSecurityException("key URI is empty");
        }
    }
}
