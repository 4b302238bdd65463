package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.baseflow.geolocator.GeolocatorLocationService;
import com.telnenor.security.StringDecrypter;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;

import unnamed.FlutterPluginsJobsTest.Answers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The location stream plugin streams positions to the Dart side, played by the test. */
@RunWith(RobolectricTestRunner.class)
public class FlutterLocationJobsTest {

    @Test
    public void positionsAreStreamedUntilCancelled() {
        Context context = RuntimeEnvironment.getApplication();
        DartExecutor dart = new DartExecutor();
        LocationStreamHandler handler = new LocationStreamHandler(new PermissionHelper());
        handler.setLocationService(new GeolocatorLocationService(context));
        handler.attach(context, dart);
        String channel = StringDecrypter.decrypt("~~w\u007fr");

        Answers denied = new Answers();
        dart.send(channel, new MethodCall("listen", null), denied);
        assertEquals(List.of("error:" + PermissionError.permissionDenied), denied.values);

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Answers events = new Answers();
        dart.send(channel, new MethodCall("listen", null), events);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(52.5);
        here.setLongitude(13.4);
        here.setTime(1000);
        Shadows.shadowOf(lm).simulateLocation(here);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(1, events.values.size());
        assertEquals(52.5, (Double) ((Map<?, ?>) events.values.get(0)).get("latitude"), 0.0);

        dart.send(channel, new MethodCall("cancel", null), new Answers());
        Shadows.shadowOf(lm).simulateLocation(here);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(1, events.values.size());
        assertTrue(handler.request == null);
    }

    @Test
    public void withNotificationSettingsTheServiceStreamsUnderAForegroundNotification() {
        Context context = RuntimeEnvironment.getApplication();
        DartExecutor dart = new DartExecutor();
        LocationStreamHandler handler = new LocationStreamHandler(new PermissionHelper());
        handler.setLocationService(new GeolocatorLocationService(context));
        handler.attach(context, dart);
        String channel = StringDecrypter.decrypt("~~w\u007fr");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        Map<String, Object> icon = new HashMap<>();
        icon.put("name", "arrow_back");
        icon.put("defType", "drawable");
        Map<String, Object> settings = new HashMap<>();
        settings.put("notificationTitle", "Tracking");
        settings.put("notificationText", "Your location is in use");
        settings.put("notificationIcon", icon);
        Map<String, Object> arguments = new HashMap<>();
        arguments.put(StringDecrypter.decrypt("~~wxz"), settings);
        Answers events = new Answers();
        dart.send(channel, new MethodCall("listen", arguments), events);

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = Shadows.shadowOf(notifications).getNotification(GeolocatorLocationService.NOTIFICATION_ID);
        assertEquals("Tracking", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your location is in use", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(context.getResources().getIdentifier("arrow_back", "drawable", context.getPackageName()),
                shown.getSmallIcon().getResId());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(48.1);
        here.setLongitude(11.6);
        Shadows.shadowOf(lm).simulateLocation(here);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(48.1, (Double) ((Map<?, ?>) events.values.get(0)).get("latitude"), 0.0);

        dart.send(channel, new MethodCall("cancel", null), new Answers());
        assertEquals(0, Shadows.shadowOf(notifications).size());
    }

    @Test
    public void afterTheActivityGoesTheStreamCanBeListenedToAgain() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> channels = new ArrayList<>();
        DartExecutor dart = new DartExecutor() {
            @Override
            public void setMessageHandler(String channel, BinaryMessageHandler handler) {
                channels.add(channel);
                super.setMessageHandler(channel, handler);
            }
        };
        LocationStreamHandler handler = new LocationStreamHandler(new PermissionHelper());
        handler.setLocationService(new GeolocatorLocationService(context));
        handler.attach(context, dart);
        String channel = channels.get(0);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        Answers first = new Answers();
        dart.send(channel, new MethodCall("listen", null), first);
        // The activity goes away (as on a rotation): its stream stops, and the Dart side
        // listens again.
        handler.setActivity(null);
        Answers again = new Answers();
        dart.send(channel, new MethodCall("listen", null), again);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(50.1);
        here.setLongitude(8.7);
        Shadows.shadowOf(lm).simulateLocation(here);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(first.values.isEmpty());
        assertEquals(1, again.values.size());
        assertEquals(50.1, (Double) ((Map<?, ?>) again.values.get(0)).get("latitude"), 0.0);
        dart.send(channel, new MethodCall("cancel", null), new Answers());
    }
}
