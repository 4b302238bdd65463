/*
 * Shows a map with a fixed set of fifteen markers, then moves the camera to the marker nearest the
 * user when the user's position is known. onCreateView starts the location work and asks for the
 * map asynchronously; onMapReady stores the map, enables the my-location layer if permitted and,
 * after two seconds, addMarkers places the markers and fits them all in view. When that camera
 * move finishes, a further one-second delay calls moveBetweenLocations, which sorts
 * placesModelList by distance from myLocation and zooms to its first entry. myLocation is shared
 * state written by the last-known-location query and by the periodic location callback, and read
 * only at sort time.
 */
package com.lorveza.bot.Fragments;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.lorveza.bot.R;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;

public class CustomMapFragment extends Fragment implements OnMapReadyCallback {
    private MapView mMapView;
    private ImageView close;
    private CustomMapFragment fragment;

    private LocationCallback mLocationCallback ;

    private LocationRequest mLocationRequest ;
    private FusedLocationProviderClient mFusedLocationClient ;
    /**
     * Null until a location arrives; while null, moveBetweenLocations skips sorting and keeps the
     * list's original order.
     */
    private LatLng myLocation = null;
    private GoogleMap.CancelableCallback callback;
    private GoogleMap mMap;
    /**
     * Filled by addMarkers and reordered in place by sortByDistance; its first element decides the
     * final camera target.
     */
    private List<PlacesModel> placesModelList;

