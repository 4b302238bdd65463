/*
 * A resource host that exposes an int value; VALUE_KEY is an Integer option key created once, when
 * the interface is initialised.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

public interface ValueKeyedSource extends ResourceHost {
    public static final OptionSet.OptionKey<Integer> VALUE_KEY = createValueKey();

    static OptionSet.OptionKey<Integer> createValueKey() {
        return OptionSet.OptionKey.of(StringDecrypter.decrypt("}~t{\u007f"), int.class);
    }

    int getValue();
}
