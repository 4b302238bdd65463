package com.lorveza.bot.Util;

/**
 * This should help us to define callbacks that have to be responsible for performing the necessary action upon taking permissions decision.
 */

public interface PermissionsRequestCallback {

    /**
     * Called by @{@link PermissionsController#checkPermissionsResults(int, int[])}, when checking if the permissions granted successfully.
     *
     * @param requestCode code sent when requesting permissions, to differentiate between permissions requests(if you have more than one permission requests in the same activity).
     */
    void onPermissionsGranted(int requestCode);

    /**
     * Called by @{@link PermissionsController#checkPermissionsResults(int, int[])}, when checking if any permission in the permissions array not granted by user.
     *
     * @param requestCode code sent when requesting permissions, to differentiate between permissions requests(if you have more than one permission requests in the same activity).
     */
    void onPermissionDenied(int requestCode);

    /**
     * Called when user enabled gps successfully.
     *
     * @param requestCode code sent when requesting gps settings.
     */
    void onGpsEnabled(int requestCode);

    /**
     *  Called when user does not enable gps.
     * @param requestCode code sent when requesting gps settings.
     */

    void onGpsDenied(int requestCode);
}
