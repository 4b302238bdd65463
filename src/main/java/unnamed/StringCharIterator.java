/*
 * Walks the unwrapped string of a StringValue, yielding each character as a new one-character
 * StringValue; "ab" gives "a" then "b".
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class StringCharIterator implements Iterator {
    public final StringValue source;
    public int index;

    public StringCharIterator(final StringValue source) {
        this.index = 0;
        this.source = source;
    }

    @Override
    public boolean hasNext() {
        // The length is read again on every call, not cached.
        return this.index < StringValue.unwrapValue(this.source).length();
    }

    @Override
    public Object next() {
        if (this.index >= StringValue.unwrapValue(this.source).length()) {
            throw new NoSuchElementException();
        }
        return new StringValue(String.valueOf(StringValue.unwrapValue(this.source).charAt(this.index++)));
    }
}
