package unnamed;

import java.util.Arrays;
import java.util.List;

/** DRM initialisation data of a track: a protection scheme and its opaque entries. */
public final class CueMetadata {
    public final String schemeType;
    public final List<byte[]> entries;

    public CueMetadata(String schemeType, byte[]... entries) {
        this.schemeType = schemeType;
        this.entries = Arrays.asList(entries);
    }
}
