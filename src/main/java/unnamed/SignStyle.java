package unnamed;

/** How a formatter prints and reads the sign of a number (as java.time's sign styles). */
public enum SignStyle {
    NORMAL, ALWAYS, NEVER, NOT_NEGATIVE, EXCEEDS_PAD;

    public java.time.format.SignStyle iso() {
        return java.time.format.SignStyle.valueOf(name());
    }
}
