package com.lorveza.bot.screens;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;

import com.lorveza.bot.IDScanner.Scanner;
import com.lorveza.bot.Models.PersonalIdModel;
import com.lorveza.bot.MyListeners.Listeners;
import com.lorveza.bot.Services.MyLocationServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The ID scanner's hand-over and the location setup: each asks for a permission under a hidden name. */
@RunWith(RobolectricTestRunner.class)
public class ScannerAndLocationSetupTest {

    @Test
    public void theIdScannerAsksForAPermissionButReadsNoScannedIdentity() {
        ScreenHost host = Robolectric.buildActivity(ScreenHost.class).setup().get();
        List<PersonalIdModel> read = new ArrayList<>();
        Scanner scanner = new Scanner(host, Scanner.ID_BACK, new Scanner.setScannerCallback() {
            @Override public void frontIdResult(byte[] front, byte[] back, PersonalIdModel model) { }
            @Override public void backIdResult(PersonalIdModel model) { read.add(model); }
            @Override public void passprotResult(PersonalIdModel model) { }
        });
        scanner.startScaning();
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        // Scanner.java:62: the permission's name is hidden, so no system knows it.
        assertEquals(322, asked.requestCode);
        assertEquals(1, asked.requestedPermissions.length);

        // The scanner app answers request 29 with the identity as JSON; Scanner.java:78 looks for
        // it under a hidden extra name and reads nothing.
        Intent answer = new Intent().putExtra("identity",
                "{\"FirstName\":\"Layla\",\"LastName\":\"Haddad\",\"DocumentNumber\":\"784-1990-1234567-1\"}");
        scanner.onActivityResult(29, Activity.RESULT_OK, answer);
        assertEquals(0, read.size());
    }

    @Test
    public void locationSetupAsksForThePermissionAndReportsADenial() {
        ScreensSupport.freshSdk();
        ScreenHost host = Robolectric.buildActivity(ScreenHost.class).setup().get();
        List<String> told = new ArrayList<>();
        MyLocationServices services = new MyLocationServices(host);
        services.setLocationUpdateListener(new Listeners.LocationUpdateCallback() {
            @Override public void onLocationPermissionReady() { told.add("ready"); }
            @Override public void onSetupNotReady(String message) { told.add("not ready: " + message); }
            @Override public void onLastLocation(Location location) { told.add("last"); }
            @Override public void onNewLocation(Location location) { told.add("new"); }
        });
        services.startLocationUpdate("Share my location");
        // MyLocationServices.java:110-111: the permission's name is hidden, so it is never granted
        // and the setup never becomes ready; only the report of a denial runs.
        ShadowActivity.PermissionsRequest asked = shadowOf(host).getLastRequestedPermission();
        assertEquals(753, asked.requestCode);

        services.passPermissionRequestResults(121, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("another request's answer changes nothing", 0, told.size());
        services.passPermissionRequestResults(753, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("[not ready: Share my location]", told.toString());
    }
}
