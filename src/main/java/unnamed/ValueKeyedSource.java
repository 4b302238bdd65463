package unnamed;

import com.telnenor.security.StringDecrypter;

public interface ValueKeyedSource extends ResourceHost {
    /**
     * Int option key, created once when the interface is initialised.
     */
    public static final Options2.OptionKey<Integer> VALUE_KEY = createValueKey();

    static Options2.OptionKey<Integer> createValueKey() {
        return Options2.OptionKey.of(StringDecrypter.decrypt("}~t{\u007f"), int.class);
    }

    int getValue();
}
