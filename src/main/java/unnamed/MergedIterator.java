/*
 * Yields each Integer of the first iterator as a StringValue of its decimal text, then each String
 * of the second. Throws NoSuchElementException when both are drained.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class MergedIterator implements Iterator {

    public final Iterator first;
    public final Iterator second;

    public MergedIterator(JsonArray array, Iterator keys, Iterator values) {
        this.first = keys;
        this.second = values;
    }

    @Override
    public final boolean hasNext() {
        return this.first.hasNext() || this.second.hasNext();
    }

    @Override
    public final Object next() {
        if (this.first.hasNext()) {
            // Elements of the first iterator must be Integers and of the second Strings, or the
            // casts throw.
            return new StringValue(((Integer) this.first.next()).toString());
        }
        else if (this.second.hasNext()) {
            return new StringValue((String) this.second.next());
        }
        else {
            throw new NoSuchElementException();
        }
    }
}
