/*
 * Converts IMessageEntity objects to and from JSON by reflection over fields marked with Packed,
 * walking each class and then its superclasses. Writing goes through writeValue, which stores
 * strings, numbers, booleans and JSONObjects directly. It wraps byte arrays, lists and maps in an
 * object carrying an integer type code, and turns nested entities into JSON strings. Reading goes
 * through fromJson and readField, which reverse those codes with readList, readMap and recursive
 * fromJson calls. Most failures are logged through AppLog rather than thrown, so a partly filled
 * entity can be returned.
 */
package unnamed;

import com.huawei.hms.core.aidl.IMessageEntity;
import com.huawei.hms.core.aidl.annotation.Packed;
import com.huawei.secure.android.common.util.SafeBase64;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PackedJson {
    /**
     * Looks the field's name up in the object, then in either of two nested objects, and converts
     * the value it finds to the field's form before assigning it.
     */
    public static void readField(IMessageEntity iMessageEntity, Field field, JSONObject jSONObject) throws JSONException, IllegalAccessException {
        Object value;
        String typeKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uyq|");
        String logTag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t|ut");
        String name = field.getName();
        Object object = null;
        if (jSONObject.has(name)) {
            value = jSONObject.get(name);
        } else {
            // Fall back to looking the field up inside one of two nested objects
            String containerKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}{q{");
            if (jSONObject.has(containerKey) && jSONObject.getJSONObject(containerKey).has(name)) {
                jSONObject = jSONObject.getJSONObject(containerKey);
                value = jSONObject.get(name);
            } else {
                containerKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("tzv");
                if (jSONObject.has(containerKey) && jSONObject.getJSONObject(containerKey).has(name)) {
                    jSONObject = jSONObject.getJSONObject(containerKey);
                    value = jSONObject.get(name);
                } else {
                    // A missing key leaves the field untouched rather than clearing it.
                    value = null;
                }
            }
        }
        if (value != null) {
            try {
                // A string value for a field whose type name starts with the given prefix and
                // whose no-argument instance is an entity is parsed recursively into a fresh
                // instance; a type that cannot be instantiated ends in the InstantiationException
                // handler below.
                if (field.getType().getName().startsWith(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uyq}")) && (field.getType().newInstance() instanceof IMessageEntity) && value instanceof String) {
                    object = fromJson((String) value, (IMessageEntity) field.getType().newInstance());
                } else if (value instanceof JSONObject && ((JSONObject) value).has(typeKey)) {
                    JSONObject wrapper = (JSONObject) value;
                    int i = wrapper.getInt(typeKey);
                    // Codes 0 and 1 both mean a list, 2 a Base64 byte array and 3 a map; any other
                    // code is logged and the field stays unchanged.
                    if (i != 1 && i != 0) {
                        if (i == 2) {
                            // Uses the same flag value 2 as the encoder in writeValue.
                            object = SafeBase64.decode(wrapper.getString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uypt")), 2);
                        } else if (i == 3) {
                            object = readMap(field.getGenericType(), wrapper);
                        } else {
                            AppLog.error(logTag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uyq~") + i);
                        }
                    } else {
                        object = readList(field.getGenericType(), wrapper);
                    }
                } else {
                    // Anything else, including a JSONObject without the type key, is assigned as
                    // it is, so it must already be assignable to the field.
                    object = value;
                }
            } catch (InstantiationException e) {
                AppLog.error(logTag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vur"));
            }
        }
        if (object != null) {
            // Accessibility is restored after the write, so the field's flag is left as it was
            // found.
            boolean isAccessible = field.isAccessible();
            field.setAccessible(true);
            field.set(iMessageEntity, object);
            field.setAccessible(isAccessible);
        }
    }

    /**
     * Returns true when the value was stored; null, unsupported types and entities whose fields
     * cannot be accessed store nothing and return false.
     */
    public static boolean writeValue(String str, Object obj, JSONObject jSONObject) throws JSONException, IllegalAccessException {
        if (obj instanceof String) {
            jSONObject.put(str, obj);
            return true;
        } else if (obj instanceof Integer) {
            jSONObject.put(str, ((Integer) obj).intValue());
            return true;
        } else if ((obj instanceof Short) || (obj instanceof Long) || (obj instanceof Float) || (obj instanceof Double) || (obj instanceof Boolean) || (obj instanceof JSONObject)) {
            jSONObject.put(str, obj);
            return true;
        } else {
            String typeKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uyq|");
            if (obj instanceof byte[]) {
                JSONObject bytesObject = new JSONObject();
                // Byte arrays become an object with type code 2 and a Base64 string.
                bytesObject.put(typeKey, 2);
                bytesObject.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uypt"), SafeBase64.encode((byte[]) obj, 2));
                jSONObject.put(str, bytesObject);
                return true;
            } else if (obj instanceof List) {
                List list = (List) obj;
                JSONObject listObject = new JSONObject();
                listObject.put(typeKey, 1);
                // The element count lets readList know how many indexed keys to read; element i
                // goes under the prefix key followed by i, e.g. element 3 under the prefix plus 3.
                listObject.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uyqx"), list.size());
                for (int i = 0; i < list.size(); i++) {
                    writeValue(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uyqy") + i, list.get(i), listObject);
                    if (list.get(i) instanceof IMessageEntity) {
                        // A single entity element switches the list's code from 1 to 0, which
                        // tells readList to parse elements as entity JSON strings.
                        listObject.put(typeKey, 0);
                    }
                }
                jSONObject.put(str, listObject);
                return true;
            } else if (obj instanceof Map) {
                Iterator it = ((Map) obj).entrySet().iterator();
                JSONArray jSONArray = new JSONArray();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (next instanceof Map.Entry) {
                        Map.Entry entry = (Map.Entry) next;
                        Object key = entry.getKey();
                        if (key instanceof IMessageEntity) {
                            // Entity keys and values are flattened to JSON strings, so the array
                            // alternates key, value, key, value.
                            key = toJsonString((IMessageEntity) key);
                        }
                        jSONArray.put(key);
                        // readMap expects each key to be followed by its value
                        Object entryValue = entry.getValue();
                        if (entryValue instanceof IMessageEntity) {
                            entryValue = toJsonString((IMessageEntity) entryValue);
                        }
                        jSONArray.put(entryValue);
                    }
                }
                JSONObject mapObject = new JSONObject();
                mapObject.put(typeKey, 3);
                // The array is stored as a string, not as a nested array, and readMap parses it
                // back.
                mapObject.put(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uyqz"), jSONArray.toString());
                jSONObject.put(str, mapObject);
                return true;
            } else if (obj instanceof IMessageEntity) {
                try {
                    jSONObject.put(str, toJsonString((IMessageEntity) obj));
                    return true;
                } catch (IllegalAccessException e) {
                    AppLog.error(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t|ut"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~w|{"));
                }
            }
            return false;
        }
    }

    /**
     * Walks the fields the same way as toJsonString, but each of three exception kinds is logged,
     * and the fields written so far are returned as JSON instead of the exception propagating.
     */
    public static String toJson(IMessageEntity iMessageEntity) {
        String message;
        String logTag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t|ut");
        Class<?> cls = iMessageEntity.getClass();
        JSONObject result = new JSONObject();
        while (cls != null) {
            try {
                for (Field field : cls.getDeclaredFields()) {
                    if (field.isAnnotationPresent(Packed.class)) {
                        boolean isAccessible = field.isAccessible();
                        field.setAccessible(true);
                        String name = field.getName();
                        Object obj = field.get(iMessageEntity);
                        field.setAccessible(isAccessible);
                        writeValue(name, obj, result);
                    }
                }
                // Subclass fields are written first; a field with the same name in a superclass
                // overwrites the earlier value.
                cls = cls.getSuperclass();
            } catch (SecurityException e) {
                message = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vu}");
                AppLog.error(logTag, message);
                return result.toString();
            } catch (IllegalAccessException e) {
                message = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vu~");
                AppLog.error(logTag, message);
                return result.toString();
            } catch (JSONException e) {
                message = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}xpy{");
                AppLog.error(logTag, message);
                return result.toString();
            }
        }
        return result.toString();
    }

    /**
     * Requires a parameterized map type and uses its second type argument, the value class; each
     * pair of array items becomes one key and value.
     */
    public static Map readMap(Type type, JSONObject jSONObject) throws JSONException, IllegalAccessException, InstantiationException {
        Class cls = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
        JSONArray jSONArray = new JSONArray(jSONObject.getString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uyqz")));
        HashMap hashMap = new HashMap();
        // Steps by two, so an odd-length array throws JSONException on the missing value index.
        for (int i = 0; i < jSONArray.length(); i += 2) {
            // The value class is instantiated for every pair to test whether it is an entity; when
            // it is, the value string is parsed into that instance.
            Object newInstance = cls.newInstance();
            if (newInstance instanceof IMessageEntity) {
                hashMap.put(jSONArray.get(i), fromJson(jSONArray.getString(i + 1), (IMessageEntity) newInstance));
            } else {
                // Keys are stored as read from JSON, so entity keys stay strings and numeric keys
                // come back as org.json number types.
                hashMap.put(jSONArray.get(i), jSONArray.get(i + 1));
            }
        }
        return hashMap;
    }

    /**
     * Fills the given instance in place and returns it; a parse or read exception is logged and
     * stops the walk, leaving the fields already set.
     */
    public static IMessageEntity fromJson(String str, IMessageEntity iMessageEntity) {
        String logTag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t|ut");
        try {
            Class<?> cls = iMessageEntity.getClass();
            JSONObject jSONObject = new JSONObject(str);
            while (cls != null) {
                for (Field field : cls.getDeclaredFields()) {
                    if (field.isAnnotationPresent(Packed.class)) {
                        try {
                            readField(iMessageEntity, field, jSONObject);
                        } catch (IllegalAccessException e) {
                            // An access failure on one field is logged with the field's name, and
                            // the remaining fields are still read.
                            AppLog.error(logTag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uypz") + field.getName());
                        }
                    }
                }
                cls = cls.getSuperclass();
            }
        } catch (Exception e) {
            AppLog.error(logTag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vu|"));
        }
        return iMessageEntity;
    }

    /**
     * Throws on access or JSON errors, unlike toJson; for a directly nested entity, writeValue
     * logs the access error itself.
     */
    public static String toJsonString(IMessageEntity iMessageEntity) throws IllegalAccessException, JSONException {
        Class<?> cls = iMessageEntity.getClass();
        JSONObject jSONObject = new JSONObject();
        while (cls != null) {
            for (Field field : cls.getDeclaredFields()) {
                if (field.isAnnotationPresent(Packed.class)) {
                    boolean isAccessible = field.isAccessible();
                    field.setAccessible(true);
                    String name = field.getName();
                    Object obj = field.get(iMessageEntity);
                    field.setAccessible(isAccessible);
                    writeValue(name, obj, jSONObject);
                }
            }
            cls = cls.getSuperclass();
        }
        return jSONObject.toString();
    }

    /**
     * Reads the count and the type code written by writeValue and rebuilds the elements from the
     * indexed keys.
     */
    public static List<Object> readList(Type type, JSONObject jSONObject) throws JSONException, IllegalAccessException, InstantiationException {
        int i = jSONObject.getInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uyqx"));
        int i2 = jSONObject.getInt(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uyq|"));
        ArrayList arrayList = new ArrayList(i);
        for (int i3 = 0; i3 < i; i3++) {
            Object obj = jSONObject.get(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uyqy") + i3);
            // With code 0 and a parameterized list type, each element is parsed as an entity of
            // the first type argument; an element is skipped if that argument is not a class, if
            // the instance is not an entity, or if the element is not a string.
            if (i2 == 0 && (type instanceof ParameterizedType)) {
                Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (!(type2 instanceof Class)) {
                    continue;
                }
                Object newInstance = ((Class) type2).newInstance();
                if (!(newInstance instanceof IMessageEntity) || !(obj instanceof String)) {
                    continue;
                }
                obj = fromJson((String) obj, (IMessageEntity) newInstance);
            } else if (i2 != 1) {
                AppLog.debug(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("t|ut"), mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~vus"));
                continue;
            }
            arrayList.add(obj);
        }
        return arrayList;
    }
}
