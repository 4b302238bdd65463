package com.lorveza.bot.Maps;

import android.content.Context;
import android.content.res.Resources;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.gson.Gson;
import com.lorveza.bot.MyListeners.Listeners;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;

import java.util.List;
import java.util.Locale;

/**
 * Map helpers of the location picker: the pick radius that follows the zoom, the address of a
 * point and the map style built from the chat theme.
 */
public class MapTools {

    /** On screen the pick circle keeps this radius, in dp, whatever the zoom. */
    private static final int CIRCLE_RADIUS_DP = 80;

    /**
     * Ground distance, in metres, that CIRCLE_RADIUS_DP covers at the camera's zoom and latitude
     * (Web Mercator: 156543.03392 m per dp at zoom 0 on the equator).
     */
    public static float getDistance(GoogleMap map) {
        CameraPosition camera = map.getCameraPosition();
        double metersPerPixel = 156543.03392 * Math.cos(Math.toRadians(camera.target.latitude)) / Math.pow(2, camera.zoom);
        float px = CIRCLE_RADIUS_DP;
        return (float) (metersPerPixel * px);
    }

    /**
     * Sets the circle's radius to getDistance and returns it: as text for the user ("350 m",
     * "1.2 km") when asText, as whole metres when asValue, else empty.
     */
    public static String drawCircleRadius(Context context, Circle circle, GoogleMap map, boolean asText, boolean asValue) {
        float radius = getDistance(map);
        circle.setRadius(radius);
        if (asText) {
            return radius < 1000 ? String.format(Locale.ENGLISH, "%d m", Math.round(radius))
                    : String.format(Locale.ENGLISH, "%.1f km", radius / 1000f);
        }
        return asValue ? String.valueOf(Math.round(radius)) : "";
    }

    /**
     * Looks the point's address up off the main thread and hands its first line (null when none
     * is found or the lookup fails) to the listener on the main thread.
     */
    public static void getAddress(final Context context, final double lat, final double lng, final Listeners.MetaDataListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String line = null;
                try {
                    List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(lat, lng, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        line = addresses.get(0).getAddressLine(0);
                    }
                } catch (Exception ignored) {
                }
                final String address = line;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.metaData(address);
                    }
                });
            }
        }).start();
    }

    /**
     * Map style JSON in the chat's colours: land in the main background colour, labels in the bot
     * text colour, water in the main colour.
     */
    public static String getMapStyle() {
        ThemeModel.ColorsBean colors = Theme.getInstance().getThemeModel().getColors();
        MapStyleBuilder builder = new MapStyleBuilder();
        builder.setGeometry(colors.getMainBackground().getColor());
        builder.setLabelsTextFill(colors.getBotBubbleTextColor());
        builder.setWater(colors.getMainColor());
        return new Gson().toJson(builder.getList());
    }
}
