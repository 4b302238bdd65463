package unnamed;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayDeque;

/** String helpers of the markup code, with a small per-thread pool of string builders. */
public final class MarkupStrings {
    static final int MAX_CACHED_BUILDER_SIZE = 8 * 1024;
    static final int MAX_IDLE_BUILDERS = 8;
    static final ThreadLocal<ArrayDeque<StringBuilder>> BUILDERS = ThreadLocal.withInitial(ArrayDeque::new);

    private MarkupStrings() {
    }

    /** Borrows an empty builder; hand it back with {@link #m}. */
    public static StringBuilder b() {
        StringBuilder sb = BUILDERS.get().pollFirst();
        return sb == null ? new StringBuilder(MAX_CACHED_BUILDER_SIZE) : sb;
    }

    public static StringBuilder obtainBuilder() {
        return b();
    }

    public static StringBuilder newStringBuilder() {
        return b();
    }

    /** Returns the builder's text and takes the builder back into the pool. */
    public static String m(StringBuilder sb) {
        String string = sb.toString();
        if (sb.length() > MAX_CACHED_BUILDER_SIZE) {
            sb = new StringBuilder(MAX_CACHED_BUILDER_SIZE);
        } else {
            sb.delete(0, sb.length());
        }
        ArrayDeque<StringBuilder> pool = BUILDERS.get();
        if (pool.size() < MAX_IDLE_BUILDERS) {
            pool.push(sb);
        }
        return string;
    }

    public static String releaseBuilder(StringBuilder sb) {
        return m(sb);
    }

    public static String toStringAndRelease(StringBuilder sb) {
        return m(sb);
    }

    /** width spaces. */
    public static String l(int width) {
        if (width < 0) {
            throw new IllegalArgumentException("width must be > 0");
        }
        char[] out = new char[width];
        java.util.Arrays.fill(out, ' ');
        return String.valueOf(out);
    }

    /** Space, tab, newline, form feed or carriage return. */
    public static boolean isWhitespace(int c) {
        return c == ' ' || c == '\t' || c == '\n' || c == '\f' || c == '\r';
    }

    public static boolean isBlank(String string) {
        if (string == null || string.length() == 0) {
            return true;
        }
        for (int i = 0; i < string.length(); i++) {
            if (!isWhitespace(string.codePointAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** relUrl resolved against baseUrl; "" when neither makes a URL. */
    public static String n(String baseUrl, String relUrl) {
        try {
            URL base;
            try {
                base = new URL(baseUrl);
            } catch (MalformedURLException e) {
                return new URL(relUrl).toExternalForm();
            }
            if (relUrl.startsWith("?")) {
                relUrl = base.getPath() + relUrl;
            }
            return new URL(base, relUrl).toExternalForm();
        } catch (MalformedURLException e) {
            return "";
        }
    }
}
