/*
 * Holds descriptive strings (brand, model, version, region, locale and category) alongside the
 * inherited text, and serialises them into a JSONObject under decrypted keys. Five fields start at
 * the same decrypted default and category starts null; the setters replace values directly.
 */
package com.huawei.hms.scankit.codec;

import com.telnenor.security.StringDecrypter;

import org.json.JSONException;
import org.json.JSONObject;

public class FormatInfo extends BaseTextValue {
    public String brand = StringDecrypter.decrypt("}x");
    public String model = StringDecrypter.decrypt("}x");
    public String version = StringDecrypter.decrypt("}x");
    public String region = StringDecrypter.decrypt("}x");
    public String locale = StringDecrypter.decrypt("}x");
    /**
     * When category is null, or any field is set to null, that key is left out of the JSON,
     * because JSONObject.put with a null value removes the key.
     */
    public String category;

    public FormatInfo() {
    }
    public void setBrand(String brand) {
        this.brand = brand;
    }
    public void setModel(String model) {
        this.model = model;
    }
    public void setRegion(String region) {
        this.region = region;
    }
    public void setVersion(String version) {
        this.version = version;
    }
    public void setLocale(String locale) {
        this.locale = locale;
    }
    public void setCategory(String category) {
        this.category = category;
    }
    /**
     * Builds a new object on each call. put can throw JSONException; text comes from
     * BaseTextValue.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(StringDecrypter.decrypt("u\u007fp~"), text);
        jsonObject.put(StringDecrypter.decrypt("u\u007fp\u007f"), category);
        jsonObject.put(StringDecrypter.decrypt("u\u007fpx"), locale);
        jsonObject.put(StringDecrypter.decrypt("u\u007fpy"), region);
        jsonObject.put(StringDecrypter.decrypt("u\u007fpz"), brand);
        jsonObject.put(StringDecrypter.decrypt("u\u007fp{"), model);
        jsonObject.put(StringDecrypter.decrypt("u\u007fpt"), version);
        return jsonObject;
    }
}
