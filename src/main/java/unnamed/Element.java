package unnamed;

import java.util.Arrays;

/** A group of tracks that carry the same content in different formats (a track group). */
public final class Element {
    public final int length;
    public final Credentials[] formats;

    public Element(Credentials... formats) {
        Assertions.checkArgument(formats.length > 0);
        this.formats = formats;
        this.length = formats.length;
    }

    public Credentials getFormat(int index) {
        return formats[index];
    }

    /** The index of the format in this group (by identity), or -1. */
    public int indexOf(Credentials format) {
        for (int i = 0; i < formats.length; i++) {
            if (format == formats[i]) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(formats);
    }
}
