/*
 * Handles camera permission and delivers ID-scan results for a host Activity. The host creates it
 * with a type and a setScannerCallback, calls startScaning, and must forward its own permission
 * and activity results to onPermissionResult and onActivityResult, because Scanner is not an
 * Activity and gets no platform callbacks itself. A missing camera permission is requested under
 * the code held in PERMISSION_CAMERA, and a granted answer to that request leads back to
 * startScaning. A result under request code 29 that carries the expected extra is parsed from JSON
 * with Gson into a PersonalIdModel and passed to backIdResult.
 */
package com.lorveza.bot.IDScanner;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.lorveza.bot.Models.PersonalIdModel;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class Scanner {

    /**
     * The host implements this to receive parsed scan results; the callback may be null, in which
     * case results are dropped.
     */
    public interface setScannerCallback {
        void frontIdResult(byte[] UAEFront, byte[] backImage, PersonalIdModel personalIdModel);

        void backIdResult(PersonalIdModel personalIdModel);

        void passprotResult(PersonalIdModel personalIdModel);
    }

    private static final int ACCURA_ID_SCANNER = 29;
    /**
     * Public values that callers pass as the type argument of the constructor.
     */
    public static final int ID_FRONT = 1;
    public static final int ID_BACK = 2;
    public static final int Passport = 3;
    public static final int ID_UAE_FRONT = 0;

    private static final int ID_SCANNER_BACK_REQUEST_CODE = 66;
    private static final int ID_SCANNER_FRONT_REQUEST_CODE = 68;
    private static final int ID_SCANNER_UAE_FRONT_REQUEST_CODE = 67;
    private static final int ID_SCANNER_PASSPORT = 65;
    /**
     * Not final: setCameraPermissionCode replaces it, and both the request and the result check
     * read this field, so change it before startScaning, or the answer to an earlier request is
     * ignored.
     */
    private int PERMISSION_CAMERA = 322;

    private int type;
    private Activity activity;
    private int requestCode = 0;
    private setScannerCallback callback;

    public Scanner(Activity activity, int type, setScannerCallback callback) {
        this.type = type;
        this.activity = activity;
        this.callback = callback;
        initID();
    }

    private void initID() {
    }

    private boolean checkForPermission() {
        // Any value other than 0, which is PackageManager.PERMISSION_GRANTED, means not granted;
        // the request then goes out and false returns at once, since the user's answer arrives
        // later through onPermissionResult.
        if (ContextCompat.checkSelfPermission(this.activity, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frwt")) != 0) {
            ActivityCompat.requestPermissions(this.activity, new String[]{mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frwt")}, PERMISSION_CAMERA);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Codes 66, 67, 68 and 65 fall through with no action, and only code 29 with a non-null Intent
     * that carries the extra reaches the callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != 66) {
            if (requestCode != 67) {
                if (requestCode != 68) {
                    if (requestCode != 65) {
                        if (requestCode == 29 && data != null && data.hasExtra(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsty"))) {
                            String identityDetails = data.getStringExtra(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fsty"));
                            // The extra holds a JSON string, which Gson maps field by field onto
                            // PersonalIdModel.
                            PersonalIdModel model = new Gson().fromJson(identityDetails, PersonalIdModel.class);
                            if (callback != null) {
                                callback.backIdResult(model);
                            }
                        }
                    }
                }
            }
        }
    }

    public void onPermissionResult(int requestCode, int[] grantResults) {
        if (requestCode == PERMISSION_CAMERA) {
            // An empty grantResults array, which Android delivers when a request is cancelled, is
            // ignored, and only the first entry is examined.
            if (grantResults.length > 0 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Checks the current permission state again before resuming, rather than relying
                // only on the grant array.
                if (ContextCompat.checkSelfPermission(activity, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007frwt")) == PackageManager.PERMISSION_GRANTED) {
                    startScaning();
                }
            }
        }
    }

    public void setCameraPermissionCode(int requestCode) {
        PERMISSION_CAMERA = requestCode;
    }

    public void startScaning() {
        checkForPermission();
    }
}
