package unnamed;

import java.util.Objects;

/**
 * The identity of a kind of camera filter.
 */
public final class FilterIdentifier {
    public final Object value;

    public FilterIdentifier(Object value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FilterIdentifier && Objects.equals(value, ((FilterIdentifier) o).value);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(value);
    }
}
