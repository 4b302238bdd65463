package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

/** equals and index lookups shared by the list implementations. */
public final class ListHelper {
    private ListHelper() {
    }

    public static boolean equalsImpl(List<?> thisList, Object other) {
        if (other == thisList) {
            return true;
        }
        if (!(other instanceof List)) {
            return false;
        }
        List<?> otherList = (List<?>) other;
        int size = thisList.size();
        if (size != otherList.size()) {
            return false;
        }
        if (thisList instanceof RandomAccess && otherList instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                if (!ObjectEquality.equal(thisList.get(i), otherList.get(i))) {
                    return false;
                }
            }
            return true;
        }
        Iterator<?> a = thisList.iterator();
        Iterator<?> b = otherList.iterator();
        while (a.hasNext()) {
            if (!b.hasNext() || !ObjectEquality.equal(a.next(), b.next())) {
                return false;
            }
        }
        return !b.hasNext();
    }

    public static int indexOfImpl(List<?> list, Object element) {
        for (int i = 0, size = list.size(); i < size; i++) {
            if (ObjectEquality.equal(element, list.get(i))) {
                return i;
            }
        }
        return -1;
    }

    public static int lastIndexOfImpl(List<?> list, Object element) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (ObjectEquality.equal(element, list.get(i))) {
                return i;
            }
        }
        return -1;
    }
}
