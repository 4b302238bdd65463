package unnamed;

import com.fenrevan.mename.AppLogger;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A ConfigReader implementation that consumes the Json format to dispatch configs.
 */
public class JsonConfigReader implements ConfigReader{

    /**
     * The parsed root object.
     */
    public final JSONObject jsonRoot;

    /**
     * Creates a JsonConfigReader from a json InputStream.
     *
     * @param inputStream A json InputStream.
     * @param deviceVersion The key of the entry that is merged into the root.
     */
    public JsonConfigReader(InputStream inputStream, String deviceVersion) {
        // Parsing must come first because the merge reads jsonRoot. An unreadable stream gives an
        // empty root, and the merge then only logs.
        this.jsonRoot = parseStream(inputStream);
        mergeBasedOnVersion(deviceVersion);
    }

    /**
     * String.split treats the separator as a regex. Element 0 is ignored, middle elements walk
     * nested objects, and the last is read. For prefix, a, b joined by the separator, this returns
     * root.a.b. With fewer than two elements the loop never runs and the default is returned.
     */
    @Override
    public String getValue(String template, String defaultValue) {
        // A template that ends with the separator yields the default value.
        String separator = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xz");
        if(template.endsWith(separator)) {
            return defaultValue;
        }
        String[] elements = template.split(separator);
        JSONObject nextLevel = jsonRoot;
        try {
            // The first element is skipped.
            for (int element = 1; element < elements.length; element++) {
                if (element == elements.length - 1) {
                    // Any value type is returned through toString, so numbers and objects come
                    // back as text.
                    return nextLevel.get(elements[element]).toString();
                }
                else {
                    nextLevel = nextLevel.getJSONObject(elements[element]);
                }
            }
        } catch (JSONException e) {
            String errorMessage = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|v|}") + template;
            AppLogger.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|v||"), errorMessage);
        }
        return defaultValue;
    }

    /**
     * Parses an {@link InputStream} into a JSONObject.
     *
     * @param inputStream An input stream with a Json file config.
     * @return The parsed object, or an empty JSONObject if it can't be read.
     */
    public final JSONObject parseStream(InputStream inputStream) {
        String description = null;
        String tag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|v||");
        if(inputStream != null) {
            try {
                String stringFromStream = StreamTextReader.readString(
                        inputStream,
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{\u007fr")
                );
                return new JSONObject(stringFromStream);
            } catch (IOException e) {
                description = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|v|r");
            } catch (JSONException e) {
                description = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|v|s");
            }
            AppLogger.log(tag, description);
        }
        return new JSONObject();
    }

    /**
     * Finds the entry for the given version and merges it into the root node.
     *
     * @param deviceVersion The key of the entry to merge.
     */
    public final void mergeBasedOnVersion (String deviceVersion) {
        String copiedKey = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("txp~");
        String tag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|v||");
        try {
            JSONObject child = findEntry(deviceVersion);
            if (child == null) {
                return;
            }
            String currentVersion = getValue(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}~{y\u007f"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x"));
            BigDecimal deviceVersionNumber = new BigDecimal(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fst~"));
            try {
                deviceVersionNumber = BigDecimal.valueOf(Double.parseDouble(currentVersion));
            }
            catch (NumberFormatException numberFormatException) {
                AppLogger
                        .log(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|v}{"));
            }
            // compareTo ignores scale, so 1.0 and 1.00 count as equal. Only this single key is
            // copied, into the named object.
            if (deviceVersionNumber.compareTo(new BigDecimal(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}zz|\u007f"))) == 0 ){
                JSONObject target = jsonRoot.getJSONObject(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fsr"));
                target.put(copiedKey, child.getString(copiedKey));
            } else if (deviceVersionNumber.compareTo(new BigDecimal(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|v}z"))) >= 0) {
                Iterator<String> keys = child.keys();
                while (keys.hasNext()) {
                    String keyName = keys.next();
                    // Skips the key findEntry matches on, so the version marker is not written
                    // into the root.
                    if (!mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fys}").equals(keyName)) {
                        Object value = child.get(keyName);
                        putNested(keyName, value, jsonRoot);
                    }
                }
            }
        } catch (JSONException e) {
            AppLogger
                    .log(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|v}y"));
        }
    }

    /**
     * Puts the value in the corresponding node.
     * Nested objects are merged key by key into the existing nested nodes.
     *
     * @param key The key for the value be inserted.
     * @param value The new value for this corresponding key.
     * @param newRoot The next node for the json.
     */
    public final void putNested(String key, Object value, JSONObject newRoot) throws JSONException {
        // Null key, value or root is a no-op. An object value is merged into the existing node of
        // the same name, which must already be an object, or getJSONObject throws. Keys written
        // before the throw stay written.
        if (key == null || value == null || newRoot == null) return;
        if (value instanceof JSONObject) {
            Iterator<String> children = ((JSONObject) value).keys();
            while (children.hasNext()) {
                String currentKey = children.next();
                JSONObject nestedObject = newRoot.getJSONObject(key);
                putNested(currentKey, ((JSONObject) value).get(currentKey), nestedObject);
            }
        } else {
            newRoot.put(key, value);
        }
    }

    /**
     * Finds the child entry for the corresponding version.
     *
     * @param version The current version were we should fetch the changes for.
     * @return the JSONObject for this entry, or null if there is none
     */
    public final JSONObject findEntry (String version) throws JSONException {
        JSONArray jsonArray = jsonRoot.getJSONArray(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|v}x"));
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject child = jsonArray.getJSONObject(i);
            if (child.getString(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fys}")).equals(version)){
                return child;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Shows a hash of the serialized root instead of its content.
        return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}|v}\u007f") +
                jsonRoot.toString().hashCode() +
                "}";
    }
}
