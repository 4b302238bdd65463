package unnamed;

import android.os.Bundle;

import java.util.Arrays;

/**
 * One consent state: for each {@link ConsentType} granted, denied or not set (null). Sources set
 * consent with a priority; a lower number outranks a higher one. The stored form is one character a
 * type in the order of {@link ConsentType}: '1' granted, '0' denied, '-' not set.
 */
public final class ConsentSettings {
    public static final ConsentSettings DEFAULT = new ConsentSettings(null, null);

    private static final String GRANTED = "granted";
    private static final String DENIED = "denied";

    private final Boolean[] values;

    public ConsentSettings(Boolean adStorage, Boolean analyticsStorage) {
        this.values = new Boolean[] {adStorage, analyticsStorage};
    }

    private ConsentSettings(Boolean[] values) {
        this.values = values;
    }

    /** True when the source of priority {@code source} may replace what one of {@code current} set. */
    public static boolean isHigherPriority(int source, int current) {
        return source <= current;
    }

    /** The consent values of a bundle: "granted" and "denied" under each type's key; others not set. */
    public static ConsentSettings fromBundle(Bundle bundle) {
        if (bundle == null) {
            return DEFAULT;
        }
        Boolean[] values = new Boolean[ConsentType.values().length];
        for (ConsentType type : ConsentType.values()) {
            String value = bundle.getString(type.bundleKey());
            if (GRANTED.equals(value)) {
                values[type.ordinal()] = Boolean.TRUE;
            } else if (DENIED.equals(value)) {
                values[type.ordinal()] = Boolean.FALSE;
            }
        }
        return new ConsentSettings(values);
    }

    /** The first value in the bundle under a type's key that is neither granted nor denied, or null. */
    public static String extractValue(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        for (ConsentType type : ConsentType.values()) {
            String value = bundle.getString(type.bundleKey());
            if (value != null && !GRANTED.equals(value) && !DENIED.equals(value)) {
                return value;
            }
        }
        return null;
    }

    /** Reads the stored form; null or a string of another length is the default (nothing set). */
    public static ConsentSettings parse(String stored) {
        int count = ConsentType.values().length;
        if (stored == null || stored.length() != count) {
            return DEFAULT;
        }
        Boolean[] values = new Boolean[count];
        for (int i = 0; i < count; i++) {
            char c = stored.charAt(i);
            values[i] = c == '1' ? Boolean.TRUE : c == '0' ? Boolean.FALSE : null;
        }
        return new ConsentSettings(values);
    }

    public String serialize() {
        StringBuilder builder = new StringBuilder();
        for (Boolean value : values) {
            builder.append(value == null ? '-' : value ? '1' : '0');
        }
        return builder.toString();
    }

    /** A type not set counts as granted. */
    public boolean isGranted(ConsentType type) {
        return values[type.ordinal()] != Boolean.FALSE;
    }

    /** The value of the first type (ad storage) as set, or null. */
    public Boolean getDefaultSource() {
        return values[ConsentType.AD_STORAGE.ordinal()];
    }

    /** The value of the second type (analytics storage) as set, or null. */
    public Boolean getStoredSource() {
        return values[ConsentType.ANALYTICS_STORAGE.ordinal()];
    }

    /** These values, and for each type this leaves not set, the value of {@code older}. */
    public ConsentSettings mergeWith(ConsentSettings older) {
        Boolean[] merged = values.clone();
        for (int i = 0; i < merged.length; i++) {
            if (merged[i] == null) {
                merged[i] = older.values[i];
            }
        }
        return new ConsentSettings(merged);
    }

    /** True when every type is granted in both or denied in both. */
    public boolean isEquivalentTo(ConsentSettings other) {
        for (ConsentType type : ConsentType.values()) {
            if (isGranted(type) != other.isGranted(type)) {
                return false;
            }
        }
        return true;
    }

    /** True when one of the given types is granted in one and denied in the other. */
    public boolean differsFrom(ConsentSettings other, ConsentType... types) {
        for (ConsentType type : types) {
            if (isGranted(type) != other.isGranted(type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ConsentSettings && Arrays.equals(values, ((ConsentSettings) other).values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        return serialize();
    }
}
