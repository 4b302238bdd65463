package com.lorveza.bot.Util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageManager;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

/**
 * helper class to request and handle permissions.
 */

public class PermissionsController {
    public static final String CAMERA = Manifest.permission.CAMERA;
    public static final String READ_DATA = Manifest.permission.READ_EXTERNAL_STORAGE;
    public static final String WRITE_DATA = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String MIC = Manifest.permission.RECORD_AUDIO;

    /**
     * Static, so every instance shares it. Only the code from the most recent checkPermissions
     * call is accepted by checkPermissionsResults. Both codes are 0 until they are set.
     */
    private static int REQUEST_CODE;
    private static int GPS_REQUEST_CODE;

    private PermissionsRequestCallback callback;

    public PermissionsController(PermissionsRequestCallback listener) {
        callback = listener;
    }

    /**
     * checks whether the permissions is granted, if their are more than one permission, it returns true if all are granted.
     *
     * @param context     the context to check in.
     * @param permissions list of permissions to be checked.
     * @return true on successfully has all permissions, false otherwise.
     */
    private static boolean checkIfGranted(Context context, String[] permissions) {
        // With an empty array the loop never runs and the method returns true, so nothing is
        // requested.
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Check if user has all permissions that are included in passed permissions array.
     *
     * @param grantResults the permissions results taken from onRequestPermissionsResult.
     * @return true on success (all permissions are granted), false otherwise (!at least one permission is not granted!)
     */

    private static boolean checkIfGranted(int[] grantResults) {
        // an empty result means the request was cancelled
        if (grantResults.length == 0)
            return false;
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    /**
     * Default method to request permissions from an activity.
     *
     * @param activity    the activity that will perform the request.
     * @param permissions permissions array to be requested.
     * @param requestCode code to be sent and passed in @{@link PermissionsRequestCallback#onPermissionsGranted(int)}
     *                    and/or @{@link PermissionsRequestCallback#onPermissionDenied(int)} .
     */

    public synchronized void checkPermissions(Activity activity, String[] permissions, int requestCode) {
        REQUEST_CODE = requestCode;
        // If everything is already granted, onPermissionsGranted fires at once and no system
        // dialog is shown. With a null callback nothing is reported at all.
        if (checkIfGranted(activity, permissions)) {
            if (callback != null)
                callback.onPermissionsGranted(REQUEST_CODE);
        } else {
            // The answer arrives later through the activity's onRequestPermissionsResult, which
            // has to hand it to checkPermissionsResults.
            ActivityCompat.requestPermissions(activity,
                    permissions,
                    REQUEST_CODE);

        }
    }

    /**
     * Request for current application users that ask them for enabling GPS.
     *
     * @param activity    the activity that will perform the request.
     * @param requestCode code to be sent and passed in @{@link PermissionsRequestCallback#onGpsEnabled(int)}
     *                    and/or @{@link PermissionsRequestCallback#onGpsDenied(int)} .
     */
    public void RequestGpsSettings(final Activity activity, final int requestCode) {
        // Without a callback no settings check is made and no dialog can appear.
        if (callback != null) {
            GPS_REQUEST_CODE = requestCode;
            final GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(activity)
                    .addApi(LocationServices.API).build();
            mGoogleApiClient.connect();
            LocationRequest locationRequest = LocationRequest.create();
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            // 10000 ms is a 10 second interval. The fastest accepted update is every 5 seconds.
            locationRequest.setInterval(10000L);
            locationRequest.setFastestInterval(5000L);

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(locationRequest);
            builder.setAlwaysShow(true);
            LocationServices.SettingsApi.checkLocationSettings(mGoogleApiClient, builder.build())
                    .setResultCallback(new ResultCallback<LocationSettingsResult>() {
                @Override
                public void onResult(LocationSettingsResult result) {
                    final Status status = result.getStatus();
                    mGoogleApiClient.disconnect();

                    // Status codes other than these three fire no callback.
                    switch (status.getStatusCode()) {
                        case LocationSettingsStatusCodes.SUCCESS:
                            callback.onGpsEnabled(GPS_REQUEST_CODE);
                            break;
                        case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                            try {
                                // The user's choice comes back through onActivityResult, which has
                                // to forward it to checkActivityResult. If the dialog cannot be
                                // launched, the exception is swallowed and neither callback fires.
                                status.startResolutionForResult(activity, requestCode);
                            } catch (IntentSender.SendIntentException ignored) {

                            }
                            break;
                        case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                            callback.onGpsDenied(GPS_REQUEST_CODE);
                            break;
                    }

                }
            });
        }
    }

    /**
     * Fires callback from the callback to notify developer if gps is enabled or not according to activity result.
     *
     * @param requestCode   the request code taken from onActivityResult.
     * @param sResultStatus the result code taken from onActivityResult.
     */
    public void checkActivityResult(int requestCode, int sResultStatus) {
        if (callback != null) {
            if (requestCode == GPS_REQUEST_CODE) {
                // Any result other than RESULT_OK, including a cancel, is reported as denied.
                if (sResultStatus == Activity.RESULT_OK) {
                    callback.onGpsEnabled(GPS_REQUEST_CODE);
                } else {
                    callback.onGpsDenied(GPS_REQUEST_CODE);
                }
            }
        }

    }

    /**
     * Fires callback from the callback to notify developer that all permissions are granted or at least one permission is not granted.
     *
     * @param requestCode the request code taken from onRequestPermissionsResult.
     * @param grantResult the permissions results taken from onRequestPermissionsResult.
     */
    public void checkPermissionsResults(int requestCode, int[] grantResult) {
        // Results carrying any other request code are ignored, so the host activity may forward
        // every result here.
        if (callback != null && requestCode == REQUEST_CODE) {
            if (checkIfGranted(grantResult))
                callback.onPermissionsGranted(requestCode);
            else
                callback.onPermissionDenied(requestCode);
        }

    }
}
