/*
 * Builds a readable text dump of a generated message by reflecting over the declared methods of
 * its runtime class. format writes a header and the name, then appendFields picks accessor-like
 * methods, decides for each field whether it holds a non-default value, and hands each value it
 * keeps to appendValue. appendValue writes one indented line per value and recurses into nested
 * messages and map entries two spaces deeper. Lists and maps become repeated entries under the
 * same field name, and unknown fields come last.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class TextFormatter {
    public static String format(MessageSpec message, String name) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}q}z"));
        stringBuilder.append(name);
        appendFields(message, stringBuilder, 0);
        return stringBuilder.toString();
    }

    /**
     * Appends a human-readable representation of the given object to output.
     *
     * @param indent the number of spaces to indent the object within output
     * @param name   the name of the field
     * @param object the object to format
     */
    public static final void appendValue(StringBuilder stringBuilder, int indent,
                                         String name, Object object
    ) {
        // Each element is written as its own entry under the same name, so a list of three strings
        // yields three lines, and an empty list writes nothing.
        if (object instanceof List) {
            for (Object obj : (List<?>) object) {
                appendValue(stringBuilder, indent, name, obj);
            }
            return;
        }

        // Entries are fed back in one at a time and handled by the Map.Entry branch below.
        if (object instanceof Map<?, ?>) {
            for (Map.Entry<?, ?> entry :
                    ((Map<?, ?>) object).entrySet()) {
                appendValue(stringBuilder, indent, name, entry);
            }
            return;
        }
        stringBuilder.append('\n');
        for (int i = 0; i < indent; i++) {
            stringBuilder.append(' ');
        }
        stringBuilder.append(name);
        // Strings are turned into UTF-8 bytes so the escaper treats them the same way as
        // ByteString values.
        if (object instanceof String) {
            stringBuilder.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}q|~"));
            stringBuilder.append(TextFormatEscaper.escapeBytes(ByteString.copyFromUtf8((String) object)));
            stringBuilder.append('"');
        } else if (object instanceof ByteString) {
            stringBuilder.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}q|~"));
            stringBuilder.append(TextFormatEscaper.escapeBytes((ByteString) object));
            stringBuilder.append('"');
        } else if (object instanceof GeneratedMessage) {
            stringBuilder.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}q|}"));
            appendFields((GeneratedMessage) object, stringBuilder, indent + 2);
            stringBuilder.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxs"));
            for (int i = 0; i < indent; i++) {
                stringBuilder.append(' ');
            }
            stringBuilder.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{w{"));
        } else if (object instanceof Map.Entry) {
            stringBuilder.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}q|}"));
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) object;
            final int subIndent = indent + 2;
            appendValue(stringBuilder, subIndent, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007ft{"), entry.getKey());
            appendValue(stringBuilder, subIndent, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x\u007fu"), entry.getValue());
            stringBuilder.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uxs"));
            for (int i = 0; i < indent; i++) {
                stringBuilder.append(' ');
            }
            stringBuilder.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("x{w{"));
        } else {
            stringBuilder.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{y"));
            stringBuilder.append(object);
        }
    }

    /**
     * Lower-cases the identifier, inserting a separator before each upper-case letter.
     */
    public static final String toSeparatedLowerCase(String camelCase) {
        StringBuilder stringBuilder = new StringBuilder();
        // For example fooBar becomes foo, the separator, then bar; a leading capital would also
        // get a separator, but callers lower-case the first character beforehand.
        for (int i = 0; i < camelCase.length(); i++) {
            char ch = camelCase.charAt(i);
            if (Character.isUpperCase(ch)) {
                stringBuilder.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yr"));
            }
            stringBuilder.append(Character.toLowerCase(ch));
        }
        return stringBuilder.toString();
    }

    /**
     * Reads only methods declared on the message's own class; inherited ones are ignored.
     */
    public static void appendFields(MessageSpec message, StringBuilder output, int indent) {
        final Map<String, Method> nameToMethod = new HashMap<String, Method>();
        final Map<String, Method> nameToNoArgMethod = new HashMap<String, Method>();
        // A TreeSet, so fields are visited in sorted method-name order whatever order
        // getDeclaredMethods returns.
        final Set<String> prefixedNames = new TreeSet<String>();
        for (final Method method : message.getClass().getDeclaredMethods()) {
            // Keyed by name alone, so of overloaded methods only the one getDeclaredMethods lists
            // last is kept.
            nameToMethod.put(method.getName(), method);
            if (method.getParameterTypes().length == 0) {
                nameToNoArgMethod.put(method.getName(), method);
                final String name = method.getName();
                if (name.startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fq"))) {
                    prefixedNames.add(name);
                }

            }
        }

        for (final String methodName : prefixedNames) {
            final String suffix = methodName.startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fq")) ? methodName.substring(3) : methodName;

            // list field
            if (suffix.endsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}q||"))
                    && !suffix.endsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}q|s")) && !suffix.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}q||"))) {
                // Lower-cases the first character and drops the last four characters to form the
                // field name.
                String name = suffix.substring(0, 1).toLowerCase() + suffix.substring(1, suffix.length() - 4);
                Method listField = nameToNoArgMethod.get(methodName);
                // Only an exact List return type qualifies; any other method falls through and is
                // handled as a plain field below.
                if (listField != null && listField.getReturnType().equals(List.class)) {
                    Object value = GeneratedMessage.getFieldValue(listField, message);
                    appendValue(output, indent, toSeparatedLowerCase(name), value);
                    continue;
                }
            }

            // map field
            if (suffix.endsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zs\u007fy")) && !suffix.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zs\u007fy"))) {
                String name = suffix.substring(0, 1).toLowerCase() + suffix.substring(1, suffix.length() - 3);
                Method mapField = nameToNoArgMethod.get(methodName);
                // Map fields must also be public and not marked Deprecated, and one that fails any
                // test falls through to plain-field handling.
                if (mapField != null && mapField.getReturnType().equals(Map.class) && !mapField.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(mapField.getModifiers())) {
                    Object value = GeneratedMessage.getFieldValue(mapField, message);
                    appendValue(output, indent, toSeparatedLowerCase(name), value);
                    continue;
                }
            }

            // Looks in nameToMethod, which also holds methods with parameters, for a companion
            // named with a different prefix plus the suffix; fields without one are skipped.
            if (nameToMethod.get(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}s\u007f\u007f") + suffix) == null) {
                continue;
            }
            // Skips a suffix when dropping its last five characters leaves a name that also has a
            // no-argument accessor, so the same field is not printed twice.
            if (suffix.endsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}q|r")) && nameToNoArgMethod.containsKey(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fq") + suffix.substring(0, suffix.length() - 5))) {
                continue;
            }

            String name = suffix.substring(0, 1).toLowerCase() + suffix.substring(1);
            Method valueMethod = nameToNoArgMethod.get(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fq") + suffix);
            Method presenceMethod = nameToNoArgMethod.get(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}}q}{") + suffix);
            if (valueMethod == null) {
                continue;
            }

            Object value = GeneratedMessage.getFieldValue(valueMethod, message);
            // Without a presence method a value is printed only if it differs from its type's
            // default: false, 0, empty bytes, the default instance and enum ordinal 0 are skipped.
            boolean shouldOutput = false;
            // When a presence method exists, its result alone decides whether the field is
            // printed.
            if (presenceMethod != null) {
                shouldOutput = (Boolean) GeneratedMessage.getFieldValue(presenceMethod, message);
            } else if (value instanceof Boolean) {
                shouldOutput = (Boolean) value;
            } else if (value instanceof Integer) {
                shouldOutput = (Integer) value != 0;
            } else if (value instanceof Float) {
                // Raw bits, so only positive zero counts as unset.
                shouldOutput = Float.floatToRawIntBits((Float) value) != 0;
            } else if (value instanceof Double) {
                // -0.0 has its sign bit set and is printed, while 0.0 is skipped.
                shouldOutput = Double.doubleToRawLongBits((Double) value) != 0;
            } else if (value instanceof String) {
                shouldOutput = !value.equals(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));
            } else if (value instanceof ByteString) {
                shouldOutput = !value.equals(ByteString.EMPTY);
            } else if (value instanceof MessageSpec) {
                // Compared by reference, so only the default instance itself is skipped; an equal
                // but distinct message is still printed.
                shouldOutput = value != ((MessageSpec) value).getDefaultInstanceForType();
            } else if (value instanceof Enum) {
                shouldOutput = ((Enum<?>) value).ordinal() != 0;
            } else {
                shouldOutput = true;
            }
            if (shouldOutput) {
                appendValue(output, indent, toSeparatedLowerCase(name), value);
            }
        }

        if (message instanceof ExtendableMessage) {
            throw null;
        }
        // The cast requires message to be a GeneratedMessage; unknown fields follow the known ones
        // at the same indent.
        UnknownFieldSet unknownFields = ((GeneratedMessage) message).unknownFields;
        if (unknownFields != null) {
            unknownFields.appendTo(output, indent);
        }
    }
}
