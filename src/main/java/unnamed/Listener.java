package unnamed;

/**
 * A finder pattern of a GS1 DataBar symbol: the code it stands for.
 */
public final class Listener {
    public final int code;

    public Listener(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Listener && code == ((Listener) o).code;
    }

    @Override
    public int hashCode() {
        return code;
    }
}
