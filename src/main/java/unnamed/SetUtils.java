package unnamed;

import java.util.Collection;
import java.util.Set;

/** hashCode and equals of sets, as {@link Set} defines them. */
public final class SetUtils {
    private SetUtils() {
    }

    public static int hashCodeImpl(Set<?> set) {
        int hashCode = 0;
        for (Object o : set) {
            hashCode += o != null ? o.hashCode() : 0;
        }
        return hashCode;
    }

    public static boolean equalsImpl(Set<?> set, Object object) {
        if (set == object) {
            return true;
        }
        if (object instanceof Set) {
            Set<?> other = (Set<?>) object;
            try {
                return set.size() == other.size() && set.containsAll((Collection<?>) other);
            } catch (NullPointerException | ClassCastException ignored) {
                return false;
            }
        }
        return false;
    }
}
