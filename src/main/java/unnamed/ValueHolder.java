/*
 * Immutable holder for one int, whose toString formats it with a fixed format string.
 */
package unnamed;

import static com.telnenor.security.StringDecrypter.decrypt;

import java.util.Locale;

/**
 * Wrapper for an integer value.
 */
public class ValueHolder {
    public final int value;

    public ValueHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    @Override
    public String toString() {
        // A null Locale makes String.format apply no localization, so the output does not depend
        // on the device locale.
        return String.format((Locale)null, decrypt("}sp\u007f}"), value);
    }

}
