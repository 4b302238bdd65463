package com.lorveza.bot.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.google.android.gms.maps.internal.zzan;
import com.google.android.gms.maps.internal.zzap;
import com.google.android.gms.maps.internal.zzbw;
import com.google.android.gms.maps.internal.zzd;
import com.google.android.gms.maps.model.LatLng;
import com.lorveza.bot.Fragments.Map_Location;
import com.lorveza.bot.Models.Location_Data;
import com.lorveza.bot.Models.ProfileData;
import com.lorveza.bot.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MapLocationTest {

    @Test
    public void aPointPickedOnTheMapIsSentWithItsSnapshot() throws Exception {
        // The chat opens the picker only for a hidden map command (GetHttp_Data.java:100), after
        // reading the reply under hidden keys (:71), so no bot opens it. A host records what the
        // picker hands back.
        ScreensSupport.freshSdk();
        ScreenHost host = Robolectric.buildActivity(ScreenHost.class).setup().get();
        ProfileData.getInstance().locationCallback = host;
        Map_Location picker = host.open(new Map_Location());
        FakeMap fake = new FakeMap();
        picker.onMapReady(fake.map);

        // Without a location fix the user closes the waiting card and taps the map.
        picker.requireView().findViewById(R.id.dialog_cancel).performClick();
        fake.<zzan>last("setOnMapClickListener").zzb(new LatLng(24.71, 46.67));
        // No geocoder answers here: the address lookup gives up at once.
        ScreensSupport.idleFor(500);
        assertEquals(1, fake.count("addMarker"));

        picker.requireView().findViewById(R.id.map_ok_button).performClick();
        fake.<zzd>last("animateCameraWithCallback", 1).zzc();          // the camera reached the pick
        fake.<zzap>last("setOnMapLoadedCallback").zzb();            // and the map is drawn
        fake.<zzbw>last("snapshot").zzb(Bitmap.createBitmap(100, 160, Bitmap.Config.ARGB_8888));
        shadowOf(Looper.getMainLooper()).idle();

        // Latitude and longitude are joined by a hidden separator (Map_Location.java:441), which the
        // chat can't split back (ConvertMessage.java:97).
        String location = host.results.get(0);
        assertTrue(location, location.startsWith("location:24.71") && location.endsWith("46.67"));
        Field pick = Map_Location.class.getDeclaredField("location_data");
        pick.setAccessible(true);
        assertEquals("snapshot:" + ((Location_Data) pick.get(picker)).getAddress(), host.results.get(1));
        assertEquals("a square cut of the snapshot", 100, host.snapshot.getHeight());
        assertFalse("the picker closes", ScreensSupport.isShowing(host, picker));
    }
}
