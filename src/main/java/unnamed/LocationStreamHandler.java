/*
 * Streams location updates to Flutter through an event channel that attach registers this handler
 * on and detach removes. When the Dart side subscribes, onListen checks permissions and then takes
 * one of two paths: with settings parameters in the arguments it hands the sink to the location
 * service, and otherwise it builds a request through the position manager and forwards each
 * position or error to the sink. The request field holds the live position-manager subscription.
 * stopListening ends it on cancel, on detach, or when the activity goes away. attach must run
 * before a subscription so that context is set, and a location service must be set, or onListen
 * logs and sends nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.baseflow.geolocator.GeolocatorLocationService;
import com.fenrevan.mename.AppLog;
import com.telnenor.security.StringDecrypter;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;

import java.util.Map;

/**
 * Streams location updates over a Flutter event channel.
 */
public class LocationStreamHandler implements EventChannel.StreamHandler {
  public GeolocationManager positionManager;
  public final PermissionHelper permissions;

  /**
   * Non-null only while a position-manager stream runs; stopListening stops it through this value
   * and then clears it.
   */
  public PurchaseLauncher request;
  public GeolocatorLocationService locationService;
  public Context context;
  public Activity activity;
  public EventChannel channel;

  public LocationStreamHandler(PermissionHelper permissions) {
    this.permissions = permissions;
    this.positionManager = new GeolocationManager();
  }

  /**
   * Called from onCancel, detach and setActivity; it may run repeatedly, since each step checks
   * for null and request is cleared after stopping.
   */
  public final void stopListening() {
    AppLog.log(StringDecrypter.decrypt("~{r\u007f{"),
        StringDecrypter.decrypt("~~w\u007fs"));

    if (locationService != null) {
      locationService.l();
      locationService.d();
    }
    if (request != null && positionManager != null) {
      positionManager.stopUpdates(request);
      request = null;
    }
  }

  public void setActivity(Activity activity) {
    // A stream started through the position manager was given the old activity, so losing the
    // activity stops its updates first.
    if (activity == null && request != null && channel != null) {
      this.stopListening();
    }
    this.activity = activity;
  }

  /**
   * Attaching again first detaches the old channel, which also stops any running stream, so only
   * one channel routes to this handler at a time.
   */
  public void attach(Context context, BinaryMessenger messenger) {
    if (channel != null) {
      AppLog.log(StringDecrypter.decrypt("~{r\u007f{"),
          StringDecrypter.decrypt("}sp|z"));
      this.detach();
    }

    channel = new EventChannel(messenger, StringDecrypter.decrypt("~~w\u007fr"));
    channel.setStreamHandler(this);
    this.context = context;
  }

  public void detach() {
    if (channel == null) {
      AppLog.log(StringDecrypter.decrypt("~{r\u007f{"),
          StringDecrypter.decrypt("\u007f~v~"));
      return;
    }

    this.stopListening();
    // Once unregistered, the channel no longer sends listen or cancel calls here.
    channel.setStreamHandler(null);
    channel = null;
  }

  @Override
  public void onListen(Object arguments, EventChannel.EventSink eventSink) {
    // Permission failures go to the sink as an error with the error's name and description, and no
    // updates start; missing permission definitions arrive as an exception rather than a false
    // result.
    try {
      if (!permissions.checkPermissions(context)) {
        PermissionError error = PermissionError.permissionDenied;
        eventSink.error(error.toString(), error.toDescription(), null);
        return;
      }
    } catch (PermissionDefinitionException e) {
      PermissionError error = PermissionError.permissionDefinitionsNotFound;
      eventSink.error(error.toString(), error.toDescription(), null);
      return;
    }

    // Checked after permissions, so without a location service the listener gets neither an error
    // nor events, only this log entry.
    if (locationService == null) {
      AppLog.log(StringDecrypter.decrypt("~{r\u007f{"),
          StringDecrypter.decrypt("~~wx{"));
      return;
    }

    // Stays false when the arguments are null or lack the key; a present value is cast to Boolean
    // and unboxed, so a non-Boolean value throws ClassCastException.
    boolean forceAndroidLocationManager = false;
    if (arguments != null
        && ((Map) arguments).get(StringDecrypter.decrypt("}|q~\u007f")) != null) {
      forceAndroidLocationManager =
          (Boolean) ((Map) arguments).get(StringDecrypter.decrypt("}|q~\u007f"));
    }

    LocationOptions locationOptions = LocationOptions.fromMap((Map) arguments);
    // Settings parameters come from a nested map under one key; null arguments leave them null,
    // which selects the position-manager path below.
    LocationSettingsParams locationSettingsParams =
        (arguments != null)
            ? LocationSettingsParams.fromMap(
                (Map) ((Map) arguments).get(StringDecrypter.decrypt("~~wxz")))
            : null;

    if (locationSettingsParams != null) {
      AppLog.log(StringDecrypter.decrypt("~{r\u007f{"),
          StringDecrypter.decrypt("~~wxy"));
      // This path leaves request null, so only the service branch of stopListening applies to it.
      locationService.k(forceAndroidLocationManager, locationOptions, eventSink);
      locationService.e(locationSettingsParams);
    } else {
      AppLog.log(StringDecrypter.decrypt("~{r\u007f{"),
          StringDecrypter.decrypt("~~wxx"));
      // Boolean.TRUE.equals boxes the primitive flag and returns it unchanged; storing the request
      // lets stopListening and setActivity stop this stream later.
      request =
          positionManager.createRequest(
              context, Boolean.TRUE.equals(forceAndroidLocationManager), locationOptions);
      // Each position reaches the sink as a map built by LocationMapper, and each error as an
      // error event; the activity passed may be null.
      positionManager.startUpdates(
          request,
          activity,
          location -> sendPosition(eventSink, location),
          error -> sendError(eventSink, error));
    }
  }

  public static void sendPosition(EventChannel.EventSink eventSink, Location location) {
    eventSink.success(LocationMapper.toMap(location));
  }

  public static void sendError(EventChannel.EventSink events, PermissionError errorCode) {
    events.error(errorCode.toString(), errorCode.toDescription(), null);
  }

  public void setLocationService(GeolocatorLocationService locationService) {
    this.locationService = locationService;
  }

  /**
   * Flutter calls this when the Dart side cancels its subscription, and it ends whichever path
   * onListen started.
   */
  @Override
  public void onCancel(Object arguments) {
    this.stopListening();
  }
}
