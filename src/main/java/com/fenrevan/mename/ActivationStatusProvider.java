/*
 * Supplies a status code and an activation token, with two predefined status values.
 */
package com.fenrevan.mename;

public interface ActivationStatusProvider {
    StatusCode getStatusCode();
    String getActivationToken();

    enum Status implements StatusCode {
        SECURE_PROCESS_AUTHENTICATION, TELNENOR_ACTIVATION
    }
}
