package com.lorveza.bot.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.maps.internal.zzd;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Fragments.CustomMapFragment;
import com.lorveza.bot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CustomMapTest {

    @Test
    public void aBranchMapReplyOpensTheMapWithTheBranchesMarkedFittedAndTheFirstZoomedTo() throws Exception {
        ChatBotMainActivity chat = ScreensSupport.openChat();
        // A reply opens it only through a hidden command (GetHttp_Data.java:93), read under hidden
        // keys (:71), so no bot opens it; the chat's own opener is called as that branch would.
        chat.demoMap();
        CustomMapFragment branches = ScreensSupport.waitForScreen(chat, R.id.custom_map_layout, CustomMapFragment.class);
        FakeMap fake = new FakeMap();
        branches.onMapReady(fake.map);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(15, fake.count("addMarker"));
        LatLngBounds fitted = (LatLngBounds) ObjectWrapper.unwrap(fake.last("animateCameraWithCallback"));
        assertEquals(21.610027, fitted.southwest.latitude, 1e-6);
        assertEquals(50.47924, fitted.northeast.longitude, 1e-6);

        fake.<zzd>last("animateCameraWithCallback", 1).zzc();   // the camera got there
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CameraPosition first = (CameraPosition) ObjectWrapper.unwrap(fake.last("animateCameraWithDurationAndCallback"));
        assertEquals(new LatLng(24.7669967, 46.7337848), first.target);
        assertEquals(10f, first.zoom, 0f);
    }

    @Test
    public void closingTheBranchMapBeforeTheMapIsReadyClosesIt() {
        ChatBotMainActivity chat = ScreensSupport.openChat();
        chat.demoMap();
        CustomMapFragment branches = ScreensSupport.waitForScreen(chat, R.id.custom_map_layout, CustomMapFragment.class);
        // the user closes it while the map is still loading
        branches.requireView().findViewById(R.id.closeCustomMapButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(ScreensSupport.isShowing(chat, branches));
    }
}
