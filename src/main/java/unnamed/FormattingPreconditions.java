package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.Objects;

/**
 * Argument, state and index checks that throw standard unchecked exceptions with formatted
 * messages.
 */
public final class FormattingPreconditions {
    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static void checkArgument(boolean expression, String errorMessageTemplate, Object... errorMessageArgs) {
        if (!expression) {
            throw new IllegalArgumentException(format(errorMessageTemplate, errorMessageArgs));
        }
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Throws if {@code expression} is non-null and false; null is accepted.
     *
     * @param expression the checked condition
     * @throws IllegalArgumentException if {@code expression} is false
     */
    public static void checkArgument(Boolean expression) {
        if (expression != null && !expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Replaces each placeholder in order with the next argument; a null template becomes "null".
     */
    public static String format(String template, Object... args) {
        template = String.valueOf(template);
        // Reserves about 16 characters per argument to limit regrowth.
        StringBuilder builder = new StringBuilder(template.length() + (16 * args.length));
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            int placeholderStart = template.indexOf(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~rz\u007f"), templateStart);
            // Fewer placeholders than arguments: stop here and list the rest below.
            if (placeholderStart == -1) {
                break;
            }
            builder.append(template.substring(templateStart, placeholderStart));
            builder.append(args[i++]);
            // Placeholders are two characters long.
            templateStart = placeholderStart + 2;
        }
        builder.append(template.substring(templateStart));
        // Leftover arguments go in square brackets, e.g. three arguments and one placeholder leave
        // two listed. Placeholders beyond the arguments stay as text.
        if (i < args.length) {
            builder.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|q{z"));
            builder.append(args[i++]);
            while (i < args.length) {
                builder.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x}"));
                builder.append(args[i++]);
            }
            builder.append(']');
        }
        return builder.toString();
    }

    /**
     * Uses a fixed default description for the index.
     */
    public static int checkElementIndex(int index, int size) {
        return checkElementIndex(index, size, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}w{"));
    }

    /**
     * Ensures that {@code index} specifies a valid <i>element</i> in an array, list or string of size
     * {@code size}. An element index may range from zero, inclusive, to {@code size}, exclusive.
     *
     * @param index a user-supplied index identifying an element of an array, list or string
     * @param size  the size of that array, list or string
     * @param desc  the text to use to describe this index in an error message
     * @return the value of {@code index}
     * @throws IndexOutOfBoundsException if {@code index} is negative or is not less than
     *                                   {@code size}
     * @throws IllegalArgumentException  if {@code size} is negative
     */
    public static int checkElementIndex(int index, int size, String desc) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(badIndexMessage(index, size, desc));
        }
        return index;
    }

    /**
     * A null reference throws NullPointerException with no message.
     */
    public static <T> T checkNotNull(T reference) {
        Objects.requireNonNull(reference);
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static String badIndexMessage(int index, int size, String desc) {
        // A negative index is reported before the size is checked.
        if (index < 0) {
            return format(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~r}r"), desc, index);
        } else if (size < 0) {
            // A negative size throws here instead of producing a message.
            throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~r}|") + size);
        } else {
            return format(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~r}s"), desc, index, size);
        }
    }
}
