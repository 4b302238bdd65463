/*
 * A text node holding one string value. It is written out as an optional indent followed by the
 * escaped value, and nothing is written after it.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

import java.io.IOException;

public class MarkupNode extends SingleValueAttributes {
    public MarkupNode(String value) {
        this.val = value;
    }

    @Override
    public String nodeName() {
        return StringDecrypter.decrypt("\u007frv~");
    }

    @Override
    public void outerHtmlHead(Appendable appendable, int depth, SessionOptions.a_2 settings) throws IOException {
        boolean pretty = settings.prettyPrint();
        if (pretty) {
            // Indents only when the text is not blank and either it is the first child of a
            // block-formatted element or outline mode is on and it has siblings.
            if ((siblingIndex() == 0 && (this.parent instanceof MarkupElement) && ((MarkupElement) this.parent).tag().formatAsBlock() && !isBlank()) || (settings.outline() && siblingNodes().size() > 0 && !isBlank())) {
                appendIndent(appendable, depth, settings);
            }
        }
        // The fifth argument is true only when pretty printing under a parent that does not
        // preserve whitespace. The last is true only when pretty printing directly under a
        // SessionOptions parent.
        TextEscaper.escape(appendable, getValue(), settings, false, (!pretty || MarkupElement.preserveWhitespace(this.parent)) ? false : true, pretty && (this.parent instanceof SessionOptions));
    }

    @Override
    public void outerHtmlTail(Appendable appendable, int depth, SessionOptions.a_2 settings) {
    }

    @Override
    public String toString() {
        return outerHtml();
    }

    public String getWholeText() {
        return getValue();
    }

    /**
     * Only a plain space counts, so a trailing tab or newline returns false, as does an empty
     * builder.
     */
    public static boolean lastCharIsWhitespace(StringBuilder accum) {
        return accum.length() != 0 && accum.charAt(accum.length() - 1) == ' ';
    }

    public boolean isBlank() {
        return MarkupStrings.isBlank(getValue());
    }

    @Override
    public MarkupNode clone() {
        return (MarkupNode) super.clone();
    }
}
