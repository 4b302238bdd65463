package com.huawei.wisesecurity.ucs.credential.entity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CredentialException;

/** Stand-in for the Huawei UCS credential kit's error response body (not served): its error message. */
public class ErrorBody {
    private final String errorMessage;

    ErrorBody(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public static ErrorBody fromString(String text) throws CredentialException {
        try {
            return new ErrorBody(new JSONObject(text).optString("errorMessage"));
        } catch (JSONException | NullPointerException e) {
            throw new CredentialException(1002L, "error body cannot be parsed: " + e.getMessage());
        }
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
