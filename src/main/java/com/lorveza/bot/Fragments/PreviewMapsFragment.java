/*
 * Shows a map with a marker at a destination passed in the arguments and keeps the camera framed
 * on both that destination and the device's latest location. Control runs from onViewCreated,
 * which asks the child map fragment for its map, to onMapReady, which must call
 * createLocationRequest before requestLocationUpdates because the latter registers the client and
 * callback the former builds. Each location update stores currentLatLng, which the navigate button
 * hands with the destination to the host activity, and onDestroyView stops the updates.
 */
package com.lorveza.bot.Fragments;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lorveza.bot.MyListeners.Listeners;
import com.lorveza.bot.R;
import com.lorveza.bot.Util.LorvezaTools;
import com.telnenor.security.StringDecrypter;

public class PreviewMapsFragment extends Fragment {

    private GoogleMap mGoogleMap;
    /**
     * Null unless the arguments held a location string; otherwise it is the marker position and
     * one corner of the camera bounds.
     */
    private LatLng destination;
    /**
     * Null until the first location update arrives, so a tap before then passes null as the start
     * point.
     */
    private LatLng currentLatLng;
    private Listeners.NavigationCallback navigationCallback;
    private CardView navigateBtn;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;


    private OnMapReadyCallback callback = new OnMapReadyCallback() {

        /**
         * Enables the user's location, places a marker at the destination passed in the
         * arguments and starts listening for location updates.
         */
        @SuppressLint("MissingPermission")
        @Override
        public void onMapReady(GoogleMap googleMap) {
            mGoogleMap = googleMap;

            googleMap.setMyLocationEnabled(true);

            if (getArguments() != null) {
                // The string must hold latitude then longitude around a fixed delimiter; for
                // example parts "24.7" and "46.6" give LatLng(24.7, 46.6). Fewer than two parts or
                // a non-numeric part throws here.
                String locationData = getArguments().getString(StringDecrypter.decrypt("xrp"));
                if (locationData != null && !locationData.isEmpty()) {
                    String[] latLong = locationData.split(StringDecrypter.decrypt("}|p"));
                    destination = new LatLng(Double.parseDouble(latLong[0]), Double.parseDouble(latLong[1]));
                    googleMap.addMarker(new MarkerOptions().
                            position(destination)
                            .title(StringDecrypter.decrypt("~rt~")));
                }
            }


            createLocationRequest();
            requestLocationUpdates();

        }

    };

    /**
     * Removal goes through the same callback instance that was registered. The null check covers a
     * view destroyed before the map became ready.
     */
    private void stopLocationUpdates() {
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }

    @SuppressLint("MissingPermission")
    public void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext());
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // A result can batch several fixes; the camera is reframed for each in turn, so
                // the last fix decides both the final view and the stored currentLatLng.
                for (Location location : locationResult.getLocations()) {
                    currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());

                    // The bounds are the smallest box holding both points, so the camera zooms to
                    // show the device and the destination together.
                    LatLngBounds.Builder lBuilder = new LatLngBounds.Builder();
                    lBuilder.include(currentLatLng);
                    lBuilder.include(destination);

                    LatLngBounds bounds = lBuilder.build();

                    int padding = LorvezaTools.dpToPx(60); // offset from edges of the map in pixels
                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);

                    mGoogleMap.animateCamera((cu));

                }
            }
        };


    }

    @Override
    public void onDestroyView() {
        // Updates are removed before the view goes away so the callback stops animating a map
        // whose view is gone.
        stopLocationUpdates();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        if (mapFragment != null) {
            mapFragment.getMapAsync(callback);
        }

        navigateBtn = view.findViewById(R.id.mapNavigateBtn);


        try {
            // When the host activity does not implement NavigationCallback the cast throws
            // ClassCastException, which is swallowed, so the field stays null and the button does
            // nothing.
            navigationCallback = ((Listeners.NavigationCallback) getActivity());
        } catch (Exception ignored) {
        }

        navigateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (navigationCallback != null) {
                    navigationCallback.onNavigateClicked(currentLatLng, destination);
                }
            }
        });

    }


    public void requestLocationUpdates() {
        mLocationRequest = new LocationRequest();
        // Updates are wanted every 100 000 ms (100 s) but may be delivered as often as every 5 000
        // ms (5 s), and only after the device moves at least 50 m.
        mLocationRequest.setInterval(100000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setSmallestDisplacement(50);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        int permission = ContextCompat.checkSelfPermission(getContext(),
                StringDecrypter.decrypt("}sp"));

        // The permission is checked at call time; when it is denied nothing is registered and the
        // camera stays where onMapReady left it.
        if (permission == PackageManager.PERMISSION_GRANTED) { // only request updates when the permission is granted


            // onMapReady runs on the main thread, so Looper.myLooper() is the main looper and the
            // callback may touch the map directly.
            mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                    mLocationCallback,
                    Looper.myLooper());
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preview_maps, container, false);

    }
}
