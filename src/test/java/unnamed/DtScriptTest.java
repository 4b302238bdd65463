package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** dt-script jobs. */
public class DtScriptTest {
    static class Nested {
        @ValidationContext
        String label;
    }

    static class Request {
        @ArgsSpec
        Object[] args;
        @IntArrayConstraint(intArr = {1, 2, 3})
        short code;
        @IntArrayArgs(intArr = {10, 20})
        Long id;
        @SizeRange(min = 2, max = 4)
        String name;
        @SizeRange(max = 1)
        Map<String, String> extras;
        @FieldMarker
        Nested nested;
    }

    static void check(Request r) throws ValidationException {
        for (java.lang.reflect.Field f : Request.class.getDeclaredFields()) {
            FieldBinding binding = new FieldBinding("request", f);
            if (binding.needsValidation()) {
                binding.applyTo(r);
            }
        }
    }

    /** The failure message, or null; the names in it are joined by hidden separators. */
    static String failure(Request r) {
        try {
            check(r);
            return null;
        } catch (ValidationException e) {
            return e.getMessage();
        }
    }

    @Test
    public void validatesArgumentsAndArrayLengthsWithTheValidators() throws ValidationException {
        Request ok = new Request();
        ok.args = new Object[] {"x"};
        ok.code = 2;
        ok.id = 20L;
        ok.name = "abc";
        ok.extras = Collections.singletonMap("k", "v");
        check(ok);

        Request r = new Request();
        r.code = 2;
        r.args = new Object[0];
        assertTrue(failure(r).matches("request.*args must not be empty"));
        r.args = null;
        r.code = 7;
        assertTrue(failure(r).matches("request.*code.* must be one of the allowed values"));
        r.code = 1;
        r.id = 11L;
        assertTrue(failure(r).matches("request.*id.* must be one of the allowed values"));
        r.id = null;
        r.name = "abcde";
        assertTrue(failure(r).matches("request.*name size must be between 2 and 4"));
        r.name = null;
        r.extras = new HashMap<>();
        r.extras.put("a", "1");
        r.extras.put("b", "2");
        assertTrue(failure(r).matches("request.*extras size must be between 0 and 1"));
        r.extras = null;
        r.nested = new Nested();
        r.nested.label = "  ";
        assertTrue(failure(r).matches("request.*label.* must not be blank"));
        r.nested.label = "label";
        check(r);
    }

    @Test
    public void parsesAMarkupNode() {
        // Scan an identifier, a nested group (with an escaped close) and the rest.
        TextScanner scanner = new TextScanner("p-1 (a(b)\\)c) rest");
        assertEquals("p-1", scanner.readIdentifier());
        assertTrue(scanner.skipWhitespace());
        assertEquals("a(b)\\)c", scanner.readNested('(', ')'));
        scanner.skipWhitespace();
        assertEquals("rest", scanner.readRest());
        assertTrue(scanner.isEnd());
        assertEquals("a)", TextScanner.unescape("a\\)"));

        // A text node under an element of a document, written out escaped.
        SessionOptions doc = new SessionOptions("http://example.test/dir/");
        MarkupElement p = new MarkupElement("P", doc.baseUri());
        doc.appendChild(p);
        MarkupNode text = new MarkupNode("  a < b &  c ");
        p.appendChild(text);
        // Pretty output starts a block's first text on a new, indented line and folds whitespace.
        assertEquals("\n a &lt; b &amp; c ", text.outerHtml());
        assertEquals("<p>\n  a &lt; b &amp; c </p>", p.outerHtml());
        doc.outputSettings().prettyPrint(false);
        assertEquals("<p>  a &lt; b &amp;  c </p>", p.outerHtml());
        assertFalse(text.isBlank());
        assertTrue(new MarkupNode(" \n").isBlank());

        // Attributes: a text node keeps its value while it gains others; names ignore case.
        text.attr("HREF", "page.html");
        assertTrue(text.hasAttr("href"));
        assertEquals("page.html", text.attributeValue("Href"));
        assertEquals("http://example.test/dir/page.html", text.absUrl("href"));
        assertEquals("  a < b &  c ", text.getWholeText());
        MarkupNode copy = text.clone();
        copy.attr("href", "other.html");
        assertEquals("page.html", text.attributeValue("href"));
        assertTrue(copy.parentNode() == null);
        assertEquals(0, text.siblingIndex());
    }

    @Test
    public void adjustsADateToADayOfTheWeek() {
        java.time.LocalDate wednesday = java.time.LocalDate.of(2024, 1, 10);
        java.time.DayOfWeek monday = java.time.DayOfWeek.MONDAY;
        assertEquals(java.time.LocalDate.of(2024, 1, 15), wednesday.with(DayOfWeekAdjusters.nextOrSame(monday)));
        assertEquals(java.time.LocalDate.of(2024, 1, 8), wednesday.with(DayOfWeekAdjusters.previousOrSame(monday)));
        // A date already on the day stays.
        assertEquals(wednesday, wednesday.with(DayOfWeekAdjusters.nextOrSame(java.time.DayOfWeek.WEDNESDAY)));
        assertEquals(wednesday, wednesday.with(DayOfWeekAdjusters.previousOrSame(java.time.DayOfWeek.WEDNESDAY)));
        // Friday to the previous Sunday crosses a month.
        assertEquals(java.time.LocalDate.of(2024, 1, 28),
                java.time.LocalDate.of(2024, 2, 2).with(DayOfWeekAdjusters.previousOrSame(java.time.DayOfWeek.SUNDAY)));
    }
}
