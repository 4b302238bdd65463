package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** The keyed digest of a signed request: HMAC-SHA256 of the content's UTF-8 bytes. */
public final class HmacDigest {
    private HmacDigest() {
    }

    public static byte[] encrypt(String content, byte[] key) throws GeneralSecurityException {
        String algorithm = KeyAlgorithm.HMAC_SHA256.getTransformation();
        Mac mac = Mac.getInstance(algorithm);
        mac.init(new SecretKeySpec(key, algorithm));
        return mac.doFinal(content.getBytes(StandardCharsets.UTF_8));
    }
}
