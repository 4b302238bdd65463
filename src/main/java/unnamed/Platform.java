package unnamed;

/** Whether the Bouncy Castle TLS provider is there to use. */
public final class Platform {
    private Platform() {
    }

    public static boolean isAvailable() {
        try {
            Class.forName("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider", false, Platform.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
