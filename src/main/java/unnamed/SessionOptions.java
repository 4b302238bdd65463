package unnamed;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;

/** A markup document: the root element, with its output settings and the parser that made it. */
public class SessionOptions extends MarkupElement {
    public final a_2 outputSettings = new a_2();
    public SessionStore parser;

    public SessionOptions(String baseUri) {
        super("#root", baseUri);
    }

    public a_2 outputSettings() {
        return outputSettings;
    }

    /** The parser that made this document, null when none is known. */
    public SessionStore getSessionStore() {
        return parser;
    }

    @Override
    public String nodeName() {
        return "#document";
    }

    @Override
    public void outerHtmlHead(Appendable accum, int depth, a_2 out) {
    }

    @Override
    public void outerHtmlTail(Appendable accum, int depth, a_2 out) {
    }

    /** How a document is written out: pretty-printed (indent g()) or as it stands, and its charset. */
    public static class a_2 implements Cloneable {
        public boolean prettyPrint = true;
        public boolean outline;
        public int indentAmount = 1;
        public Charset charset = StandardCharsets.UTF_8;
        public CharsetEncoder encoder;

        public boolean prettyPrint() {
            return prettyPrint;
        }

        public a_2 prettyPrint(boolean pretty) {
            prettyPrint = pretty;
            return this;
        }

        public boolean outline() {
            return outline;
        }

        public a_2 outline(boolean outlineMode) {
            outline = outlineMode;
            return this;
        }

        /** The indent per level. */
        public int g() {
            return indentAmount;
        }

        /** Prepares the charset encoder for output. */
        public CharsetEncoder i() {
            encoder = charset.newEncoder();
            return encoder;
        }
    }
}
