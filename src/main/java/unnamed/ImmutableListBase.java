package unnamed;

/**
 * An untyped immutable list whose views keep a cumulative start and end into the backing array
 * (see {@link ImmutableSubList}).
 */
public abstract class ImmutableListBase extends ImmutableList<Object> {

    @Override
    public abstract ImmutableListBase subList(int fromIndex, int toIndex);

    public int getCumulativeStart() {
        return getOffset();
    }

    public int getCumulativeEnd() {
        return getOffsetEnd();
    }

    @Override
    public int getOffset() {
        return getCumulativeStart();
    }

    @Override
    public int getOffsetEnd() {
        return getCumulativeEnd();
    }

    @Override
    public boolean isPartialView() {
        return true;
    }
}
