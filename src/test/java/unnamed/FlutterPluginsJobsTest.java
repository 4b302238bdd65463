package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Plugins answer method calls sent on their channels; the test plays the Dart side. */
@RunWith(RobolectricTestRunner.class)
public class FlutterPluginsJobsTest {

    /** The Dart side's end of a call: keeps every answer. */
    static class Answers implements MethodChannel.Result {
        final List<Object> values = new ArrayList<>();

        @Override
        public void success(Object result) {
            values.add(result);
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            values.add("error:" + errorCode);
        }

        @Override
        public void notImplemented() {
            values.add("notImplemented");
        }
    }

    final Context context = RuntimeEnvironment.getApplication();
    final DartExecutor dart = new DartExecutor();
    final FlutterPlugin.FlutterPluginBinding binding = new FlutterPlugin.FlutterPluginBinding(context, dart);

    private static String name(String hidden) {
        return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n(hidden);
    }

    private Answers call(String channel, String method, Object arguments) {
        Answers answers = new Answers();
        dart.send(channel, new MethodCall(method, arguments), answers);
        return answers;
    }

    @Test
    public void connectivityPluginAnswersNoneAtItsHiddenServiceName() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        Shadows.shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);

        ConnectivityPlugin plugin = new ConnectivityPlugin();
        plugin.onAttachedToEngine(binding);
        // Blocked at ConnectivityPlugin.java:28: the system finds no service under the hidden
        // name, so on a Wi-Fi network both channels still answer "none".
        assertEquals(List.of("none"), call(name("{|t|"), "check", null).values);
        assertEquals(List.of("none"), call(name("{|t}"), "listen", null).values);
        plugin.onDetachedFromEngine(binding);
        assertEquals(List.of("notImplemented"), call(name("{|t|"), "check", null).values);

        // Handed the service by a caller, the receiver and stream handler tell Wi-Fi and stream a change.
        ConnectivityReceiver receiver = new ConnectivityReceiver(cm);
        new MethodChannel(dart, "net").setMethodCallHandler(new MethodHandler(receiver));
        assertEquals(List.of("wifi"), call("net", "check", null).values);
        NetworkStreamHandler streamHandler = new NetworkStreamHandler(context, receiver);
        new io.flutter.plugin.common.EventChannel(dart, "net/status").setStreamHandler(streamHandler);
        Answers events = call("net/status", "listen", null);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), null);
        context.sendBroadcast(new android.content.Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(List.of("wifi", "none"), events.values);
    }

    @Test
    public void methodPluginAppliesQueriesAndClears() {
        FlutterMethodPlugin plugin = new FlutterMethodPlugin();
        plugin.onAttachedToEngine(binding);
        String channel = name("xxut");
        Map<String, Object> args = new HashMap<>();
        args.put(name("\u007fys\u007f"), "30");
        assertEquals(1, call(channel, name("xxuu"), args).values.size());
        assertEquals(List.of(30), call(channel, name("xxz}"), null).values);
        call(channel, name("xxz|"), null);
        assertNull(call(channel, name("xxz}"), null).values.get(0));
        assertEquals(List.of("notImplemented"), call(channel, "other", null).values);
    }

    @Test
    public void contentPluginLooksUpAppLabels() {
        MethodChannelPlugin plugin = new MethodChannelPlugin();
        plugin.onAttachedToEngine(binding);
        Map<String, Object> args = new HashMap<>();
        args.put("packageName", context.getPackageName());
        Answers label = call(name("\u007f{wt"), "getApplicationLabel", args);
        assertEquals(List.of(String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()))), label.values);
        args.put("packageName", "no.such.app");
        assertEquals(java.util.Collections.singletonList(null), call(name("\u007f{wt"), "getApplicationLabel", args).values);
    }

    @Test
    public void sqlHelperRunsItsQueriesOnSqlite() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        try {
            db.execSQL(new SqlQuery("CREATE TABLE item (id INTEGER, name TEXT, data BLOB)", null).getSql());
            SqlQuery insert = new SqlQuery("INSERT INTO item (id, name, data) VALUES (?, ?, ?)",
                    new ArrayList<>(Arrays.asList(7, "seven", Arrays.asList(1, 2, 255))));
            db.execSQL(insert.getSql(), insert.getArgArray());

            // Integer arguments are written into the SQL; the others stay as parameters.
            SqlQuery select = new SqlQuery("SELECT name, data FROM item WHERE id = ? AND name = ?",
                    new ArrayList<>(Arrays.asList(7, "seven"))).bind();
            assertEquals("SELECT name, data FROM item WHERE id = 7 AND name = ?", select.getSql());
            try (Cursor cursor = db.rawQuery(select.getSql(), select.getStringArgs())) {
                assertEquals(1, cursor.getCount());
                cursor.moveToFirst();
                assertEquals("seven", cursor.getString(0));
                org.junit.Assert.assertArrayEquals(new byte[] {1, 2, -1}, cursor.getBlob(1));
            }
            // A numbered placeholder leaves the query as it is.
            SqlQuery numbered = new SqlQuery("SELECT * FROM item WHERE id = ?1", new ArrayList<>(Arrays.asList(7)));
            assertEquals(numbered, numbered.bind());
        } finally {
            db.close();
        }
    }

    @Test
    public void scannerViewAnswersItsChannelAndReportsAScannedCode() throws Exception {
        ScannerPlatformView view = new ScannerPlatformView(dart, context, null, null, 5, new HashMap<>());
        String channel = name("~yux{") + 5;
        call(channel, name("}}ty"), null);
        android.hardware.Camera camera = view.scannerView.camera;
        org.junit.Assert.assertNotNull(camera);
        call(channel, name("~yuxx"), null);
        assertEquals(android.hardware.Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());

        // The Dart side of the view's channel takes the scanned code.
        List<Object> scanned = new ArrayList<>();
        new MethodChannel(dart, channel).setMethodCallHandler((c, r) -> scanned.add(c.method + "=" + c.arguments));
        android.hardware.Camera.Size size = camera.getParameters().getPreviewSize();
        com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter()
                .encode("umisc-42", com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    frame[(y + 20) * size.width + x + 20] = 0;
                }
            }
        }
        org.robolectric.Shadows.shadowOf(camera).invokePreviewCallback(frame);
        assertEquals(List.of(name("~yuxz") + "=umisc-42"), scanned);
        view.dispose();
        assertNull(view.scannerView.camera);
    }

    @Test
    public void settingsLauncherIsRefusedAtItsHiddenActionAndAnswersFalse() {
        // The system starts only screens that answer an intent; none answers the launcher's
        // hidden action (SettingsIntentLauncher.java:27), so the Dart side gets false.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Answers answers = new Answers();
        new SettingsIntentLauncher().openAppSettings(context, new MethodChannelSettingsCallback(answers), (code, description) -> answers.values.add("error"));
        assertEquals(List.of(false), answers.values);
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Answers withoutContext = new Answers();
        new SettingsIntentLauncher().openAppSettings(null, new MethodChannelSettingsCallback(withoutContext), (code, description) -> withoutContext.values.add("error"));
        assertEquals(List.of("error"), withoutContext.values);
    }
}
