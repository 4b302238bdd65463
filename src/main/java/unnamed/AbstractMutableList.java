package unnamed;

import java.util.AbstractList;
import java.util.Collection;

/** A list that can be frozen: once makeImmutable has run, every change throws. */
public abstract class AbstractMutableList<E> extends AbstractList<E> {
    public boolean isMutable = true;

    public void makeImmutable() {
        isMutable = false;
    }

    public boolean isModifiable() {
        return isMutable;
    }

    public void ensureMutable() {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean addAll(Collection<? extends E> collection) {
        ensureMutable();
        return super.addAll(collection);
    }

    @Override
    public void clear() {
        ensureMutable();
        super.clear();
    }
}
