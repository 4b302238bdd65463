/*
 * Describes an indexed sequence of Credentials items, each with start and end offsets, under a
 * root Element.
 */
package unnamed;

public interface NodeSequence {

    int length();

    Credentials get(int index);

    int indexOf(Credentials item);

    int getStart(int index);

    int getEnd(int index);

    Element getRoot();
}
