// Stand-in for the geolocator plugin's foreground location service (com.baseflow, not served),
// under the short method names the app's code calls: k starts position updates into an event
// sink, l stops them, e shows the foreground notification, d takes it away. The work is handed
// to the app's own location client and notification helper.
package com.baseflow.geolocator;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationManagerCompat;

import io.flutter.plugin.common.EventChannel;
import unnamed.*;

public class GeolocatorLocationService extends Service {
    public static final int NOTIFICATION_ID = 75415;
    public static final String CHANNEL_ID = "geolocator_channel_01";

    private final GeolocationManager locationClient = new GeolocationManager();
    private Context context;
    private PurchaseLauncher request;
    private NotificationHelper notificationHelper;

    public GeolocatorLocationService() {
    }

    public GeolocatorLocationService(Context context) {
        this.context = context;
    }

    private Context context() {
        return context != null ? context : this;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Starts position updates into the sink. */
    public void k(boolean forceLocationManager, LocationOptions options, EventChannel.EventSink events) {
        l();
        request = locationClient.createRequest(context(), forceLocationManager, options);
        locationClient.startUpdates(request, null,
                location -> events.success(LocationMapper.toMap(location)),
                error -> events.error(error.toString(), error.toDescription(), null));
    }

    /** Stops position updates. */
    public void l() {
        if (request != null) {
            locationClient.stopUpdates(request);
            request = null;
        }
    }

    /** Shows the foreground notification. */
    public void e(LocationSettingsParams params) {
        if (notificationHelper == null) {
            notificationHelper = new NotificationHelper(context(), CHANNEL_ID, NOTIFICATION_ID, params);
            notificationHelper.createNotificationChannel(params.getTitle());
        } else {
            notificationHelper.updateContent(params, false);
        }
        Notification notification = notificationHelper.buildNotification();
        NotificationManagerCompat.from(context()).notify(NOTIFICATION_ID, notification);
    }

    /** Takes the foreground notification away. */
    public void d() {
        if (notificationHelper != null) {
            NotificationManagerCompat.from(context()).cancel(NOTIFICATION_ID);
            notificationHelper = null;
        }
    }
}
