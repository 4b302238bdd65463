/*
 * Mutable, serializable holder for one long, printed as its decimal value.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableLong implements Serializable {
    public long value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
