package unnamed;

/** An evaluation error handed on with its message (obfuscated name kept: its caller uses it). */
public class lo1 extends Exception {
    public lo1(String message) {
        super(message);
    }
}
