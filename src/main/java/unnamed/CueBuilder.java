package unnamed;

/** One subtitle cue: the text to show. */
public final class CueBuilder {
    public final CharSequence text;

    public CueBuilder(CharSequence text) {
        this.text = text;
    }
}
