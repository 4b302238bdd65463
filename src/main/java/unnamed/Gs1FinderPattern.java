package unnamed;

/**
 * A finder pattern of a GS1 DataBar symbol: the code it stands for.
 */
public final class Gs1FinderPattern {
    public final int code;

    public Gs1FinderPattern(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Gs1FinderPattern && code == ((Gs1FinderPattern) o).code;
    }

    @Override
    public int hashCode() {
        return code;
    }
}
