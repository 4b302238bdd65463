package unnamed;

import java.util.List;

/** Formats log lines for a console copy. */
public final class LogFormatter {
    private LogFormatter() {
    }

    public static String formatMessage(String tag, String message) {
        return "[" + tag + "] " + message;
    }

    public static String joinLines(List<String> lines) {
        StringBuilder sb = new StringBuilder();
        if (lines != null) {
            for (String line : lines) {
                if (sb.length() > 0) {
                    sb.append(System.lineSeparator());
                }
                sb.append(line);
            }
        }
        return sb.toString();
    }

    public static String formatLines(String tag, List<String> lines) {
        return formatMessage(tag, joinLines(lines));
    }

    public static void print(String tag, String formatted) {
        System.out.println(formatted);
    }
}
