package com.fenrevan.mename;

/**
 * Exposes the activation mechanism in use and its token.
 */
public interface ActivationStatusProvider {
    ActivationType getActivationType();
    String getActivationToken();

    enum ActivationType {
        SECURE_PROCESS_AUTHENTICATION, TELNENOR_ACTIVATION
    }
}
