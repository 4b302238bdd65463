/*
 * A report record with five string fields and an optional JSON text, converted to and from
 * JSONObject under the same key for each field. toJson writes the JSON text as a nested object.
 * toEncryptedJson replaces that nested object with a string encrypted using the device id from
 * DeviceIdStore. parseJson reads the fields back and applies the matching Cipher2 decrypt with the
 * same key.
 */
package com.huawei.hms.scankit.codec;

import android.text.TextUtils;
import com.huawei.hms.scankit.p.DeviceIdStore;
import com.telnenor.security.StringDecrypter;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportData implements JsonConvertible {

    public String id;

    public String name;

    public String version;

    public String channel;

    public String source;

    public String extraJson;

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(StringDecrypter.decrypt("\u007f~v"), id);
        jsonObject.put(StringDecrypter.decrypt("u\u007ft~"), version);
        jsonObject.put(StringDecrypter.decrypt("x~ru"), name);
        jsonObject.put(StringDecrypter.decrypt("u\u007ft\u007f"), channel);
        jsonObject.put(StringDecrypter.decrypt("u\u007ftx"), source);
        // An empty or null extraJson leaves the nested key out. Otherwise the text must parse as a
        // JSON object, or a JSONException reaches the caller.
        if (TextUtils.isEmpty(extraJson)) return jsonObject;
        JSONObject extraJsonObj = new JSONObject(extraJson);
        jsonObject.put(StringDecrypter.decrypt("ux{u"), extraJsonObj);
        return jsonObject;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void parseJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optString yields an empty string for a missing key, so absent fields become "" rather
        // than null.
        this.name = jsonObject.optString(StringDecrypter.decrypt("x~ru"));
        this.extraJson = jsonObject.optString(StringDecrypter.decrypt("ux{u"));
        String key = DeviceIdStore.getInstance().getDeviceId();
        // Decrypts the value read just above, so the stored extraJson is the decrypted text, not
        // the wire form.
        extraJson = Cipher2.getInstance().getCipher(Cipher2.ScanMode.DEFAULT).decrypt(key, extraJson);
        this.id = jsonObject.optString(StringDecrypter.decrypt("\u007f~v"));
        this.version = jsonObject.optString(StringDecrypter.decrypt("u\u007ft~"));
        this.channel = jsonObject.optString(StringDecrypter.decrypt("u\u007ft\u007f"));
        this.source = jsonObject.optString(StringDecrypter.decrypt("u\u007ftx"));

    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }

    /**
     * Builds the plain form first, so extraJson must still be valid JSON text or empty. The nested
     * object is then overwritten under the same key with the encrypted string of the raw
     * extraJson.
     */
    public JSONObject toEncryptedJson() throws JSONException {
        JSONObject jsonObject = toJson();

        String key = DeviceIdStore.getInstance().getDeviceId();
        String content = Cipher2.getInstance().getCipher(Cipher2.ScanMode.DEFAULT).encrypt(key, this.extraJson);
        jsonObject.put(StringDecrypter.decrypt("ux{u"), content);
        return jsonObject;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
