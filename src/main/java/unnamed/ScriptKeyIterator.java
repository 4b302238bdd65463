package unnamed;

import java.util.Iterator;

/** Walks property names as string values. */
public final class ScriptKeyIterator implements Iterator {
    public final Iterator keys;

    public ScriptKeyIterator(Iterator keys) {
        this.keys = keys;
    }

    @Override
    public boolean hasNext() {
        return keys.hasNext();
    }

    @Override
    public Object next() {
        return new StringValue((String) keys.next());
    }
}
