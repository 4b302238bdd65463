package unnamed;

import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Options that can be added to.
 */
public class OptionsBuilder implements OptionSet {
    public final Map<OptionKey<?>, Map<OverrideMode, Object>> options = new LinkedHashMap<>();

    public static OptionsBuilder create() {
        return new OptionsBuilder();
    }

    public static OptionsBuilder from(OptionSet source) {
        OptionsBuilder builder = new OptionsBuilder();
        for (OptionKey<?> key : source.listOptions()) {
            for (OverrideMode mode : source.getOverrideModes(key)) {
                builder.insertOption(key, source.retrieveOptionWithMode(key, mode), mode);
            }
        }
        return builder;
    }

    /**
     * Adds the value under its mode. A key keeps one value a mode; the value of its strongest
     * mode is the one read. Two different values that both always override, or are both
     * required, conflict.
     */
    public void insertOption(OptionKey<?> key, Object value, OverrideMode mode) {
        Map<OverrideMode, Object> values = options.get(key);
        if (values == null) {
            values = new EnumMap<>(OverrideMode.class);
            options.put(key, values);
            values.put(mode, value);
            return;
        }
        OverrideMode strongest = values.keySet().iterator().next();
        if (!java.util.Objects.equals(values.get(strongest), value)
                && OptionsMerger.haveSameOverrideMode(strongest, mode)) {
            throw new IllegalArgumentException("Option values conflicts: " + key + ", existing value ("
                    + strongest + ")=" + values.get(strongest) + ", conflicting (" + mode + ")=" + value);
        }
        values.put(mode, value);
    }

    @Override
    public boolean containsOption(OptionKey<?> key) {
        return options.containsKey(key);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T retrieveOption(OptionKey<T> key) {
        Map<OverrideMode, Object> values = options.get(key);
        if (values == null) {
            throw new IllegalArgumentException("Option does not exist: " + key);
        }
        return (T) values.values().iterator().next();
    }

    @Override
    public <T> T retrieveOptionOrDefault(OptionKey<T> key, T valueIfMissing) {
        return containsOption(key) ? retrieveOption(key) : valueIfMissing;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T retrieveOptionWithMode(OptionKey<T> key, OverrideMode mode) {
        Map<OverrideMode, Object> values = options.get(key);
        if (values == null || !values.containsKey(mode)) {
            throw new IllegalArgumentException("Option does not exist: " + key + " with mode " + mode);
        }
        return (T) values.get(mode);
    }

    @Override
    public OverrideMode getOverrideMode(OptionKey<?> key) {
        Map<OverrideMode, Object> values = options.get(key);
        if (values == null) {
            throw new IllegalArgumentException("Option does not exist: " + key);
        }
        return values.keySet().iterator().next();
    }

    @Override
    public Set<OverrideMode> getOverrideModes(OptionKey<?> key) {
        Map<OverrideMode, Object> values = options.get(key);
        return values == null ? Collections.emptySet() : Collections.unmodifiableSet(values.keySet());
    }

    @Override
    public Set<OptionKey<?>> listOptions() {
        return Collections.unmodifiableSet(options.keySet());
    }
}
