/*
 * Lets the user pick a map position, either the device's current fix or a point chosen by tapping
 * or dragging a marker, and hands the result to a callback read from the ProfileData singleton.
 * onViewCreated finds the views, starts the MapView, asks for the map asynchronously and starts
 * the location lookups. onMapReady then attaches the button, tap, drag and camera listeners.
 * prepareUserLocation redraws the marker, plus a radius circle when the static
 * AppSharedData.MAP_WITH_RADIUS flag is set, and updateLocationObject fills location_data once
 * geocoding answers. Pressing ok re-centres the camera, takes a square snapshot and reports
 * message, address, distance, link and bitmap before removing the fragment.
 */
package com.lorveza.bot.Fragments;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.lorveza.bot.Maps.MapTools;
import com.lorveza.bot.Models.Location_Data;
import com.lorveza.bot.Models.MarkersData;
import com.lorveza.bot.Models.ProfileData;
import com.lorveza.bot.MyListeners.Listeners;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Util.AppSharedData;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.Locale;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnSuccessListener;

public class Map_Location extends Fragment implements OnMapReadyCallback {

    /**
     * title shows the geocoded address; dialog_cancel only hides the loading card.
     */
    private TextView title, dialog_cancel;
    /**
     * Shown only while MAP_WITH_RADIUS is set, checked again on every onResume.
     */
    private TextView radius;
    private MapView mMapView;
    /**
     * While this card is visible, dialog_canceled stays false and map taps are ignored.
     */
    private CardView loading;
    private CardView ok;
    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback mLocationCallback;
    private LocationRequest mLocationRequest;
    /**
     * Set to this in onCreateView so the anonymous listeners can pass the fragment to remove().
     */
    private Map_Location fragment;
    private boolean WithAddress = false;
    /**
     * When true, onMapReady only frames markersList, and onViewCreated hides the bottom menu and
     * loading card and creates no location_data.
     */
    private boolean demoMap = false;
    /**
     * Square-cropped snapshot, handed to the screenshot callback.
     */
    private Bitmap dstBmp;
    /**
     * Becomes true once the loading card is hidden, either by the first position or by the cancel
     * button; map taps need it.
     */
    private boolean dialog_canceled = false;
    /**
     * Null until prepareUserLocation draws it with the radius flag on; the camera move listener
     * checks for null before using it.
     */
    private Circle circle;
    private ArrayList<MarkersData> markersList;
    /**
     * Lets only the first live location result move the marker; cleared by stopLocationUpdates and
     * by map taps.
     */
    private boolean checkForLocationUpdates = true;
    private GoogleMap mMap;
    /**
     * Created in onViewCreated with placeholder values; the ok handler compares the coordinates
     * against the same placeholder to detect that no position was chosen yet.
     */
    private Location_Data location_data;
    /**
     * May be null; every use checks for that first.
     */
    private Listeners.onLocationFinishedCallback onLocationFinishedCallback;
    /**
     * mdistance and link are recomputed inside each snapshot callback before they are reported.
     */
    private String mdistance = StringDecrypter.decrypt("}x"), link;
    private ImageView closeMapButton;


