package com.huawei.wisesecurity.ucs.credential;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CredentialException;

/**
 * Stand-in for the Huawei UCS credential kit's credential (not served): an access key, the secret
 * key that signs with it and the time it expires, written to and read back from a JSON string.
 */
public class Credential {
    private final String accessKey;
    private final String secretKey;
    private final long expireTime;

    public Credential(String accessKey, String secretKey, long expireTime) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
        this.expireTime = expireTime;
    }

    static Credential fromString(String text) throws CredentialException {
        try {
            JSONObject json = new JSONObject(text);
            return new Credential(json.getString("accessKey"), json.getString("secretKey"), json.getLong("expireTime"));
        } catch (JSONException | NullPointerException e) {
            throw new CredentialException(1002L, "credential string cannot be parsed: " + e.getMessage());
        }
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public long getExpireTime() {
        return expireTime;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("accessKey", accessKey).put("secretKey", secretKey)
                    .put("expireTime", expireTime).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
