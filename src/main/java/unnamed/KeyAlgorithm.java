package unnamed;

/** The signing algorithms of KeySigner, in the order its dispatch depends on. */
public enum KeyAlgorithm {
    UNKNOWN(""),
    RSA_SHA256("SHA256withRSA"),
    RSA_SHA256_PSS("SHA256withRSA/PSS"),
    ECDSA_SHA256("SHA256withECDSA"),
    HMAC_SHA256("HmacSHA256");

    public final String transformation;

    KeyAlgorithm(String transformation) {
        this.transformation = transformation;
    }

    public String getTransformation() {
        return transformation;
    }

    /** The algorithm of that name; any other name is UNKNOWN, which KeySigner refuses. */
    public static KeyAlgorithm getPreferredAlg(String name) {
        for (KeyAlgorithm alg : values()) {
            if (alg != UNKNOWN && alg.name().equalsIgnoreCase(name)) {
                return alg;
            }
        }
        return UNKNOWN;
    }
}
