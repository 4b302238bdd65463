package unnamed;

import java.io.IOException;

/** Escapes text for markup output: &amp;, &lt;, &gt; and, in attributes, &quot;. */
public final class TextEscaper {
    private TextEscaper() {
    }

    /**
     * Writes string to accum escaped. normaliseWhite folds whitespace runs into one space;
     * stripLeadingWhite drops the whitespace at the start.
     */
    public static void escape(Appendable accum, String string, SessionOptions.a_2 out, boolean inAttribute,
            boolean normaliseWhite, boolean stripLeadingWhite) throws IOException {
        boolean lastWasWhite = false;
        boolean reachedNonWhite = false;
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            if (normaliseWhite) {
                if (MarkupStrings.isWhitespace(c)) {
                    if ((stripLeadingWhite && !reachedNonWhite) || lastWasWhite) {
                        continue;
                    }
                    accum.append(' ');
                    lastWasWhite = true;
                    continue;
                }
                lastWasWhite = false;
                reachedNonWhite = true;
            }
            switch (c) {
                case '&':
                    accum.append("&amp;");
                    break;
                case '<':
                    accum.append(inAttribute ? "<" : "&lt;");
                    break;
                case '>':
                    accum.append(inAttribute ? ">" : "&gt;");
                    break;
                case '"':
                    accum.append(inAttribute ? "&quot;" : "\"");
                    break;
                case 0xA0:
                    accum.append("&nbsp;");
                    break;
                default:
                    accum.append(c);
            }
        }
    }
}
