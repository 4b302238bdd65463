package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.location.Location;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.location.zzdd;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.Priority;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Play-services location and maps client side: parcel creators, callback stubs, camera updates. */
@RunWith(RobolectricTestRunner.class)
public class GmsMapsLocationTest {

    private static Parcel written(android.os.Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void boundsAndSettingsQueryComeBackThroughTheCreators() {
        LatLngBounds bounds = new LatLngBounds(new LatLng(48.1, 11.5), new LatLng(48.2, 11.7));
        Parcel parcel = written(bounds);
        assertEquals(bounds, new LatLngBoundsCreator().createFromParcel(parcel));
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();

        LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5000).build();
        LocationSettingsQuery query = new LocationSettingsQuery.Builder().addLocationRequest(request)
                .addLocationRequest(null).setAlwaysShow(true).build();
        parcel = written(query);
        LocationSettingsQuery read = LocationSettingsQuery.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(Collections.singletonList(request), read.locationRequests);
        assertTrue(read.alwaysShow);
        assertFalse(read.needBle);
    }

    @Test
    public void accountInfoComesBackWithItsOptionsAndApps() {
        AccountInfo info = new AccountInfo(new LocationRequestOptions(false, 1000L, 5f, Long.MAX_VALUE, 3),
                Collections.singletonList(new UidPackage(10123, "com.example.maps")), "token");
        Parcel parcel = written(info);
        assertEquals(info, AccountInfo.CREATOR.createFromParcel(parcel));
        parcel.recycle();

        // An object with no fields reads back with the defaults.
        parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);
        AccountInfo empty = AccountInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        assertEquals(new LocationRequestOptions(), empty.account);
        assertEquals(Collections.emptyList(), empty.scopesList);
        assertNull(empty.tokenName);
    }

    @Test
    public void mapOptionsKeepUnsetFlagsUnset() {
        GoogleMapOptions options = new GoogleMapOptions().mapType(3).compassEnabled(false).zoomControlsEnabled(true)
                .camera(CameraPosition.fromLatLngZoom(new LatLng(1, 2), 7)).minZoomPreference(4);
        Parcel parcel = written(options);
        GoogleMapOptions read = (GoogleMapOptions) new GoogleMapOptionsCreator().createFromParcel(parcel);
        parcel.recycle();
        assertEquals(3, read.getMapType());
        assertEquals(Boolean.FALSE, read.getCompassEnabled());
        assertEquals(Boolean.TRUE, read.getZoomControlsEnabled());
        assertNull(read.getTiltGesturesEnabled());
        assertEquals(options.getCamera(), read.getCamera());
        assertEquals(4f, read.getMinZoomPreference(), 0f);
    }

    @Test
    public void locationResultReachesTheCallbackThroughTheStub() throws Exception {
        List<Location> delivered = new ArrayList<>();
        LocationCallback callback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                delivered.addAll(result.getLocations());
            }
        };
        LocationCallbackProxy stub = new LocationCallbackProxy(
                ListenerHolders.createListenerHolder(callback, Looper.getMainLooper(), "LocationCallback"));
        Location location = new Location("fused");
        location.setLatitude(52.52);
        location.setLongitude(13.40);

        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(stub.getInterfaceDescriptor());
        data.writeTypedObject(LocationResult.create(Collections.singletonList(location)), 0);
        assertTrue(stub.transact(1, data, null, Binder.FLAG_ONEWAY));
        data.recycle();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, delivered.size());
        assertEquals(52.52, delivered.get(0).getLatitude(), 0);

        // Once cancelled, the holder drops its listener and later results go nowhere.
        stub.cancel();
        data = Parcel.obtain();
        data.writeInterfaceToken(stub.getInterfaceDescriptor());
        data.writeTypedObject(LocationResult.create(Collections.singletonList(location)), 0);
        stub.transact(1, data, null, Binder.FLAG_ONEWAY);
        data.recycle();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, delivered.size());
    }

    @Test
    public void locationCrossesTheListenerProxyToItsStub() throws Exception {
        List<Location> delivered = new ArrayList<>();
        LocationListenerStub stub = new LocationListenerStub() {
            @Override
            public void deliverLocation(Location location) {
                delivered.add(location);
            }
        };
        Location location = new Location("gps");
        location.setLatitude(-33.87);
        location.setLongitude(151.21);
        new LocationListenerProxy(stub).deliverLocation(location);
        assertEquals(1, delivered.size());
        assertEquals(151.21, delivered.get(0).getLongitude(), 0);
    }

    @Test
    public void mapFragmentWaitsForPlayServicesAndKeepsItsListeners() {
        FragmentMapDelegate helper = new FragmentMapDelegate(new Fragment());
        helper.addListener(map -> { });
        FragmentMapDelegate.onAttach(helper, Robolectric.buildActivity(Activity.class).get());
        List<Object> created = new ArrayList<>();
        helper.createDelegate(created::add);
        // Without Play services no delegate is made; the listener stays queued for a later try.
        assertTrue(created.isEmpty());
        assertNull(helper.getDelegate());
        assertEquals(1, helper.pendingListeners.size());
    }

    /** An API client that is never connected; the calls under test are run by hand. */
    static final class IdleClient extends GmsClientBase {
        @Override public Looper getLooper() { return Looper.getMainLooper(); }
        @Override public ConnectionResult blockingConnect() { return null; }
        @Override public ConnectionResult blockingConnect(long timeout, TimeUnit unit) { return null; }
        @Override public ConnectionResult getConnectionResult(Api<?> api) { return null; }
        @Override public PendingResult<Status> clearDefaultAccountAndReconnect() { return null; }
        @Override public void connect() { }
        @Override public void disconnect() { }
        @Override public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) { }
        @Override public void reconnect() { }
        @Override public void registerConnectionCallbacks(ConnectionCallbacks callbacks) { }
        @Override public void registerConnectionFailedListener(OnConnectionFailedListener listener) { }
        @Override public void stopAutoManage(FragmentActivity activity) { }
        @Override public void unregisterConnectionCallbacks(ConnectionCallbacks callbacks) { }
        @Override public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) { }
        @Override public boolean hasConnectedApi(Api<?> api) { return false; }
        @Override public boolean isConnected() { return false; }
        @Override public boolean isConnecting() { return false; }
        @Override public boolean isConnectionCallbacksRegistered(ConnectionCallbacks callbacks) { return false; }
        @Override public boolean isConnectionFailedListenerRegistered(OnConnectionFailedListener listener) { return false; }
    }

    @Test
    public void requestCallRegistersTheCallbackAndCompletesWithTheServiceStatus() throws Exception {
        List<Location> delivered = new ArrayList<>();
        LocationCallback callback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                delivered.addAll(result.getLocations());
            }
        };
        LocationRequest request = new LocationRequest.Builder(Priority.PRIORITY_BALANCED_POWER_ACCURACY, 10000).build();
        LocationRequestCall call = new LocationRequestCall(Looper.getMainLooper(), new IdleClient(), request, callback);
        List<ListenerHolder> holders = new ArrayList<>();
        call.run(new LocationClient() {
            @Override
            public void checkLocationSettings(LocationSettingsRequest settings, BaseImplementation.ResultHolder holder, String tag) {
            }

            @Override
            public void requestUpdates(zzdd wrapped, ListenerHolder listener, StatusCallback statusCallback) throws RemoteException {
                holders.add(listener);
                statusCallback.onStatusResult(Status.RESULT_SUCCESS);
            }
        });
        assertTrue(call.isReady());
        assertEquals(1, holders.size());
        Location location = new Location("fused");
        location.setLatitude(1.5);
        holders.get(0).notifyListener(new LocationCallbackNotifier(null, LocationResult.create(Collections.singletonList(location))));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, delivered.size());
    }

    /** The maps module's camera update factory: under its own interface name it answers code 9 with what it read. */
    static final class CameraModule extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            data.enforceInterface("com.example.maps.ICameraUpdateFactoryDelegate");
            if (code != 9) {
                return false;
            }
            LatLng target = data.readTypedObject(LatLng.CREATOR);
            float zoom = data.readFloat();
            reply.writeNoException();
            reply.writeStrongBinder(ObjectWrapper.wrap(target + " @" + zoom).asBinder());
            return true;
        }
    }

    @Test
    public void cameraUpdateIsRefusedByTheMapsModuleForTheProxysHiddenInterfaceName() {
        CameraUpdateFactory.zza(new CameraUpdateFactoryProxy(new CameraModule()));
        // The module checks its own interface name; the proxy writes a hidden literal there
        // (CameraUpdateFactoryProxy.java:22), so the update is refused.
        try {
            CameraUpdateFactory.newLatLngZoom(new LatLng(40.0, -3.5), 12f);
            org.junit.Assert.fail("the module took a call under another interface name");
        } catch (SecurityException expected) {
        }
    }
}
