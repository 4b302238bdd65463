package unnamed;

/** An IOException met while writing markup out (obfuscated name kept: its callers use it). */
public final class ya3 extends RuntimeException {
    public ya3(Throwable cause) {
        super(cause);
    }
}
