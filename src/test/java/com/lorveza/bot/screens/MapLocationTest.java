package com.lorveza.bot.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.internal.zzan;
import com.google.android.gms.maps.internal.zzap;
import com.google.android.gms.maps.internal.zzbw;
import com.google.android.gms.maps.internal.zzd;
import com.google.android.gms.maps.model.LatLng;
import com.lorveza.bot.Activities.ChatBotMainActivity;
import com.lorveza.bot.Fragments.Map_Location;
import com.lorveza.bot.Models.Location_Data;
import com.lorveza.bot.Models.ProfileData;
import com.lorveza.bot.R;
import com.telnenor.security.StringDecrypter;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MapLocationTest {

    @Test
    public void aMapReplyOpensThePickerOverTheChatUntilClosed() {
        ChatBotMainActivity chat = ScreensSupport.openChat();
        // The bot stand-in answers with the user's words; the map command in them opens the picker.
        ScreensSupport.say(chat, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}\u007fptx"));
        Map_Location picker = ScreensSupport.waitForScreen(chat, R.id.maps_fragment_layout, Map_Location.class);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.maps_fragment_layout).getVisibility());

        picker.requireView().findViewById(R.id.closeMapButton).performClick();
        assertFalse("the picker closes", ScreensSupport.isShowing(chat, picker));
    }

    @Test
    public void aPointPickedOnTheMapIsSentWithItsSnapshot() throws Exception {
        // The host records what the picker hands back: the chat's own handler can't send it, as it
        // splits the point on the hidden separator read as a regular expression.
        ScreensSupport.freshSdk();
        ScreenHost host = Robolectric.buildActivity(ScreenHost.class).setup().get();
        ProfileData.getInstance().locationCallback = host;
        Map_Location picker = host.open(new Map_Location());
        FakeMap fake = new FakeMap();
        picker.onMapReady(fake.map);

        // Without a location fix the user closes the waiting card and taps the map.
        picker.requireView().findViewById(R.id.dialog_cancel).performClick();
        fake.<zzan>last("setOnMapClickListener").zzb(new LatLng(24.71, 46.67));
        Field pick = Map_Location.class.getDeclaredField("location_data");
        pick.setAccessible(true);
        // No geocoder answers here: the pick's address becomes the screen's text for none.
        String noAddress = StringDecrypter.decrypt("}x");
        ScreensSupport.waitFor("the address lookup", () -> {
            try {
                return noAddress.equals(((Location_Data) pick.get(picker)).getAddress());
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(1, fake.count("addMarker"));

        picker.requireView().findViewById(R.id.map_ok_button).performClick();
        fake.<zzd>last("animateCameraWithCallback", 1).zzc();          // the camera reached the pick
        fake.<zzap>last("setOnMapLoadedCallback").zzb();            // and the map is drawn
        fake.<zzbw>last("snapshot").zzb(Bitmap.createBitmap(100, 160, Bitmap.Config.ARGB_8888));
        shadowOf(Looper.getMainLooper()).idle();

        String sep = StringDecrypter.decrypt("}|p");
        assertEquals("location:24.71" + sep + "46.67", host.results.get(0));
        assertEquals("snapshot:" + noAddress, host.results.get(1));
        assertEquals("a square cut of the snapshot", 100, host.snapshot.getHeight());
        assertFalse("the picker closes", ScreensSupport.isShowing(host, picker));
    }
}
