package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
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
    }

    static JsValue op(Operation operation, JsValue... args) {
        return new FunctionValue(String.valueOf(operation.code), Arrays.asList(args));
    }

    static JsValue str(String s) {
        return new StringValue(s);
    }

    static JsValue num(double d) {
        return new DoubleValue(d);
    }

    @Test
    public void evaluatesAnExpressionWithComparisonOperatorsAndALookupFunction() {
        ScriptRuntime runtime = new ScriptRuntime();
        Environment env = runtime.environment;
        Map<String, String> props = new HashMap<>();
        props.put("retries", "3");
        // const limit = 10; the lookup's arguments are evaluated, the default even when unused.
        env.evaluate(op(Operation.zzo, str("limit"), num(10)));
        JsValue limit = op(Operation.zzH, str("limit"));
        LookupFunction lookup = new LookupFunction(env, "props", props::get);
        JsValue retries = lookup.call(env, Arrays.asList(str("retries"), limit));
        assertEquals(str("3"), retries);
        assertEquals(num(10), lookup.call(env, Arrays.asList(str("missing"), limit)));

        // "3" < limit compares numbers, "3" < "10" compares strings.
        assertSame(JsValue.TRUE, env.evaluate(op(Operation.LESS_THAN, retries, limit)));
        assertSame(JsValue.FALSE, env.evaluate(op(Operation.LESS_THAN, retries, str("10"))));
        assertSame(JsValue.TRUE, env.evaluate(op(Operation.GREATER_THAN_EQUALS, limit, num(10))));
        assertSame(JsValue.FALSE, env.evaluate(op(Operation.LESS_THAN_EQUALS, num(Double.NaN), num(1))));
        // Loose equality converts, strict does not; undefined equals null; a boolean is a number.
        assertSame(JsValue.TRUE, env.evaluate(op(Operation.EQUALS, retries, num(3))));
        assertSame(JsValue.FALSE, env.evaluate(op(Operation.STRICT_EQUALS, retries, num(3))));
        assertSame(JsValue.TRUE, env.evaluate(op(Operation.EQUALS, op(Operation.zzal), op(Operation.zzX))));
        assertSame(JsValue.TRUE, env.evaluate(op(Operation.EQUALS, JsValue.TRUE, num(1))));
        assertSame(JsValue.TRUE, env.evaluate(op(Operation.NOT_EQUALS, num(Double.NaN), num(Double.NaN))));

        // Script-number arithmetic: the counter goes up by one, toInt32 wraps modulo 2^32.
        assertEquals(0, ValueConversions.incrementCounter(env));
        assertEquals(1, ValueConversions.incrementCounter(env));
        assertEquals(1, ValueConversions.toInt32(4294967297.0));
        assertEquals(-2.0, ValueConversions.truncate(-2.7), 0);

        // An operator with the wrong argument count, or an assignment to an undeclared name, fails.
        try {
            env.evaluate(op(Operation.LESS_THAN, num(1)));
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            env.evaluate(op(Operation.zzd, str("undeclared"), num(1)));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void buildsAJapaneseEraDateAndMovesItByADuration() {
        // 1989-01-07 is Showa 64, the last day of its era.
        JapaneseDate showa = (JapaneseDate) JapaneseChronology.INSTANCE.date(1989, 1, 7);
        assertSame(Era.SHOWA, showa.getEra());
        assertEquals(64, showa.get(ChronoField.YEAR_OF_ERA));

        // Two days and an hour on from noon: the date crosses into Heisei 1, which began on the 8th.
        Duration move = Duration.ofSeconds(2 * 86400 + 3600);
        ChronoDateTime<JapaneseDate> noon = showa.atTime(FloatTypeReader.of(12, 0, 0, 0));
        ChronoDateTime<?> moved = (ChronoDateTime<?>) noon.plus(move);
        JapaneseDate heisei = (JapaneseDate) moved.toLocalDate();
        assertEquals(IntTypeReader.of(1989, 1, 9), heisei.isoDate);
        assertSame(Era.HEISEI, heisei.getEra());
        assertEquals(1, heisei.getLong(ChronoField.YEAR_OF_ERA));
        assertEquals(2, heisei.getLong(ChronoField.DAY_OF_YEAR));
        assertEquals("13:00", moved.toLocalTime().toString());
        assertEquals(noon, ((Temporal) moved).minus(move));
        // A date alone has no seconds to move.
        try {
            showa.plus(move);
            fail();
        } catch (UnsupportedTemporalException expected) {
        }

        // Years of an era: Heisei 31 is 2019, five months on is Reiwa 1; Heisei had no year 32.
        JapaneseDate heisei31 = heisei.withEraAndYearOfEra(Era.HEISEI, 31);
        assertEquals(2019, heisei31.isoDate.getYear());
        JapaneseDate reiwa = heisei31.plus(5, ChronoUnit.MONTHS);
        assertSame(Era.REIWA, reiwa.getEra());
        assertEquals(1, reiwa.yearOfEra);
        try {
            heisei.withYearOfEra(32);
            fail();
        } catch (DateRangeException expected) {
        }
        try {
            JapaneseChronology.INSTANCE.date(1872, 12, 31);
            fail();
        } catch (DateRangeException expected) {
        }
        assertFalse(heisei.isSupported(ChronoField.ALIGNED_WEEK_OF_YEAR));
    }

    @Test
    public void isoDateTimesMoveThroughZonesAndMonths() {
        DateTimeValue local = DateTimeValue.parse("2024-03-10T02:30:00");
        // 02:30 does not exist in New York that night: it moves on by the hour of the gap.
        DoubleTypeReader newYork = local.atZone(ZoneId.of("America/New_York"));
        assertEquals("2024-03-10T03:30", newYork.toLocalDateTime().toString());
        assertEquals(-4 * 3600, newYork.getOffset().getTotalSeconds());
        ChronoZonedDateTime<IntTypeReader> tokyo = newYork.withZoneSameInstant(ZoneId.of("Asia/Tokyo"));
        assertEquals("2024-03-10T16:30", tokyo.getDate().toString());
        assertEquals(newYork.toEpochSecond(), tokyo.toEpochSecond());
        assertEquals(13, newYork.until(tokyo.withZoneSameLocal(ZoneId.of("America/New_York")), ChronoUnit.HOURS));

        YearMonth month = YearMonth.of(2024, 11);
        assertEquals(YearMonth.of(2025, 2), month.plus(3, ChronoUnit.MONTHS));
        assertEquals(-1, month.until(YearMonth.of(2023, 10), ChronoUnit.YEARS));
        try {
            YearMonth.of(2024, 13);
            fail();
        } catch (DateRangeException expected) {
        }
    }
}
