package com.fenrevan.mename;

/**
 * The status an event carries; ActivationStatusProvider.Status holds its values.
 */
public interface StatusCode {
}
