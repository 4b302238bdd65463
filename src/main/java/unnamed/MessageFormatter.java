package unnamed;

import java.util.Locale;

/** Builds the failure messages of the field validators from the constraints' message formats. */
public final class MessageFormatter {
    private MessageFormatter() {
    }

    /** Fills the format's %s, %d ... with args (Locale.ROOT). */
    public static String format(String format, Object... args) {
        return String.format(Locale.ROOT, format, args);
    }

    public static String formatMessage(String format, String name) {
        return format(format, name);
    }

    public static String describe(ArgsSpec constraint, String name) {
        return format(constraint.message(), name);
    }

    public static String messageFor(CharArrayConstraint constraint, String name) {
        return format(constraint.message(), name);
    }

    public static String buildPattern(SizeRange constraint, String name) {
        return format(constraint.message(), name, constraint.min(), constraint.max());
    }

    public static String formatSize(SizeRange constraint, String name) {
        return buildPattern(constraint, name);
    }
}
