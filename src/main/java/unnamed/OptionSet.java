package unnamed;

import java.util.Set;

/**
 * A set of typed options: each value is stored under an option key, with the mode that tells how
 * it stands against the same key of another set when the two are merged.
 */
public interface OptionSet {

    /** How an option's value behaves in a merge. */
    enum OverrideMode {
        /** Always replaces the other value. */
        ALWAYS_OVERRIDE,
        /** Must be kept; two required values for one key conflict. */
        REQUIRED,
        /** Kept unless the other set has the key. */
        OPTIONAL
    }

    /** The key of an option: its name and the class of its value. Keys are equal by name. */
    final class OptionKey<T> {
        public final String id;
        public final Class<T> valueClass;

        public OptionKey(String id, Class<T> valueClass) {
            this.id = id;
            this.valueClass = valueClass;
        }

        @SuppressWarnings("unchecked")
        public static <T> OptionKey<T> of(String id, Class<?> valueClass) {
            return new OptionKey<>(id, (Class<T>) valueClass);
        }

        public String getId() {
            return id;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof OptionKey && id.equals(((OptionKey<?>) o).id);
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }

        @Override
        public String toString() {
            return id;
        }
    }

    boolean containsOption(OptionKey<?> key);

    /** The value of the option; throws IllegalArgumentException when there is none. */
    <T> T retrieveOption(OptionKey<T> key);

    <T> T retrieveOptionOrDefault(OptionKey<T> key, T valueIfMissing);

    /** The value the option has under the mode; throws IllegalArgumentException when none. */
    <T> T retrieveOptionWithMode(OptionKey<T> key, OverrideMode mode);

    /** The mode of the option's value; throws IllegalArgumentException when there is none. */
    OverrideMode getOverrideMode(OptionKey<?> key);

    Set<OverrideMode> getOverrideModes(OptionKey<?> key);

    Set<OptionKey<?>> listOptions();
}