    /**
     * Jumps without animation to the point at zoom 16; does nothing before onMapReady has set
     * mMap.
     */
    private void GoToLocation(LatLng position) {
        CameraPosition cameraPosition = new CameraPosition.Builder().target(position).zoom(16).build();
        if (mMap != null) {
            mMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }

    /**
     * Adds a red marker for each entry in markersList and grows a bounds builder with its point.
     * The result is a camera update that fits all points with 100 px padding, or null when
     * markersList is null.
     */
    private CameraUpdate SetMarkersIfExists() {
        CameraUpdate latLngBounds = null;
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        if (markersList != null) {
            for (int i = 0; i < markersList.size(); i++) {
                // Each location string must hold latitude then longitude as decimal text around
                // the separator; parseDouble throws NumberFormatException on anything else.
                String lat_long[] = markersList.get(i).getLocation().split(StringDecrypter.decrypt("}|p"));
                String placeName = markersList.get(i).getPlaceTag();
                double lat = Double.parseDouble(lat_long[0]);
                double longti = Double.parseDouble(lat_long[1]);
                int resourseId = R.drawable.ic_marker_red_512;
                createMarker(lat, longti, placeName, StringDecrypter.decrypt("}x"), resourseId);
                b.include(new LatLng(lat, longti));
            }
            latLngBounds = CameraUpdateFactory.newLatLngBounds(b.build(), 100);
        }
        return latLngBounds;

    }

    /**
     * Clearing the map removes the previous marker and circle, so only one position is ever shown.
     * Hiding the loading card also sets dialog_canceled, which unlocks map taps. The marker is
     * draggable and anchored at its centre, so the point sits under the circle's middle. The
     * address is filled in asynchronously by updateLocationObject.
     */
    private void prepareUserLocation(LatLng latLng) {
        if (mMap == null) {
            return;
        }
        mMap.clear();
        if (loading.getVisibility() == View.VISIBLE) {
            loading.setVisibility(View.GONE);
            dialog_canceled = true;
        }

        updateLocationObject(latLng);

        mMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.circle_marker))
                .position(latLng)
                .title(getResources().getString(R.string.Position))
                .draggable(true)).setAnchor(0.5f, 0.5f);

        title.setText(location_data.getAddress());
        // MAP_WITH_RADIUS is static and shared, and onDestroy resets it to false.
        if (AppSharedData.MAP_WITH_RADIUS) {
            // CircleOptions.radius is in metres, so the circle starts 200 m wide in radius around
            // the point.
            circle = mMap.addCircle(new CircleOptions()
                    .center(latLng).fillColor(getContext().getResources().
                            getColor(R.color.circle_color)).strokeWidth(0)
                    .radius(200));
            // The two flag combinations give two results: the first feeds the label, and the
            // second is stored in location_data, which the ok handler later puts into the radius
            // message.
            String distance_txt = MapTools.drawCircleRadius(getContext(), circle, mMap, true, false);
            String distance_value = MapTools.drawCircleRadius(getContext(), circle, mMap, false, true);
            location_data.setRadius(distance_value);
            radius.setText(distance_txt);
        }
    }

    /**
     * Works before createLocationRequest has run, since the client is checked for null. Clearing
     * the flag makes any result still in flight be ignored.
     */
    private void stopLocationUpdates() {
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        checkForLocationUpdates = false;
    }

    /**
     * snapshot is asynchronous, so everything below runs later on the callback. It needs
     * location_data to hold numeric coordinates, which the ok handler checks before calling. The
     * callback fires asTextFinished or asLocationFinished, then screenshot, and only then removes
     * the fragment. Without a callback, it just removes the fragment.
     */
    private void takeScreenshot(final GoogleMap googleMap, final String message, final boolean isText) {
        try {
            googleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {

                @Override
                public void onSnapshotReady(Bitmap bitmap) {

                    double lat = Double.parseDouble(location_data.getLat());
                    double longti = Double.parseDouble(location_data.getLong());

                    // Crop the snapshot to a square around its centre
                    int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
                    int h = (bitmap.getHeight() - size) / 2;
                    // For a 1080x1920 snapshot, h = (1920 - 1080) / 2 = 420, giving a 1080x1080
                    // square starting 420 px down. A wide snapshot is cropped horizontally instead.
                    dstBmp = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, h, size, size);
                    // Locale.ENGLISH keeps a dot as the decimal separator in the link whatever the
                    // device locale is.
                    link = StringDecrypter.decrypt("}\u007fstx")
                            + String.format(Locale.ENGLISH, StringDecrypter.decrypt("}\u007fst\u007f"), lat, longti);
                    // Reset first so a radius text from an earlier call cannot carry over when the
                    // radius flag is off.
                    mdistance = StringDecrypter.decrypt("}x");
                    if (AppSharedData.MAP_WITH_RADIUS) {
                        String distance_txt = MapTools.drawCircleRadius(getContext(), circle, mMap, true, false);
                        // A radius text equal to one fixed string falls back to the default
                        // distance, the same value used when the flag is off.
                        if (distance_txt.equals(StringDecrypter.decrypt("}\u007fst~"))) {
                            mdistance = StringDecrypter.decrypt("}x");
                        } else {
                            mdistance = distance_txt;
                        }
                    }
                    if (onLocationFinishedCallback != null) {
                        if (isText) {
                            onLocationFinishedCallback.asTextFinished(message);
                        } else {
                            onLocationFinishedCallback.asLocationFinished(message);
                        }

                        // With no stored address, the coordinates are geocoded again. Reporting
                        // and removal then wait for the answer, and the fragment stays open
                        // meanwhile.
                        if (location_data.getAddress() == null) {
                            MapTools.getAddress(getContext(), lat, longti, new Listeners.MetaDataListener() {
                                @Override
                                public void metaData(String address) {
                                    onLocationFinishedCallback.screenshot(address, mdistance, link, dstBmp);
                                    // The activity may be gone by the time this asynchronous
                                    // callback arrives, so removal is skipped then.
                                    if (getActivity() != null) {
                                        getActivity().getSupportFragmentManager().beginTransaction()
                                                .setCustomAnimations(R.anim.slide_up, R.anim.slide_down).remove(fragment).commit();
                                    }
                                }
                            });
                        } else {
                            onLocationFinishedCallback.screenshot(location_data.getAddress(), mdistance, link, dstBmp);
                            if (getActivity() != null) {
                                getActivity().getSupportFragmentManager().beginTransaction()
                                        .setCustomAnimations(R.anim.slide_up, R.anim.slide_down).remove(fragment).commit();
                            }
                        }
                    } else {
                        if (getActivity() != null) {
                            getActivity().getSupportFragmentManager().beginTransaction()
                                    .setCustomAnimations(R.anim.slide_up, R.anim.slide_down).remove(fragment).commit();
                        }
                    }
                }
            });
        } catch (Throwable e) {
        }
    }

    /**
     * Latitude, longitude and address are stored together when geocoding answers, and the title
     * shows the new address. A null answer becomes the default text. Reads made straight after
     * this call can still see the previous location.
     */
    private void updateLocationObject(final LatLng latLng) {
        MapTools.getAddress(getContext(), latLng.latitude, latLng.longitude, new Listeners.MetaDataListener() {
            @Override
            public void metaData(String addressData) {
                if (addressData == null) {
                    addressData = StringDecrypter.decrypt("}x");
                }
                location_data.setAddress(addressData);
                location_data.setLat(String.valueOf(latLng.latitude));
                location_data.setLong(String.valueOf(latLng.longitude));
                title.setText(addressData);
            }
        });
    }

    /**
     * The callback is read from the singleton once here; later changes to ProfileData are not seen
     * by this fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getContext() != null) {
            onLocationFinishedCallback = ProfileData.getInstance().locationCallback;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_map_location, container, false);
        fragment = this;
        return rootView;
    }

    /**
     * Resetting the shared flag means the next map opens without a radius unless a caller sets it
     * again. Updates are stopped and the map cleared before the MapView is destroyed.
     */
    @Override
    public void onDestroy() {
        AppSharedData.MAP_WITH_RADIUS = false;
        stopLocationUpdates();
        if (mMap != null) {
            mMap.clear();
        }
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapView != null) {
            mMapView.onLowMemory();
        }
    }

    /**
     * Must run after createLocationRequest, which creates the client and callback it passes. Both
     * intervals are 100000 ms, that is 100 s. Priority 102 is the library's balanced power
     * accuracy level. Without the permission no updates are requested, and the position then comes
     * only from the last known fix or from taps. Looper.myLooper() delivers results on the calling
     * thread, the main thread when called from onViewCreated.
     */
    public void requestLocationUpdates() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(100000);
        mLocationRequest.setFastestInterval(100000);
        mLocationRequest.setPriority(102);
        if (ContextCompat.checkSelfPermission(getContext(), StringDecrypter.decrypt("}sp")) == PackageManager.PERMISSION_GRANTED) {
            mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
        }
    }

    /**
     * Builds the client and the callback shared with requestLocationUpdates, and asks once for the
     * last known fix. The success listener is tied to the activity, and location is null when no
     * fix is cached.
     */
    @SuppressLint("MissingPermission")
    public void createLocationRequest() {

        mLocationRequest = new LocationRequest();
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getContext());
        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // The flag check drops results that arrive after removal was requested. If one
                // result holds several locations, each is applied in turn and the last one wins.
                if (checkForLocationUpdates) {
                    for (Location location : locationResult.getLocations()) {
                        stopLocationUpdates();
                        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                        prepareUserLocation(latLng);
                        GoToLocation(latLng);
                        checkForLocationUpdates = false;
                    }
                    stopLocationUpdates();
                }
            }
        };

        mFusedLocationClient.getLastLocation().addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
                    prepareUserLocation(latLng);
                    GoToLocation(latLng);
                }
            }
        });
    }

    /**
     * A style failure is caught so that the rest of the map setup still runs.
     */
    @Override
    @SuppressLint("MissingPermission")
    public void onMapReady(final GoogleMap googleMap) {

        mMap = googleMap;
        try {
            if (getContext() != null) {
                googleMap.setMapStyle(new MapStyleOptions(com.lorveza.bot.Maps.MapTools.getMapStyle()));
            }
        } catch (Exception e) {
        }


        if (demoMap) {
            googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    // newLatLngBounds with padding needs a laid-out map, so the camera move waits
                    // for onMapLoaded.
                    googleMap.moveCamera(SetMarkersIfExists());
                }
            });
        } else {

            mMap = googleMap;
            googleMap.setMyLocationEnabled(true);

            // Coordinates that are still placeholders or empty raise a toast. Otherwise the camera
            // animates to the chosen point at the current zoom, waits for the map to finish
            // loading so the snapshot has tiles, then builds the message. onCancel does nothing,
            // so an interrupted animation sends nothing and leaves the fragment open.
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String lat = location_data.getLat();
                    final String longti = location_data.getLong();
                    String address = location_data.getAddress();
                    String unset = StringDecrypter.decrypt("y~w");
                    // The coordinates change from the placeholder only once geocoding has answered
                    // in updateLocationObject.
                    if (lat.equals(unset) || longti.equals(unset) || lat.isEmpty() || longti.isEmpty()) {
                        Toast.makeText(getContext(), StringDecrypter.decrypt("}\u007fsts"), Toast.LENGTH_SHORT).show();
                    } else {
                        LatLng latLng = new LatLng(Double.parseDouble(lat), Double.parseDouble(longti));
                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .target(latLng)      // Sets the center of the map
                                .zoom(mMap.getCameraPosition().zoom)
                                .build();

                        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), new GoogleMap.CancelableCallback() {

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onFinish() {
                                mMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                                    @Override
                                    public void onMapLoaded() {
                                        // The radius form wins over WithAddress; both are sent as
                                        // text. Only the plain coordinate pair is reported as a
                                        // location, with isText false.
                                        String message = "";
                                        boolean isText = true;
                                        if (AppSharedData.MAP_WITH_RADIUS) {
                                            message = StringDecrypter.decrypt("}\u007fsuy") + AppSharedData.PAYLOAD
                                                    + StringDecrypter.decrypt("}\u007fu{")
                                                    + location_data.getLat() + StringDecrypter.decrypt("}|p")
                                                    + location_data.getLong() + StringDecrypter.decrypt("}|p")
                                                    + location_data.getRadius() + StringDecrypter.decrypt("}|p")
                                                    + location_data.getAddress();
                                        } else if (WithAddress) {
                                            message = StringDecrypter.decrypt("}\u007fsuy") + AppSharedData.PAYLOAD
                                                    + StringDecrypter.decrypt("}\u007fu{")
                                                    + location_data.getLat() + StringDecrypter.decrypt("}|p")
                                                    + location_data.getLong() + StringDecrypter.decrypt("}|p")
                                                    + location_data.getAddress();
                                        } else {
                                            // The other forms read location_data at load time, but
                                            // this pair uses the values captured when ok was
                                            // pressed.
                                            message = lat + StringDecrypter.decrypt("}|p") + longti;
                                            isText = false;
                                        }
                                        takeScreenshot(mMap, message, isText);
                                    }
                                });
                            }
                        });
                    }

                }
            });


            // A tap only counts after the loading card is gone. It also stops live updates, so a
            // late fix cannot replace the user's choice.
            mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
                @Override
                public void onMapClick(LatLng latLng) {
                    if (dialog_canceled && latLng != null) {
                        checkForLocationUpdates = false;
                        stopLocationUpdates();
                        prepareUserLocation(latLng);
                    }
                }
            });


            // The label and stored radius are computed from the map as well as the circle, so they
            // are refreshed on every camera move.
            mMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
                @Override
                public void onCameraMove() {
                    if (AppSharedData.MAP_WITH_RADIUS) {
                        if (circle != null) {
                            String distance_txt = MapTools.drawCircleRadius(getContext(), circle, mMap, true, false);
                            String distance_value = MapTools.drawCircleRadius(getContext(), circle, mMap, false, true);
                            location_data.setRadius(distance_value);
                            radius.setText(distance_txt);
                        }
                    }
                }
            });
            // Only hides the card and unlocks taps; live updates keep running.
            dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (loading.getVisibility() == View.VISIBLE) {
                        loading.setVisibility(View.GONE);
                        dialog_canceled = true;
                    }
                }
            });

            // While dragging, the circle follows the marker. At drag start, its radius animates
            // from MapTools.getDistance(mMap) down to 50 m, and at drag end back up. The dropped
            // position is then geocoded.
            mMap.setOnMarkerDragListener(new GoogleMap.OnMarkerDragListener() {
                @Override
                public void onMarkerDrag(Marker marker) {
                    if (AppSharedData.MAP_WITH_RADIUS) {
                        circle.setCenter(marker.getPosition());
                    }
                }

                @Override
                public void onMarkerDragEnd(Marker marker) {
                    if (AppSharedData.MAP_WITH_RADIUS) {
                        float val = MapTools.getDistance(mMap);
                        mAnimator(50, val);
                    }
                    updateLocationObject(marker.getPosition());
                    title.setText(location_data.getAddress());
                }

                @Override
                public void onMarkerDragStart(Marker marker) {
                    if (AppSharedData.MAP_WITH_RADIUS) {
                        float val = MapTools.getDistance(mMap);
                        mAnimator(val, 50);
                    }
                }
            });

        }
    }

    /**
     * Animates the circle's radius over 400 ms, setting it on each frame. For example,
     * mAnimator(300, 50) shrinks a 300 m circle to 50 m. The circle must be non-null, which holds
     * here because it is only called with the radius flag on.
     */
    public void mAnimator(float start, float end) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(start, end);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                Float value = (Float) animator.getAnimatedValue();
                circle.setRadius(value);
            }
        });
        valueAnimator.setDuration(400);
        valueAnimator.start();
    }

    /**
     * The snippet is set only when it is non-empty. The marker is centred on its point, and mMap
     * must already be set.
     */
    public Marker createMarker(double latitude, double longitude, String title, String snippet, int iconResID) {
        if (!snippet.isEmpty()) {
            return mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(latitude, longitude)).anchor(0.5f, 0.5f)
                    .title(title).snippet(snippet)
                    .icon(BitmapDescriptorFactory.fromResource(iconResID)));
        } else {
            return mMap.addMarker(new MarkerOptions()
                    .position(new LatLng(latitude, longitude)).anchor(0.5f, 0.5f)
                    .title(title)
                    .icon(BitmapDescriptorFactory.fromResource(iconResID)));
        }
    }

    /**
     * Updates are stopped here and not requested again in onResume, so after a pause only taps and
     * drags move the marker.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
        stopLocationUpdates();
    }

    /**
     * The radius label's visibility follows the shared flag each time the fragment resumes.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        if (AppSharedData.MAP_WITH_RADIUS) {
            radius.setVisibility(View.VISIBLE);
        } else {
            radius.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mMapView != null) {
            mMapView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mMapView != null) {
            mMapView.onStop();
        }
    }

    /**
     * The MapView must receive onCreate before getMapAsync. Location setup runs last. Its results
     * are delivered on the main looper after this method returns, so location_data exists by the
     * time they arrive.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ok = (CardView) view.findViewById(R.id.map_ok_button);
        title = view.findViewById(R.id.location_title);
        radius = view.findViewById(R.id.location_radius);
        loading = view.findViewById(R.id.map_progressbar_layout);
        dialog_cancel = view.findViewById(R.id.dialog_cancel);

        LinearLayout mapBottomMenu = view.findViewById(R.id.mapBottomMenu);
        closeMapButton = view.findViewById(R.id.closeMapButton);

        mMapView = view.findViewById(R.id.mapView);

        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();


        // The WithAddress flag comes from an optional argument; a missing key leaves it false.
        if (getArguments() != null) {
            String withAddressKey = StringDecrypter.decrypt("}\u007fst}");
            if (getArguments().containsKey(withAddressKey)) {
                WithAddress = getArguments().getBoolean(withAddressKey);
            }
        }
        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
        }

        mMapView.getMapAsync(this);
        if (demoMap) {
            mapBottomMenu.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
        } else {
            checkForLocationUpdates = true;
            dialog_canceled = false;
            createLocationRequest();
            requestLocationUpdates();
            String lat = StringDecrypter.decrypt("y~w"), longti = lat, address = lat,
                    radiusStr = StringDecrypter.decrypt("}x");
            location_data = new Location_Data(lat, longti, address, radiusStr);
        }

        // The ok card and its text take their colours from the current theme.
        if (ok != null && ok.getVisibility() == View.VISIBLE) {
            ok.setCardBackgroundColor(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getMenuBubblesColor().getBackgroundColor()));
            TextView sentButtonTxt = view.findViewById(R.id.sentButtonText);
            sentButtonTxt.setTextColor(Color.parseColor(Theme.getInstance().getThemeModel().getColors().getMenuBubblesColor().getIconsColor()));
        }


        // Closing removes the fragment and calls onClose without taking a snapshot or reporting a
        // position.
        closeMapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(R.anim.slide_up, R.anim.slide_down).remove(fragment).commit();
                }
                if (onLocationFinishedCallback != null) {
                    onLocationFinishedCallback.onClose();
                }
            }
        });

        // Set whenever arguments exist. getParcelableArrayList returns null when the key is
        // absent, and SetMarkersIfExists then returns null.
        if (getArguments() != null) {
            markersList = new ArrayList<>();
            markersList = getArguments().getParcelableArrayList(StringDecrypter.decrypt("}\u007fst|"));
        }

    }
}
