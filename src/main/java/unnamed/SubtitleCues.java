package unnamed;

import java.util.Collections;
import java.util.List;

/** An implementation of {@link SubtitleOutput} that contains a list of cues. */
public final class SubtitleCues implements SubtitleOutput {

    /**
     * cues.get(i) applies from timesUs.get(i) onward. Both lists must be the same length, and
     * timesUs must be sorted for the searches.
     */
    public final List<List<CueBuilder>> cues;
    public final List<Long> timesUs;

    /**
     * Creates an instance with the given list of {@code cues} and their corresponding {@code timesUs}.
     *
     * @param cues The list of cues associated with {@code timesUs}.
     * @param timesUs The list of presentation times in microseconds.
     */
    public SubtitleCues(List<List<CueBuilder>> cues, List<Long> timesUs) {
        this.cues = cues;
        this.timesUs = timesUs;
    }

    @Override
    public int getNextIndex(long timeUs) {
        int candidateIndex = AndroidUtil.searchCeiling(timesUs, timeUs, false, false);
        // A ceiling index past the end means no event follows timeUs, reported as -1.
        return candidateIndex >= timesUs.size() ? -1 : candidateIndex;
    }

    @Override
    public long getTimeUs(int eventTimeIndex) {
        Assertions.checkArgument(eventTimeIndex >= 0);
        Assertions.checkArgument(eventTimeIndex < timesUs.size());
        return timesUs.get(eventTimeIndex);
    }

    @Override
    public List<CueBuilder> getCuesAt(long timeUs) {
        int index = AndroidUtil.searchFloor(timesUs, timeUs, true, false);
        // -1 means timeUs lies before the first event time, so no cues are shown.
        return index == -1 ? Collections.emptyList() : cues.get(index);
    }

    @Override
    public int getCount() {
        return timesUs.size();
    }
}
