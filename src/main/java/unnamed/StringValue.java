/*
 * Immutable string value for a small script evaluator. It supplies conversions to number and
 * boolean, iterators, and a method dispatcher. invokeMethod checks the requested name against a
 * fixed set of names and rejects unknown ones. It then maps the name to an operation number
 * through a hash switch. Each branch evaluates its arguments through the Evaluator and returns a
 * new StringValue, a number, a boolean, an array, null or this same instance. Equality and hashing
 * depend only on the wrapped text.
 */
package unnamed;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringValue implements Iterable, JsValue {

    /**
     * Never null, because the constructor enforces it, so every method can call String methods on
     * it directly.
     */
    public final String value;

    public StringValue(String value) {
        if (value == null) {
            // Null is rejected up front because hashCode, equals and every operation dereference
            // value.
            throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xzz{"));
        }

        this.value = value;
    }

    @Override
    public String asString() {
        return value;
    }

    @Override
    public Double toNumber() {
        // An empty string converts to 0 rather than NaN, since Double.valueOf would throw on it.
        // For example, "12.5" gives 12.5, " 4 " gives 4.0 because valueOf trims whitespace, and
        // "abc" falls to NaN.
        if (value.isEmpty()) {
            return 0D;
        }

        try {
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    @Override
    public Boolean toBoolean() {
        // Only the empty string is false; any other text, including "0" or "false", is true.
        return !value.isEmpty();
    }

    @Override
    public JsValue copy() {
        return new StringValue(value);
    }

    @Override
    public Iterator iterator() {
        return new StringCharIterator(this);
    }

    @Override
    public Iterator propertyIterator() {
        return new StringPropertyIterator(this);
    }

    @Override
    public String toString() {
        // The same literal is placed before and after the text.
        return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z~{t") + value + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("z~{t");
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Equality compares the wrapped texts, which matches hashCode delegating to the same
        // String.
        if (this == o) {
            return true;
        }
        if (!(o instanceof StringValue)) {
            return false;
        }

        StringValue that = (StringValue) o;
        return value.equals(that.value);
    }

    @Override
    public JsValue invokeMethod(String name, Evaluator e, List parameters) {

        // Each supported name is loaded once into a local and compared with the request. The
        // locals are reused below by the hash dispatch and as the names passed to the argument
        // checks.
        String charAt = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xzzz");
        boolean b1 = charAt.equals(name);
        String concat = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xzzy");
        boolean b2 = concat.equals(name);
        String indexOf = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xzzx");
        boolean b3 = indexOf.equals(name);
        String replace = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xzz\u007F");
        boolean b4 = replace.equals(name);
        String slice = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xzz~");
        boolean b5 = slice.equals(name);
        String split = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{xu{");
        boolean b6 = split.equals(name);
        String substring = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xzz}");
        boolean b7 = substring.equals(name);
        String match = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xzz|");
        boolean b8 = match.equals(name);
        String lastIndexOf = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xzzs");
        boolean b9 = lastIndexOf.equals(name);
        String toUpperCase = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xzzr");
        boolean b10 = toUpperCase.equals(name);
        String search = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xz{{");
        boolean b11 = search.equals(name);
        String toLowerLocale = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xz{z");
        boolean b12 = toLowerLocale.equals(name);
        String toLowerCase = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xz{y");
        boolean b13 = toLowerCase.equals(name);
        String identity = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|pxz");
        boolean b14 = identity.equals(name);
        String hasIndex = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{z\u007Fx");
        boolean b15 = hasIndex.equals(name);
        String toUpperLocale = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xz{x");
        boolean b16 = toUpperLocale.equals(name);

        // A name matching none of the seventeen accepted names fails here, before any dispatch.
        if (
                !b1
                        && !b2
                        && !b15
                        && !b3
                        && !b9
                        && !b8
                        && !b4
                        && !b11
                        && !b7
                        && !b6
                        && !b5
                        && !b12
                        && !b13
                        && !b14
                        && !b16
                        && !b10
                        && !(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xz{\u007F").equals(name))
                ) {

            // The requested name is inserted into the error message with String.format.
            throw new IllegalArgumentException(
                    String.format(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xz{~"), name)
            );
        }

        String substring1;
        int endIndex;
        int beginIndex;

        // Resolves the handler; the case values are the hash codes of the names checked above
        int op;
        switch (name.hashCode()) {
            case -1789698943:
                // Each case re-checks equals because different strings can share a hash code; a
                // mismatch gives -1 and lands in the default branch.
                op = name.equals(hasIndex) ? 2 : -1;
                break;
            case -1776922004:
                op = name.equals(identity) ? 14 : -1;
                break;
            case -1464939364:
                op = name.equals(toLowerCase) ? 12 : -1;
                break;
            case -1361633751:
                op = name.equals(charAt) ? 0 : -1;
                break;
            case -1354795244:
                op = name.equals(concat) ? 1 : -1;
                break;
            case -1137582698:
                op = name.equals(toLowerLocale) ? 13 : -1;
                break;
            case -906336856:
                op = name.equals(search) ? 7 : -1;
                break;
            case -726908483:
                op = name.equals(toUpperCase) ? 11 : -1;
                break;
            case -467511597:
                op = name.equals(lastIndexOf) ? 4 : -1;
                break;
            case -399551817:
                op = name.equals(toUpperLocale) ? 15 : -1;
                break;
            case 3568674:
                op = name.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xz{\u007F")) ? 16 : -1;
                break;
            case 103668165:
                op = name.equals(match) ? 5 : -1;
                break;
            case 109526418:
                op = name.equals(substring) ? 8 : -1;
                break;
            case 109648666:
                op = name.equals(split) ? 9 : -1;
                break;
            case 530542161:
                op = name.equals(slice) ? 10 : -1;
                break;
            case 1094496948:
                op = name.equals(replace) ? 6 : -1;
                break;
            case 1943291465:
                op = name.equals(indexOf) ? 3 : -1;
                break;
            default:
                op = -1;
                break;
        }

        switch (op) {

            case 0:
                // At most one argument is allowed, and with none the index is 0. The number goes
                // through ValueConversions.truncate and an int cast.
                ValueConversions.checkMaxArgCount(charAt, 1, parameters);
                int index = 0;
                if (!parameters.isEmpty()) {
                    index = (int) ValueConversions.truncate(e.evaluate((JsValue) parameters.get(0)).toNumber());
                }

                String value1 = value;
                // An out-of-range index returns the shared empty string instead of throwing. On
                // "abc", index 1 gives "b", while 3 or -1 gives EMPTY_STRING.
                if (index < 0 || index >= value1.length()) {
                    return JsValue.EMPTY_STRING;
                }

                return new StringValue(String.valueOf(value1.charAt(index)));

            case 1:
                // Arguments are evaluated in order and their text appended, so "ab" with "c" and
                // "d" gives "abcd".
                if (!parameters.isEmpty()) {
                    final String value = this.value;
                    StringBuilder builder = new StringBuilder(value);
                    final int parametersCount = parameters.size();
                    for (int i = 0; i < parametersCount; i++) {
                        final JsValue parameter = (JsValue) parameters.get(i);
                        final JsValue jsValue = e.evaluate(parameter);
                        final String s = jsValue.asString();
                        builder.append(s);
                    }
                    return new StringValue(builder.toString());

                }

                break;

            case 2:
                // The count is checked against 1 before get(0) reads the argument.
                ValueConversions.checkArgCount(hasIndex, 1, parameters);
                value1 = value;
                JsValue obj = e.evaluate((JsValue) parameters.get(0));
                String value2 = obj.asString();
                String specialKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~\u007Fp{");
                // One particular key answers true whatever the string's length.
                boolean isSpecialKey = specialKey.equals(value2);
                if (isSpecialKey) {
                    return JsValue.TRUE;
                }

                double d = obj.toNumber();
                // Fractional values fail here, and so does NaN, because NaN never equals
                // Math.floor(NaN). On "abc", 2 gives true, 3 gives false and 1.5 gives false.
                if (d != Math.floor(d)) {
                    return JsValue.FALSE;
                }

                index = (int) d;
                if (index < 0 || index >= value1.length()) {
                    return JsValue.FALSE;
                }

                return JsValue.TRUE;
            case 3:
                ValueConversions.checkMaxArgCount(indexOf, 2, parameters);

                // Without arguments a fixed default search text is used.
                substring1 = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|sz{");
                if (parameters.size() > 0) {
                    substring1 = e.evaluate((JsValue) parameters.get(0)).asString();
                }

                double pos = 0;
                if (parameters.size() >= 2) {
                    pos = e.evaluate((JsValue) parameters.get(1)).toNumber();
                }

                // The start position is truncated and cast to int, and String.indexOf treats a
                // negative start as 0. For example, "banana" searched for "an" from 2 gives 3.
                return new DoubleValue((double) value.indexOf(substring1, (int) ValueConversions.truncate(pos)));
            case 4:
                ValueConversions.checkMaxArgCount(lastIndexOf, 2, parameters);

                substring1 = value;

                String substring2 = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|sz{");
                if (parameters.size() > 0) {
                    substring2 = e.evaluate((JsValue) parameters.get(0)).asString();
                }

                double d1;
                // A missing or NaN position becomes Integer.MAX_VALUE, so the search covers the
                // whole string. For "banana" searched for "an", no position gives 3, and position
                // 2 gives 1.
                if (parameters.size() < 2) {
                    d1 = Double.NaN;
                } else {
                    d1 = e.evaluate((JsValue) parameters.get(1)).toNumber();
                }

                int pos2;
                if (Double.isNaN(d1)) {
                    pos2 = Integer.MAX_VALUE;
                } else {
                    pos2 = (int) ValueConversions.truncate(d1);
                }

                return new DoubleValue((double) substring1.lastIndexOf(substring2, pos2));
            case 5:
                ValueConversions.checkMaxArgCount(match, 1, parameters);

                substring1 = value;

                String regex;
                if (parameters.size() > 0) {
                    regex = e.evaluate((JsValue) parameters.get(0)).asString();
                } else {
                    regex = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");
                }

                // The argument is compiled with java.util.regex syntax, and an invalid pattern
                // makes Pattern.compile throw. Only the first match is returned, as a one-element
                // array, so "a1b22" with "\d+" gives ["1"]. No match gives NULL.
                Pattern pattern = Pattern.compile(regex);
                Matcher matcher = pattern.matcher(substring1);
                if (matcher.find()) {
                    String group = matcher.group();
                    return new JsonArray(Arrays.asList(new JsValue[]{new StringValue(group)}));
                }

                return JsValue.NULL;

            case 6:
                ValueConversions.checkMaxArgCount(replace, 2, parameters);

                // The replacement stays UNDEFINED unless a second argument is given.
                JsValue value3 = JsValue.UNDEFINED;
                substring2 = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|sz{");
                if (!parameters.isEmpty()) {
                    substring2 = e.evaluate((JsValue) parameters.get(0)).asString();
                    if (parameters.size() > 1) {
                        value3 = e.evaluate((JsValue) parameters.get(1));
                    }
                }

                substring1 = value;
                // Only the first literal occurrence is replaced and the search text is not a
                // pattern. For example, replacing "-" with "+" in "a-b-c" gives "a+b-c".
                int pos3 = substring1.indexOf(substring2);
                if (pos3 >= 0) {

                    // A callable replacement receives the matched text, its position and this
                    // string, and the text of its result is spliced in.
                    if (value3 instanceof ScriptObject) {

                        value3 = ((ScriptObject) value3).call(e, Arrays.asList(
                                new StringValue(substring2),
                                new DoubleValue((double) pos3),
                                this
                        ));
                    }

                    return new StringValue(
                            substring1.substring(0, pos3) +
                                    value3.asString() +
                                    substring1.substring(pos3 + substring2.length())
                    );

                }

                // With no occurrence, the same instance is returned unchanged.
                return this;
            case 7:
                ValueConversions.checkMaxArgCount(search, 1, parameters);

                substring1 = value;

                substring2 = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|sz{");
                if (!parameters.isEmpty()) {
                    substring2 = e.evaluate((JsValue) parameters.get(0)).asString();
                }

                // The argument is compiled as a regex, and the start of its first match is
                // returned, or -1. For example, "ab12" with "\d" gives 2.
                Pattern pattern2 = Pattern.compile(substring2);
                Matcher matcher2 = pattern2.matcher(substring1);
                if (matcher2.find()) {
                    return new DoubleValue((double) matcher2.start());
                }

                return new DoubleValue(-1D);
            case 10:
                ValueConversions.checkMaxArgCount(slice, 2, parameters);

                substring1 = value;
                beginIndex = 0;
                if (!parameters.isEmpty()) {
                    beginIndex = (int) ValueConversions.truncate(e.evaluate((JsValue) parameters.get(0)).toNumber());
                }

                endIndex = substring1.length();
                if (parameters.size() > 1) {
                    endIndex = (int) ValueConversions.truncate(e.evaluate((JsValue) parameters.get(1)).toNumber());
                }

                // Both bounds are clamped to the range 0 to length and then ordered, so this never
                // throws. On "hello", bounds 3 and 1 give "el", and -2 and 3 give "hel".
                beginIndex = Math.min(Math.max(beginIndex, 0), substring1.length());
                endIndex = Math.min(Math.max(endIndex, 0), substring1.length());

                return new StringValue(substring1.substring(
                        Math.min(beginIndex, endIndex),
                        Math.max(beginIndex, endIndex)
                ));

            case 9:
                ValueConversions.checkMaxArgCount(split, 2, parameters);

                substring1 = value;
                // An empty string always yields a one-element array holding this value, before the
                // separator or limit is read.
                if (substring1.length() == 0) {
                    return new JsonArray(Arrays.asList(new JsValue[]{this}));
                }

                List<JsValue> resultList = new ArrayList<>();
                if (parameters.isEmpty()) {
                    resultList.add(this);

                } else {
                    substring2 = e.evaluate((JsValue) parameters.get(0)).asString();
                    // The default limit is Integer.MAX_VALUE; a given limit passes through
                    // toUint32.
                    long limit = 2147483647L;
                    if (parameters.size() > 1) {
                        limit = ValueConversions.toUint32(e.evaluate((JsValue) parameters.get(1)).toNumber());
                    }

                    // A limit of 0 yields an empty array.
                    if (limit == 0L) {
                        return new JsonArray();
                    }

                    // The separator is quoted, so it matches literally. Asking String.split for
                    // limit + 1 pieces keeps trailing empty strings and leaves at most one extra
                    // piece, which the check below drops. With the default limit, the sum
                    // overflows to a negative int, which split treats as no limit. For example,
                    // "a,b,c" split on "," with limit 2 yields three pieces, trimmed to ["a","b"].
                    String[] split1 = substring1.split(Pattern.quote(substring2), (int) limit + 1);
                    beginIndex = 0;
                    endIndex = split1.length;
                    // With an empty separator, split can produce an empty first or last piece
                    // around the characters. Both are skipped, so "abc" becomes ["a","b","c"].
                    if (substring2.isEmpty() && endIndex > 0) {
                        if (split1[0].isEmpty()) {
                            beginIndex = 1;
                        }

                        if (split1[endIndex - 1].isEmpty()) {
                            endIndex--;
                        }
                    }

                    if (endIndex - beginIndex > limit) {
                        endIndex--;
                    }

                    for (int i = beginIndex; i < endIndex; i++) {
                        resultList.add(new StringValue(split1[i]));
                    }
                }

                return new JsonArray(resultList);

            case 8:
                ValueConversions.checkMaxArgCount(substring, 2, parameters);

                substring1 = value;

                // A missing start is 0 and a missing end is the length. Negative bounds count back
                // from the end and are floored at 0, and large ones are capped at the length. On
                // "hello", start -3 with no end gives "llo".
                double start = ValueConversions.truncate(!parameters.isEmpty()
                        ? e.evaluate((JsValue) parameters.get(0)).toNumber()
                        : 0.0);

                double end = ValueConversions.truncate(parameters.size() > 1
                        ? e.evaluate((JsValue) parameters.get(1)).toNumber()
                        : (double) value.length());

                beginIndex = (int) (start < 0 ? Math.max((double) substring1.length() + start, 0D) : Math.min(start, (double) substring1.length()));
                endIndex = (int) (end < 0 ? Math.max((double) substring1.length() + end, 0D) : Math.min(end, (double) substring1.length()));
                // An end before the start gives an empty string rather than swapping the bounds.
                // On "hello", start 3 and end 1 yield substring(3, 3), which is "".
                return new StringValue(substring1.substring(beginIndex, Math.max(0, endIndex - beginIndex) + beginIndex));
            case 12:
                ValueConversions.checkArgCount(toLowerCase, 0, parameters);
                // The default locale applies here, unlike the ENGLISH-locale branch, so results
                // can differ on devices using a locale such as Turkish.
                return new StringValue(value.toLowerCase());
            case 13:
                ValueConversions.checkArgCount(toLowerLocale, 0, parameters);
                return new StringValue(value.toLowerCase(Locale.ENGLISH));
            case 16:
                ValueConversions.checkArgCount(toUpperLocale, 0, parameters);
                // Strips characters up to U+0020 from both ends; the count is checked against 0.
                return new StringValue(value.trim());
            case 15:
                ValueConversions.checkArgCount(toUpperLocale, 0, parameters);
                return new StringValue(value.toUpperCase(Locale.ENGLISH));
            case 11:
                ValueConversions.checkArgCount(toUpperCase, 0, parameters);
                return new StringValue(value.toUpperCase());
            case 14:
                ValueConversions.checkArgCount(identity, 0, parameters);
                // Returns this same instance, not a copy.
                return this;
            default:
                throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xz{}"));
        }

        // Only the concatenation branch reaches this line, when it is called with no arguments, so
        // the string comes back unchanged.
        return this;
    }

    /**
     * Dereferences its argument, so passing null throws NullPointerException.
     */
    public static String unwrapValue(StringValue stringValue) {
        return stringValue.value;
    }
}