    /**
     * Adds one marker and one PlacesModel per coordinate, in list order, then animates to the
     * bounds of all points with 120 px padding. If that animation is cancelled, the follow-up move
     * never runs.
     */
    private void addMarkers(GoogleMap googleMap) {
        if (googleMap != null) {
            List<LatLng> LatLngs = getLocationsList();
            placesModelList = new ArrayList<>();
            for (int i = 0; i < LatLngs.size(); i++) {
                PlacesModel model = new PlacesModel();
                MarkerOptions marker = new MarkerOptions().position(LatLngs.get(i));
                googleMap.addMarker(marker);
                model.setLocation(LatLngs.get(i));
                placesModelList.add(model);
            }

            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getBounds(LatLngs), 120), new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    // The one-second pause starts only after the fit animation completes, so the
                    // view of all markers is shown before the zoom-in.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            moveBetweenLocations(placesModelList);
                        }
                    },1000);
                }
                @Override
                public void onCancel() {
                }
            });
        }
    }

    /**
     * Smallest box holding every point; LatLngBounds.Builder.build throws on an empty list, which
     * getLocationsList never returns.
     */
    private LatLngBounds getBounds(List<LatLng> LatLngs) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (int i = 0; i < LatLngs.size(); i++) {
            builder.include(LatLngs.get(i));
        }
        return builder.build();
    }
    /**
     * Straight-line distance in meters from myLocation to the given point, via
     * Location.distanceTo; the provider names only label the two Location objects. myLocation must
     * be non-null, which moveBetweenLocations checks before sorting.
     */
    private float getDistance(LatLng latLng){
        Location locationA = new Location(StringDecrypter.decrypt("}\u007fsu|"));
        locationA.setLatitude(myLocation.latitude);
        locationA.setLongitude(myLocation.longitude);
        Location locationB = new Location(StringDecrypter.decrypt("}\u007fsus"));
        locationB.setLatitude(latLng.latitude);
        locationB.setLongitude(latLng.longitude);
        return locationA.distanceTo(locationB);
    }
    /**
     * Returns a new list of the same fifteen fixed coordinates on each call, so the markers and
     * bounds always cover the same places.
     */
    private static List<LatLng> getLocationsList(){
        List<LatLng> mList = new ArrayList<>();
        mList.add(new LatLng(24.7669967,46.7337848));
        mList.add(new LatLng(26.217256,50.47924));
        mList.add(new LatLng(24.793329,46.631571));
        mList.add(new LatLng(24.743204,46.686919));
        mList.add(new LatLng(24.690998,46.684789));
        mList.add(new LatLng(24.587771,46.685861));
        mList.add(new LatLng(21.610027,39.127581));
        mList.add(new LatLng(24.508550,46.829864));
        mList.add(new LatLng(24.600847,46.701122));
        mList.add(new LatLng(27.131366,49.548158));
        mList.add(new LatLng(26.405849,50.117554));
        mList.add(new LatLng(24.797256,46.674945));
        mList.add(new LatLng(24.818783,46.653971));
        mList.add(new LatLng(24.729797,46.791453));
        mList.add(new LatLng(24.544075,46.850683));
        return mList;
    }
    // Animations
    private void moveBetweenLocations(List<PlacesModel> List) {
       // Without a position the list keeps its insertion order, so the camera goes to the first
       // coordinate of getLocationsList rather than the nearest one.
       if(myLocation != null){
           placesModelList = sortByDistance(List);
       }
        callback = new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onCancel() {
            }
        };
        // Targets the first place at zoom 10; after sorting, that is the closest place.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(placesModelList.get(0).getLocation())
                .zoom(10f)
                .build();
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(cameraPosition);
        changeCamera(update, callback);
    }
    private void changeCamera(CameraUpdate update, GoogleMap.CancelableCallback callback) {
        // Math.max(1000, 1) evaluates to 1000, so every camera move here lasts one second.
        this.mMap.animateCamera(update, Math.max(1000, 1), callback);
    }
    /**
     * Fills each model's distance, then sorts ascending in place and returns the same list. The
     * floats widen to double for Double.compare, and Collections.sort is stable, so places at
     * equal distance keep their order.
     */
    private List<PlacesModel> sortByDistance(List<PlacesModel> placesModels){
        for(int i = 0; i < placesModels.size(); i++)
            placesModels.get(i).setDistance(getDistance(placesModels.get(i).getLocation()));
        Collections.sort(placesModels, new Comparator<PlacesModel>() {
            @Override
            public int compare(PlacesModel placeModel1, PlacesModel placesModel2) {
                return Double.compare(placeModel1.getDistance(), placesModel2.getDistance()) ;
            }
        });
        return placesModels;
    }
    // location
    @SuppressLint("MissingPermission")
    public void createLocationRequest() {
        // Sets up the client and the callback that requestLocationUpdates needs, so this must run
        // first; the request object built here is replaced there. The last-known-location query
        // can give an early value, which is null when the device has none.
        mLocationRequest = new LocationRequest();
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext());
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // Each location overwrites the previous one, so the newest in the batch wins.
                for (Location location : locationResult.getLocations()) {
                    myLocation = new LatLng(location.getLatitude(),location.getLongitude());
                }
            }

        };
        mFusedLocationClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                // Got last known location, which can be null.
                if (location != null) {
                    LatLng userLocation = new LatLng(location.getLatitude(),location.getLongitude());
                    myLocation = userLocation;

                }
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // The MapView must receive onCreate before getMapAsync; initialisation errors from
        // MapsInitializer are ignored.
        View view = inflater.inflate(R.layout.fragment_custom_map,container,false);
        fragment = this;
        mMapView = view.findViewById(R.id.mapView);
        close = view.findViewById(R.id.closeCustomMapButton);

        mMapView.onCreate(savedInstanceState);
        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) { }

        placesModelList = new ArrayList<>();

        // Order matters: createLocationRequest creates the client and callback that
        // requestLocationUpdates passes on.
        createLocationRequest();
        requestLocationUpdates();

        mMapView.getMapAsync(this);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() != null){
                    getActivity().getSupportFragmentManager().beginTransaction().
                            setCustomAnimations(R.anim.scale_in, R.anim.scale_out).
                            remove(fragment).
                            commit();
                }
            }
        });


        return view;
    }

    @Override
    public void onDestroy() {
        // Hides two containers in the host activity, then stops location updates so the callback
        // no longer writes myLocation, and finally releases the map view and clears its markers.
        if(getActivity() != null){
            getActivity().findViewById(R.id.maps_fragment_layout).setVisibility(View.GONE);
            getActivity().findViewById(R.id.custom_map_layout).setVisibility(View.GONE);
        }
        if (mFusedLocationClient != null && mLocationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        mMapView.onDestroy();
        if (mMap != null) {
            mMap.clear();
        }
        super.onDestroy();
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // MapView needs these lifecycle calls forwarded from the fragment, as in onPause and
        // onResume below.
        mMapView.onLowMemory();
    }
    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Kept in mMap because changeCamera and the delayed addMarkers call use the field rather
        // than the parameter.
        mMap = googleMap;
        // The my-location layer is enabled only when the permission is granted; without it the map
        // shows no user dot, but the markers still load.
        if (getContext() != null && ContextCompat.checkSelfPermission(getContext(), StringDecrypter.decrypt("}sp")) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);
        }
        // A style that fails to load leaves the default map style in place.
        try {
            if(getContext() != null)
            mMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(),R.raw.custom_map));
        }catch (Exception e){
        }
        // Markers are added two seconds after the map is ready; the sort uses whatever location
        // has arrived by the end of the later camera animation.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addMarkers(mMap);
            }
        },2000);
    }
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * Asks for updates every 10 seconds, and no faster than every 5, at balanced accuracy, but
     * only when the permission is already granted; without it, myLocation can come only from the
     * last-known query. Needs mFusedLocationClient and mLocationCallback from
     * createLocationRequest.
     */
    public void requestLocationUpdates() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        int permission = ContextCompat.checkSelfPermission(getContext(), StringDecrypter.decrypt("}sp"));
        if (permission == PackageManager.PERMISSION_GRANTED) { // Request location updates only when permission is granted
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
        }
    }
    /**
     * Pairs a coordinate with its distance from the user; distance stays 0 until sortByDistance
     * fills it. As an inner class, each instance holds a reference to the fragment.
     */
    public class PlacesModel{
        private
        LatLng location;
        private float distance;

        public float getDistance() {
            return distance;
        }

        public LatLng getLocation() {
            return location;
        }

        public void setDistance(float distance) {
            this.distance = distance;
        }

        public void setLocation(LatLng location) {
            this.location = location;
        }

    }
}
