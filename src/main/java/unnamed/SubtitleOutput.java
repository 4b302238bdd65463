package unnamed;

import java.util.List;

/** A subtitle: cues that change at event times. */
public interface SubtitleOutput {
    /** The index of the first event after timeUs, -1 when there is none. */
    int getNextIndex(long timeUs);

    long getTimeUs(int index);

    /** The cues showing at timeUs. */
    List<CueBuilder> getCuesAt(long timeUs);

    int getCount();
}
