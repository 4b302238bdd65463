/*
 * Supplies one shared OptionsMap whose methods mostly forward to ResourceAccessors or
 * MetadataHelper, passing the map itself as the first argument. getDefaultInstance returns the
 * same static object on each call. getOptions always answers OptionsFactory.empty(), and getHolder
 * returns the Identifier fixed when the instance was built.
 */
package unnamed;

import java.util.Set;

public class Defaults {
    /**
     * Created once during class initialization, so every caller of getDefaultInstance receives
     * this same object.
     */
    public static final OptionsMap DEFAULT_INSTANCE = new EmptyImpl();

    public static OptionsMap getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final class EmptyImpl implements OptionsMap {
        /**
         * Wraps a new Object created for this instance, and getHolder returns this same value each
         * time it is called.
         */
        public final Identifier holder = Identifier.of(new Object());

        @Override
        public Object putValue(OptionSet.OptionKey key, Object value) {
            return ResourceAccessors.putValue(this, key, value);
        }

        @Override
        public Set getAllKeys() {
            return ResourceAccessors.getAllKeys(this);
        }

        @Override
        public Object getValue(OptionSet.OptionKey key) {
            return ResourceAccessors.getValue(this, key);
        }

        @Override
        public OptionSet.OverrideMode getEntry(OptionSet.OptionKey key) {
            return ResourceAccessors.getEntry(this, key);
        }

        @Override
        public Object setEntry(OptionSet.OptionKey key, OptionSet.OverrideMode mode) {
            return ResourceAccessors.setEntry(this, key, mode);
        }

        @Override
        public Metadata getMetadata() {
            return MetadataHelper.of(this);
        }

        @Override
        public Set getEntries(OptionSet.OptionKey key) {
            return ResourceAccessors.getEntries(this, key);
        }

        @Override
        public OptionSet getOptions() {
            // Answers a fresh empty OptionSet from the factory rather than anything derived from
            // the map's entries.
            return OptionsFactory.empty();
        }

        @Override
        public int getSize() {
            return MetadataHelper.sizeOf(this);
        }

        @Override
        public Identifier getHolder() {
            return holder;
        }

        @Override
        public boolean hasEntry(OptionSet.OptionKey key) {
            return ResourceAccessors.hasEntry(this, key);
        }
    }
}
