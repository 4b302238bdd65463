/*
 * Runs a one-time location fetch for an Activity by chaining a runtime permission check, a Play
 * Services location-settings check and a fused-location update request. startLocationUpdate begins
 * the chain, and start() requests updates only when isPermissionReady and isGPSReady are both
 * true. The permission dialog and the settings-resolution dialog report back through the Activity,
 * so the Activity must forward its permission and activity results to passPermissionRequestResults
 * and passActivityResult. The first location result removes the updates and drops the client, so a
 * new fetch needs another startLocationUpdate call. Progress reaches the single registered
 * listener through onLocationPermissionReady, onLastLocation, onNewLocation and onSetupNotReady.
 */
package com.lorveza.bot.Services;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.lorveza.bot.MyListeners.Listeners;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.tasks.OnSuccessListener;

public class MyLocationServices {

    private LocationRequest mLocationRequest;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback mLocationCallback;
    /**
     * Request codes let the forwarded results be matched to this class's permission and settings
     * dialogs; another request code the Activity uses with the same value would be handled here as
     * well.
     */
    private final static int LOCATION_REQUEST_CODE = 753;
    private final static int GPS_REQUEST_CODE = 121;

    private Activity activity;
    private Listeners.LocationUpdateCallback locationUpdateCallback;
    /**
     * Both flags must be true for start() to request updates. The permission flag is set in
     * locationPermissions and passPermissionRequestResults, and the settings flag in the settings
     * callback and passActivityResult.
     */
    private boolean isPermissionReady, isGPSReady;

    /**
     * Handed to onSetupNotReady when setup fails, and replaced by startLocationUpdate(String).
     */
    private String lastChoiceText = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}x");

    public MyLocationServices(Activity activity) {
        isPermissionReady = isGPSReady = false;
        this.activity = activity;
    }

    /**
     * Uses a temporary GoogleApiClient to ask whether device settings allow a high-accuracy
     * request at a 10 s interval. This request is built only for the check, because
     * requestLocationUpdates builds its own balanced-power request.
     */
    private void displayLocationSettingsRequest() {
        final GoogleApiClient googleApiClient = new GoogleApiClient.Builder(this.activity).addApi(LocationServices.API).build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);

        builder.setAlwaysShow(true);

        LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build()).setResultCallback(new ResultCallback<LocationSettingsResult>() {
            @Override
            public void onResult(LocationSettingsResult result) {
                final Status status = result.getStatus();
                // The client exists only for this single check, so it is disconnected as soon as
                // the result arrives.
                googleApiClient.disconnect();
                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        // All location settings are satisfied. The client can initialize location
                        // requests here.

                        isGPSReady = true;
                        // start() checks isPermissionReady again, so reaching this case alone does
                        // not start updates.
                        start();

                        break;
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be fixed by showing the user
                        // a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in passActivityResult().
                            isGPSReady = false;
                            // The user's choice comes back through the Activity's onActivityResult
                            // as GPS_REQUEST_CODE and continues in passActivityResult. Any status
                            // code other than these two, and a failure to launch the dialog, end
                            // the chain without calling the listener.
                            status.startResolutionForResult(MyLocationServices.this.activity, GPS_REQUEST_CODE);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;
                }
            }
        });
    }

    /**
     * When the permission is missing, this asks for it and returns, and the flow resumes in
     * passPermissionRequestResults. onLocationPermissionReady fires right after the asynchronous
     * settings check is started, before its result is known.
     */
    private void locationPermissions() {
        String permission = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sp");
        if (ContextCompat.checkSelfPermission(this.activity, permission) !=
                PackageManager.PERMISSION_GRANTED) {
            isPermissionReady = false;
            ActivityCompat.requestPermissions(this.activity,
                    new String[]{permission},
                    LOCATION_REQUEST_CODE);
        } else {
            isPermissionReady = true;

            displayLocationSettingsRequest();

            if (locationUpdateCallback != null)
                locationUpdateCallback.onLocationPermissionReady();
        }
    }

    private void start() {
        if (isPermissionReady && isGPSReady) {
            createLocationRequest();
            requestLocationUpdates();
        } else {
            if (locationUpdateCallback != null)
                locationUpdateCallback.onSetupNotReady(lastChoiceText);
        }
    }

    /**
     * Nulls all three fields so that the next createLocationRequest builds them fresh; the null
     * guard makes a second call do nothing.
     */
    private void stopLocationUpdates() {
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
            mLocationRequest = null;
            mLocationCallback = null;
            mFusedLocationClient = null;
        }
    }

    /**
     * The lint warning is suppressed because this method checks no permission itself; callers are
     * expected to reach it through start() after the permission flag is set.
     */
    @SuppressLint("MissingPermission")
    public void createLocationRequest() {
        // requestLocationUpdates replaces this request object before it is used.
        mLocationRequest = new LocationRequest();
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this.activity);

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {

                // Updates are removed before any location is dispatched, so the listener gets this
                // one batch, and mLocationCallback is null afterwards.
                stopLocationUpdates();

                for (Location location : locationResult.getLocations()) {
                    if (location != null) {
                        if (locationUpdateCallback != null)
                            locationUpdateCallback.onNewLocation(location);
                    }
                }
            }
        };

        // The success listener is tied to the Activity's lifecycle. A null result, meaning no
        // cached fix, produces no onLastLocation call.
        mFusedLocationClient.getLastLocation().addOnSuccessListener(this.activity, new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    if (locationUpdateCallback != null)
                        locationUpdateCallback.onLastLocation(location);
                }
            }
        });
    }

    /**
     * Other request codes are ignored. RESULT_OK marks settings as ready and any other result code
     * clears the flag, so start() then either requests updates or reports onSetupNotReady.
     */
    public void passActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == GPS_REQUEST_CODE) {
            isGPSReady = resultCode == Activity.RESULT_OK;
            start();
        }
    }

    public void passPermissionRequestResults(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == LOCATION_REQUEST_CODE) {
            // Only the first entry is read, which matches the single permission requested. An
            // empty array, from an interrupted request, is treated as a denial.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // The flag comes from a fresh permission check instead of the grant array.
                isPermissionReady = ContextCompat.checkSelfPermission(this.activity, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sp"))
                        == PackageManager.PERMISSION_GRANTED;

                displayLocationSettingsRequest();

                if (locationUpdateCallback != null)
                    locationUpdateCallback.onLocationPermissionReady();
            } else {
                isPermissionReady = false;
                start();
            }
        }
    }

    /**
     * Depends on createLocationRequest having set mFusedLocationClient and mLocationCallback.
     * Updates are delivered on the calling thread's looper, and nothing is requested if the
     * permission is no longer granted.
     */
    public void requestLocationUpdates() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(20000);
        mLocationRequest.setFastestInterval(10000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        if (ContextCompat.checkSelfPermission(this.activity, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}sp"))
                == PackageManager.PERMISSION_GRANTED) {
            mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                    mLocationCallback,
                    Looper.myLooper());

        }
    }

    public void startLocationUpdate() {
        locationPermissions();
    }

    /**
     * Stores the text that a later onSetupNotReady call passes to the listener.
     */
    public void startLocationUpdate(String lastChoiceText) {
        this.lastChoiceText = lastChoiceText;
        locationPermissions();
    }

    public void setLocationUpdateListener(Listeners.LocationUpdateCallback callback) {
        this.locationUpdateCallback = callback;
    }

    public void stopLocationUpdate() {
        stopLocationUpdates();
    }

}
