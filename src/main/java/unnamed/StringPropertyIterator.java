package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks the indices of a string's characters, as string values "0", "1", ... */
public final class StringPropertyIterator implements Iterator {
    public final StringValue source;
    public int index;

    public StringPropertyIterator(StringValue source) {
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        return index < StringValue.unwrapValue(source).length();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return new StringValue(Integer.toString(index++));
    }
}
