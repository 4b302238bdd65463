package unnamed;

/** The ciphers CipherParams can build, in the order its parameter specs depend on. */
public enum CipherAlgorithm {
    UNKNOWN(""),
    AES_CBC("AES/CBC/PKCS5Padding"),
    AES_GCM("AES/GCM/NoPadding");

    public final String transformation;

    CipherAlgorithm(String transformation) {
        this.transformation = transformation;
    }

    public String getTransformation() {
        return transformation;
    }

    /** The cipher of that name; any other name is UNKNOWN, which CipherParams.setIv refuses. */
    public static CipherAlgorithm getPreferredAlg(String keyAlgorithm) {
        for (CipherAlgorithm alg : values()) {
            if (alg != UNKNOWN && alg.name().equalsIgnoreCase(keyAlgorithm)) {
                return alg;
            }
        }
        return UNKNOWN;
    }
}
