package unnamed;

import java.util.List;

/**
 * A subtitle decoder's output buffer: a decoded subtitle whose times are offset by the
 * subsample offset. Handing it back is release or releaseToPool, whichever a buffer implements.
 */
public abstract class OutputBufferBase extends BaseOutputBuffer implements SubtitleOutput {
    public SubtitleOutput subtitle;
    public long subsampleOffsetUs;

    public void setContent(long timeUs, SubtitleOutput subtitle, long subsampleOffsetUs) {
        this.timeUs = timeUs;
        this.subtitle = subtitle;
        this.subsampleOffsetUs = subsampleOffsetUs == Long.MAX_VALUE ? timeUs : subsampleOffsetUs;
    }

    @Override
    public void release() {
        releaseToPool();
    }

    public void releaseToPool() {
        release();
    }

    @Override
    public int getNextIndex(long timeUs) {
        return Assertions.checkNotNull(subtitle).getNextIndex(timeUs - subsampleOffsetUs);
    }

    @Override
    public long getTimeUs(int index) {
        return Assertions.checkNotNull(subtitle).getTimeUs(index) + subsampleOffsetUs;
    }

    @Override
    public List<CueBuilder> getCuesAt(long timeUs) {
        return Assertions.checkNotNull(subtitle).getCuesAt(timeUs - subsampleOffsetUs);
    }

    @Override
    public int getCount() {
        return Assertions.checkNotNull(subtitle).getCount();
    }

    @Override
    public void clear() {
        super.clear();
        subtitle = null;
    }
}
