package unnamed;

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
}
