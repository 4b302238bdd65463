/*
 * Renders a message object as indented text by reflection. printToString writes a header and the
 * caller's comment, then printMessage scans the message class's declared methods, keeps
 * no-argument names that start with a fixed prefix, and visits them in sorted order. Each value
 * goes to printField, which recurses into lists, maps, map entries and nested messages, two spaces
 * deeper each level. Extensions and any unknown fields follow the regular fields. Names pass
 * through toSnakeCase, and values are skipped when a presence method says false or, without one,
 * when isDefaultValue calls them default.
 */
package unnamed;

import com.telnenor.security.StringDecrypter;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class TextFormatPrinter {

    /**
     * Inserts a fixed separator before each uppercase character and lowercases every character.
     * With separator s, fooBar becomes foo + s + bar. Callers lowercase the first character
     * beforehand, so no separator is put in front.
     */
    public static final String toSnakeCase(String camelCase) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < camelCase.length(); i++) {
            char c = camelCase.charAt(i);
            if (Character.isUpperCase(c)) {
                sb.append(StringDecrypter.decrypt("~yr"));
            }
            sb.append(Character.toLowerCase(c));
        }
        return sb.toString();
    }

    /**
     * Counts as default: false, numeric zero for the four boxed types, a fixed marker string,
     * ByteSource.EMPTY, a message that is its own default instance, and an enum at ordinal 0. Any
     * other type counts as non-default.
     */
    public static boolean isDefaultValue(Object value) {
        if (value instanceof Boolean) {
            return !(Boolean) value;
        } else if (value instanceof Integer) {
            return ((Integer) value).intValue() == 0;
        } else if (value instanceof Float) {
            return ((Float) value).floatValue() == 0.0f;
        } else if (value instanceof Double) {
            return ((Double) value).doubleValue() == 0.0d;
        } else if (value instanceof String) {
            return value.equals(StringDecrypter.decrypt("}x"));
        } else if (value instanceof ByteSource) {
            return value.equals(ByteSource.EMPTY);
        } else if (value instanceof MessageLite) {
            // This is an identity comparison, so only the exact default instance counts, not an
            // equal copy.
            return value == ((MessageLite) value).getDefaultInstance();
        } else if (value instanceof Enum) {
            return ((Enum) value).ordinal() == 0;
        }
        return false;
    }

    /**
     * Lists and maps are flattened: each element is printed under the same field name and indent,
     * so a three-element list prints the name three times. Map entries then come back here as
     * nested blocks.
     */
    public static final void printField(StringBuilder sb, int indent, String fieldName, Object value) {
        if (value instanceof List) {
            for (Object item : (List) value) {
                printField(sb, indent, fieldName, item);
            }
            return;
        }
        if (value instanceof Map) {
            for (Object entry : ((Map) value).entrySet()) {
                printField(sb, indent, fieldName, entry);
            }
            return;
        }
        // Each leaf value starts on a new line indented by indent spaces. Strings and ByteSource
        // values are escaped and closed with a quote. Nested messages and entries open a block at
        // indent + 2 that is closed by fixed text around indent spaces.
        sb.append('\n');
        for (int i = 0; i < indent; i++) {
            sb.append(' ');
        }
        sb.append(fieldName);
        if (value instanceof String) {
            sb.append(StringDecrypter.decrypt("}}q|~"));
            sb.append(TextFormatEscaper.escapeText((String) value));
            sb.append('\"');
        } else if (value instanceof ByteSource) {
            sb.append(StringDecrypter.decrypt("}}q|~"));
            sb.append(TextFormatEscaper.escapeBytes((ByteSource) value));
            sb.append('\"');
        } else if (value instanceof GeneratedProtoMessage) {
            sb.append(StringDecrypter.decrypt("}}q|}"));
            printMessage((GeneratedProtoMessage) value, sb, indent + 2);
            sb.append(StringDecrypter.decrypt("uxs"));
            for (int i2 = 0; i2 < indent; i2++) {
                sb.append(' ');
            }
            sb.append(StringDecrypter.decrypt("x{w{"));
        } else if (value instanceof Map.Entry) {
            sb.append(StringDecrypter.decrypt("}}q|}"));
            // A map entry prints its key and its value as two child fields, under fixed names, one
            // level deeper.
            Map.Entry entry = (Map.Entry) value;
            int childIndent = indent + 2;
            Object key = entry.getKey();
            printField(sb, childIndent, StringDecrypter.decrypt("}\u007ft{"), key);
            Object entryValue = entry.getValue();
            printField(sb, childIndent, StringDecrypter.decrypt("x\u007fu"), entryValue);
            sb.append(StringDecrypter.decrypt("uxs"));
            for (int i4 = 0; i4 < indent; i4++) {
                sb.append(' ');
            }
            sb.append(StringDecrypter.decrypt("x{w{"));
        } else {
            // Any other value falls back to toString after a fixed separator. A null value reaches
            // this branch and throws NullPointerException.
            sb.append(StringDecrypter.decrypt("{y"));
            sb.append(value.toString());
        }
    }

    /**
     * Indexes the declared methods by name twice, once for all of them and once for those without
     * parameters. When names repeat, each map keeps the method the loop reaches last. The TreeSet
     * orders the prefixed names alphabetically, which fixes the print order of the fields.
     */
    public static void printMessage(MessageLite message, StringBuilder sb, int indent) {
        HashMap noArgMethods = new HashMap();
        HashMap allMethods = new HashMap();
        TreeSet getterNames = new TreeSet();
        Method[] declaredMethods = message.getClass().getDeclaredMethods();
        int length = declaredMethods.length;
        for (int i = 0; i < length; i++) {
            Method method = declaredMethods[i];
            allMethods.put(method.getName(), method);
            if (method.getParameterTypes().length == 0) {
                noArgMethods.put(method.getName(), method);
                if (method.getName().startsWith(StringDecrypter.decrypt("}\u007fq"))) {
                    getterNames.add(method.getName());
                }
            }
        }
        Iterator iterator = getterNames.iterator();
        while (iterator.hasNext()) {
            String getterName = (String) iterator.next();
            // Every name in getterNames carries the prefix, so this always drops the first three
            // characters to get the property name.
            String propertyName = getterName.startsWith(StringDecrypter.decrypt("}\u007fq")) ? getterName.substring(3) : getterName;
            Method listMethod;
            Method mapMethod;
            // List case: the property must end with one suffix, must not end with a second suffix,
            // and must not be the suffix alone, and its getter must return exactly List. The
            // printed name drops the last four characters and lowercases the first.
            if (propertyName.endsWith(StringDecrypter.decrypt("}}q||")) && !propertyName.endsWith(StringDecrypter.decrypt("}}q|s")) && !propertyName.equals(StringDecrypter.decrypt("}}q||")) && (listMethod = (Method) noArgMethods.get(getterName)) != null && listMethod.getReturnType().equals(List.class)) {
                printField(sb, indent, toSnakeCase(propertyName.substring(0, 1).toLowerCase() + propertyName.substring(1, propertyName.length() - 4)), GeneratedProtoMessage.invokeMethod(listMethod, message));
            } else if (propertyName.endsWith(StringDecrypter.decrypt("}zs\u007fy")) && !propertyName.equals(StringDecrypter.decrypt("}zs\u007fy")) && (mapMethod = (Method) noArgMethods.get(getterName)) != null && mapMethod.getReturnType().equals(Map.class) && !mapMethod.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(mapMethod.getModifiers())) {
                // Map case: the getter must return exactly Map, be public and not be @Deprecated.
                // The printed name drops the last three characters.
                printField(sb, indent, toSnakeCase(propertyName.substring(0, 1).toLowerCase() + propertyName.substring(1, propertyName.length() - 3)), GeneratedProtoMessage.invokeMethod(mapMethod, message));
            } else if (((Method) allMethods.get(StringDecrypter.decrypt("}}s\u007f\u007f") + propertyName)) == null || (propertyName.endsWith(StringDecrypter.decrypt("}}q|r")) && noArgMethods.containsKey(StringDecrypter.decrypt("}\u007fq") + propertyName.substring(0, propertyName.length() - 5)))) {
            } else {
                // Reached only when a method named by another prefix plus the property exists
                // among all methods, and the property is not a name ending in a five-character
                // suffix whose shortened form has its own getter.
                String fieldName = propertyName.substring(0, 1).toLowerCase() + propertyName.substring(1);
                Method getter = (Method) noArgMethods.get(StringDecrypter.decrypt("}\u007fq") + propertyName);
                Method hasMethod = (Method) noArgMethods.get(StringDecrypter.decrypt("}}q}{") + propertyName);
                if (getter != null) {
                    Object fieldValue = GeneratedProtoMessage.invokeMethod(getter, message);
                    boolean shouldPrint = true;
                    // With a presence method, its Boolean result decides whether the field prints.
                    // Without one, a default value such as Integer 0 is skipped.
                    if (hasMethod == null ? isDefaultValue(fieldValue) : !((Boolean) GeneratedProtoMessage.invokeMethod(hasMethod, message)).booleanValue()) {
                        shouldPrint = false;
                    }
                    if (shouldPrint) {
                        printField(sb, indent, toSnakeCase(fieldName), fieldValue);
                    }
                }
            }
        }
        // Extensions print after the regular fields. Each is named from fixed text wrapped around
        // its descriptor number.
        if (message instanceof GeneratedProtoMessage.ExtendableMessage) {
            Iterator extensionIterator = ((GeneratedProtoMessage.ExtendableMessage) message).extensions.iterator();
            while (extensionIterator.hasNext()) {
                Map.Entry entry = (Map.Entry) extensionIterator.next();
                printField(sb, indent, StringDecrypter.decrypt("xxq") + ((GeneratedProtoMessage.ExtensionDescriptor) entry.getKey()).getNumber() + StringDecrypter.decrypt("x|"), entry.getValue());
            }
        }
        // Unknown fields, when present, are printed last at the same indent as the regular fields.
        UnknownFields unknownFields = ((GeneratedProtoMessage) message).unknownFields;
        if (unknownFields != null) {
            unknownFields.printWithIndent(sb, indent);
        }
    }

    /**
     * Entry point: output starts with a fixed header followed by commentString, then the message
     * printed at indent 0.
     */
    public static String printToString(MessageLite message, String commentString) {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecrypter.decrypt("}}q}z"));
        sb.append(commentString);
        printMessage(message, sb, 0);
        return sb.toString();
    }
}
