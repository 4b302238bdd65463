package unnamed;

import android.util.Base64;

/** Base64 (Android flags) of token parts; bad input is a CredentialException. */
public final class TokenCodec {
    private TokenCodec() {
    }

    public static byte[] decode(String text, int flags) throws CredentialException {
        if (text == null) {
            throw new CredentialException(1003L, "null text");
        }
        try {
            return Base64.decode(text, flags);
        } catch (IllegalArgumentException e) {
            throw new CredentialException(1003L, "bad base64: " + e.getMessage());
        }
    }

    public static String encode(byte[] data, int flags) throws CredentialException {
        if (data == null) {
            throw new CredentialException(1003L, "null data");
        }
        return Base64.encodeToString(data, flags);
    }
}
