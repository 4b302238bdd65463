package unnamed;

import android.util.SparseArray;

/** One shared timestamp mapper per discontinuity sequence. */
public final class TimestampMapperProvider {
    public final SparseArray<TimestampMapper> mappers = new SparseArray<>();

    public TimestampMapper get(int discontinuitySequence) {
        TimestampMapper mapper = mappers.get(discontinuitySequence);
        if (mapper == null) {
            mapper = new TimestampMapper(TimestampMapper.MODE_SHARED);
            mappers.put(discontinuitySequence, mapper);
        }
        return mapper;
    }

    public void reset() {
        mappers.clear();
    }
}
