package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Walks an array's elements from index 0 to its length; holes read as undefined. */
public final class JsonArrayIterator implements Iterator {
    public final JsonArray array;
    public int index;

    public JsonArrayIterator(JsonArray array) {
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.length();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return array.getElement(index++);
    }
}
