package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A LazyElementList in an array list; bytes elements become strings when first read. */
public final class ElementArrayList extends AbstractList implements LazyElementList {
    public final List<Object> elements = new ArrayList<>();

    @Override
    public Object get(int index) {
        Object element = elements.get(index);
        if (element instanceof ElementBytes) {
            String text = ((ElementBytes) element).toStringUtf8();
            elements.set(index, text);
            return text;
        }
        return element;
    }

    @Override
    public Object getRaw(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public void add(int index, Object element) {
        elements.add(index, element);
        modCount++;
    }

    @Override
    public Object set(int index, Object element) {
        return elements.set(index, element);
    }

    @Override
    public Object remove(int index) {
        modCount++;
        return elements.remove(index);
    }

    @Override
    public LazyElementList asUnmodifiable() {
        return new UnmodifiableList(this);
    }

    @Override
    public void mutate(ElementBytes bytes) {
        elements.add(bytes);
        modCount++;
    }

    @Override
    public List getUnderlyingElements() {
        return Collections.unmodifiableList(elements);
    }
}
