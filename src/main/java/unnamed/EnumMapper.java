package unnamed;

/** Argument checks of the message runtime. */
public final class EnumMapper {
    private EnumMapper() {
    }

    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }
}
