package unnamed;

import java.util.List;

/** A list of strings whose elements may still be held as their UTF-8 bytes. */
public interface LazyElementList extends List {
    Object getRaw(int index);

    LazyElementList asUnmodifiable();

    void mutate(ElementBytes bytes);

    List getUnderlyingElements();
}
