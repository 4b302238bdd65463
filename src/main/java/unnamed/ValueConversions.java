/*
 * Converts and validates values for a script evaluator. It offers numeric truncation and 32-bit
 * wrapping, a bounded counter stored in the evaluator, status-code parsing, recursive conversion
 * of JsValue trees into Java maps, lists, strings and numbers, argument-count checks that throw
 * IllegalArgumentException with formatted messages, and a strict equality test.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ValueConversions {
    /**
     * NaN becomes 0; infinities and zero are returned as given; any other value loses its fraction
     * toward zero, so -2.7 gives -2.0.
     */
    public static double truncate(double value) {
        if (Double.isNaN(value)) {
            return 0.0;
        }
        if (Double.isInfinite(value) || value == 0.0 || value == 0.0) {
            return value;
        }
        int sign = value > 0.0 ? 1 : -1;
        return sign * Math.floor(Math.abs(value));
    }

    public static int toInt32(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value) || value == 0.0) {
            return 0;
        }
        int sign = value > 0.0 ? 1 : -1;
        // The remainder keeps the sign of its dividend, and the cast to int wraps into range. For
        // example, 4294967297.9 gives 1, -1.5 gives -1, and 3000000000 gives -1294967296.
        long remainder = (long) (sign * Math.floor(Math.abs(value)) % 4294967296.0);
        return (int) remainder;
    }

    public static long toUint32(double value) {
        // Reinterprets the wrapped int as unsigned, so -1.0 gives 4294967295.
        return toInt32(value) & 0xFFFFFFFFL;
    }

    public static int incrementCounter(Evaluator evaluator) {
        final String name = StringDecrypter.decrypt("}sw}~");
        JsValue counterValue = evaluator.getValue(name);
        // Reads the evaluator variable named by the decrypted string, adds one with 32-bit
        // wrapping, and throws once the result passes 1000000 without storing it.
        int incremented = toInt32(counterValue.toNumber() + 1);
        if (incremented > 1000000) {
            throw new IllegalStateException(StringDecrypter.decrypt("~\u007futs"));
        }
        evaluator.setValue(name, new DoubleValue((double) incremented));
        return incremented;
    }

    public static Operation parseStatusCode(String code) {
        Operation status = null;
        if (code != null && !code.isEmpty()) {
            // A non-numeric code throws NumberFormatException from parseInt; a null, empty or
            // unknown code falls through to the IllegalArgumentException below.
            status = Operation.fromCode(Integer.parseInt(code));
        }
        if (status == null) {
            throw new IllegalArgumentException(String.format(StringDecrypter.decrypt("~\u007futr"), code));
        }
        return status;
    }

    public static Object toJavaObject(JsValue value) {
        // Undefined maps to null, which list and map conversion then drop, while NULL maps to a
        // decrypted constant string.
        if (JsValue.UNDEFINED.equals(value)) {
            return null;
        }
        if (JsValue.NULL.equals(value)) {
            return StringDecrypter.decrypt("}x");
        }
        if (value instanceof JsObject) {
            return objectToMap((JsObject) value);
        }
        if (value instanceof JsonArray) {
            List<Object> list = new ArrayList<>();
            for (JsValue item : (Iterable<JsValue>) (JsonArray) value) {
                Object converted = toJavaObject(item);
                if (converted != null) {
                    list.add(converted);
                }
            }
            return list;
        }
        // Any other value becomes its number, or its string form when its number is NaN.
        return value.toNumber().isNaN() ? value.asString() : value.toNumber();
    }

    /**
     * Converts each property recursively and skips those whose value converts to null.
     */
    public static Map objectToMap(JsObject object) {
        Map<String, Object> map = new HashMap<>();
        for (String key : object.keys()) {
            Object value = toJavaObject(object.get(key));
            if (value != null) {
                map.put(key, value);
            }
        }
        return map;
    }

    public static void checkArgCount(String name, int expected, List<JsValue> args) {
        if (args.size() != expected) {
            // Requires exactly the expected count; the name, the expected count and the actual
            // count fill the formatted message.
            throw new IllegalArgumentException(String.format(StringDecrypter.decrypt("~\u007fuu{"), name, expected, args.size()));
        }
    }

    public static void checkMinArgCount(String name, int min, List<JsValue> args) {
        if (args.size() < min) {
            throw new IllegalArgumentException(String.format(StringDecrypter.decrypt("~\u007fuuz"), name, min, args.size()));
        }
    }

    public static void checkMaxArgCount(String name, int max, List<JsValue> args) {
        if (args.size() > max) {
            throw new IllegalArgumentException(String.format(StringDecrypter.decrypt("~\u007fuuy"), name, max, args.size()));
        }
    }

    public static boolean isNonNegativeInteger(JsValue value) {
        if (value == null) {
            return false;
        }
        Double doubleNumber = value.toNumber();
        // True only for a non-null, non-NaN number that is at least 0 and equals its own floor, so
        // 3.0 passes and 2.5 fails.
        return !doubleNumber.isNaN() && doubleNumber >= 0 && doubleNumber.equals(Math.floor(doubleNumber));
    }

    public static boolean strictEquals(JsValue left, JsValue right) {
        // Values of different runtime classes are never equal.
        if (!left.getClass().equals(right.getClass())) {
            return false;
        }
        if (left instanceof SymbolValue || left instanceof ObjectValue) {
            return true;
        }
        if (left instanceof DoubleValue) {
            // NaN on either side makes numbers unequal, including NaN against NaN.
            if (Double.isNaN(left.toNumber()) || Double.isNaN(right.toNumber())) {
                return false;
            }
            return left.toNumber().equals(right.toNumber());
        }
        if (left instanceof StringValue) {
            return left.asString().equals(right.asString());
        }
        if (left instanceof JsBoolean) {
            return left.toBoolean().equals(right.toBoolean());
        }
        // Values of any other class compare by reference.
        return left == right;
    }
}
