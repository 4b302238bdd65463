package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.net.wifi.ScanResult;
import android.util.Base64;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;
import com.huawei.location.activity.RiemannSoftArService;
import com.huawei.location.base.activity.callback.ARCallback;
import com.huawei.location.nlp.network.request.wifi.WifiInfo;
import com.huawei.riemann.gnsslocation.core.bean.eph.GpsNav;
import com.sun.net.httpserver.HttpServer;
import com.telnenor.security.StringDecrypter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowScanResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Jobs of the location service internals (unnamed/hms-location). */
@RunWith(RobolectricTestRunner.class)
public class HmsLocationTest {

    /**
     * The app context as the location code sees it: service and permission names reach that code
     * hidden (README, "Hidden strings"), so this test context answers any service name the platform
     * does not know with the location manager and grants every permission.
     */
    static class LocationContext extends ContextWrapper {
        LocationContext(Context base) {
            super(base);
        }

        @Override
        public Object getSystemService(String name) {
            Object service = super.getSystemService(name);
            return service != null ? service : super.getSystemService(Context.LOCATION_SERVICE);
        }

        @Override
        public int checkPermission(String permission, int pid, int uid) {
            return PackageManager.PERMISSION_GRANTED;
        }

        @Override
        public Context getApplicationContext() {
            return this;
        }
    }

    private HttpServer server;

    @Before
    public void setUp() {
        AppContext.init(new LocationContext(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        System.clearProperty(FileDownloader.SERVER_URL_KEY);
    }

    @Test
    public void parsesEphemerisRecordsAndScalesTheirFields() throws Exception {
        JSONArray records = new JSONArray("[{\"" + StringDecrypter.decrypt("uzp") + "\":100,\""
                + StringDecrypter.decrypt("t|u") + "\":4,\"" + StringDecrypter.decrypt("uzq") + "\":2300},{}]");
        GpsNav[] navs = new EphemerisJsonParser().parseGpsEphemerides(records);
        assertEquals(2, navs.length);
        assertEquals(1600, navs[0].getToe());
        assertEquals(5, navs[0].getSvid());
        assertEquals(2300, navs[0].getWeekNumber());
        assertEquals(1, navs[1].getSvid());
    }

    @Test
    public void requestedLocationUpdatesReachTheListener() throws Exception {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        String provider = StringDecrypter.decrypt("}sw");
        Shadows.shadowOf(manager).setProviderEnabled(provider, true);
        CountDownLatch received = new CountDownLatch(1);
        Location[] got = new Location[1];
        LocationListener listener = location -> {
            got[0] = location;
            received.countDown();
        };
        LocationUpdateManager2 updates = new LocationUpdateManager2();
        updates.requestLocationUpdates(new RequestLocationUpdatesRequest("tid-1", "com.example",
                new LocationRequest().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(1000)), listener);

        Location location = new Location(provider);
        location.setLatitude(52.52);
        location.setLongitude(13.40);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Shadows.shadowOf(manager).simulateLocation(location);
        Shadows.shadowOf(updates.handlerThread.getLooper()).idle();
        assertTrue(received.await(10, TimeUnit.SECONDS));
        assertEquals(52.52, got[0].getLatitude(), 1e-9);

        updates.removeLocationUpdates(listener);
        updates.handlerThread.quit();
    }

    @Test
    public void locationRequestGoesThroughTheDispatchLayerToItsListener() throws Exception {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        String provider = StringDecrypter.decrypt("}sw");
        Shadows.shadowOf(manager).setProviderEnabled(provider, true);
        CountDownLatch started = new CountDownLatch(1);
        CountDownLatch answered = new CountDownLatch(1);
        Location[] got = new Location[1];
        RouterListener listener = new RouterListener() {
            @Override
            public void onStart() {
                started.countDown();
            }

            @Override
            public void onResponse(com.huawei.location.router.RouterResponse routerResponse) {
                got[0] = routerResponse.getResult().getLocation();
                answered.countDown();
            }
        };
        LocationRequestEvent event = new LocationRequestEvent("request-1", provider, 1000,
                new RequestLocationUpdatesRequest("tid-2", "com.example", new LocationRequest().setPriority(200).setInterval(1000)));
        LocationHelper2.getInstance().requestUpdates(event, listener);
        assertTrue(started.await(1, TimeUnit.SECONDS));
        assertTrue(RequestRegistry.getInstance().hasRequest("request-1"));

        Location location = new Location(provider);
        location.setLatitude(-22.9068);
        location.setLongitude(-43.1729);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Shadows.shadowOf(manager).simulateLocation(location);
        Shadows.shadowOf(LocationUpdateManager2.getInstance().handlerThread.getLooper()).idle();
        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertEquals(-22.9068, got[0].getLatitude(), 1e-9);
        assertEquals(-43.1729, got[0].getLongitude(), 1e-9);

        LocationHelper2.getInstance().removeRequestById("request-1");
        assertFalse(RequestRegistry.getInstance().hasRequest("request-1"));
        try {
            LocationHelper2.getInstance().removeRequestById("request-1");
            fail("removed twice");
        } catch (ModelException expected) {
        }
        LocationUpdateManager2.getInstance().handlerThread.quit();
    }

    @Test
    public void takesACellAndWifiSnapshotForTheNetworkLocationRequest() {
        CellSnapshot snapshot = new CellSnapshot();
        boolean filled = snapshot.fillFrom(new ScanEntry(CellInfoLteBuilder.newBuilder()
                .setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("262").setMnc("01").setTac(4711)
                        .setCi(123456).setPci(17).setEarfcn(6300).build())
                .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().build())
                .build(), 0L));
        assertTrue(filled);
        JsonObject json = new Gson().toJsonTree(snapshot).getAsJsonObject();
        assertEquals(262, json.get("MCC").getAsInt());
        assertEquals(1, json.get("MNC").getAsInt());
        assertEquals(4711, json.get("LAC").getAsInt());
        assertEquals(123456, json.get("CELLID").getAsLong());
        assertEquals(3, json.get("RAT").getAsInt());
        assertEquals(6300, json.get("CHANNELNUM").getAsInt());
        assertEquals(17, json.get("PHYSICAL_IDENTITY").getAsInt());

        // Wi-Fi: entries with a bad level or band are dropped; the pair's first value is the newest
        // scan time in milliseconds. (The BSSID separator reaches the parser hidden, so the test's
        // BSSIDs are plain hex.)
        ScanResult good = ShadowScanResult.newInstance("home", "a0b1c2d3e4f5", "", -60, 2437);
        good.timestamp = 5_000_000L;
        ScanResult weak = ShadowScanResult.newInstance("far", "a0b1c2d3e4f6", "", -130, 2437);
        weak.timestamp = 6_000_000L;
        ScanResult offBand = ShadowScanResult.newInstance("odd", "a0b1c2d3e4f7", "", -50, 3600);
        offBand.timestamp = 7_000_000L;
        Pair<Long, List<WifiInfo>> wifi = new CellWifiScanner(() -> { }).parseWifiScanResults(Arrays.asList(good, weak, offBand));
        assertEquals(Long.valueOf(5000L), wifi.first);
        assertEquals(1, wifi.second.size());
        assertEquals(0xa0b1c2d3e4f5L, wifi.second.get(0).getMac());
        assertEquals(-60, wifi.second.get(0).getRssi());
    }

    @Test
    public void aDownloadedFileIsNotKeptWhileItsHashAlgorithmNameIsHidden() throws Exception {
        byte[] content = "ephemeris-data-v2".getBytes(StandardCharsets.UTF_8);
        StringBuilder sha = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(content)) {
            sha.append(String.format("%02x", b & 0xff));
        }
        AtomicInteger served = new AtomicInteger();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(FileDownloader.FILE_INFO_PATH, exchange -> {
            byte[] body = ("{\"version\":\"2.0\",\"sha256\":\"" + sha + "\",\"url\":\"/files/"
                    + exchange.getRequestURI().getQuery().replaceAll(".*fileName=", "") + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/files/", exchange -> {
            served.incrementAndGet();
            exchange.sendResponseHeaders(200, content.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(content);
            }
        });
        server.start();
        System.setProperty(FileDownloader.SERVER_URL_KEY, "http://127.0.0.1:" + server.getAddress().getPort());

        File directory = new File(RuntimeEnvironment.getApplication().getFilesDir(), "download");
        DownloadTaskManager task = new DownloadTaskManager("ephemeris", "gnss", "eph.bin", directory.getPath(), true);
        task.start();
        // The file is fetched, but FileHashUtil hashes under its hidden algorithm name, which
        // MessageDigest doesn't know: no hash, so the file is dropped and no version is kept.
        assertTrue(waitFor(() -> !ShadowLog.getLogsForTag("DownloadTaskManager").isEmpty()
                && !new File(directory, "eph.bin").exists()));
        assertEquals(1, served.get());
        assertFalse(ShadowLog.getLogsForTag(FileHashUtil.TAG).isEmpty());
        assertEquals("", DownloadTaskManager.getLocalVersion(task));
    }

    @Test
    public void activityUpdatesGoToTheRecognitionEngineWithADefaultInterval() {
        ARCallback callback = new ARCallback() {
        };
        ActivityRecognitionClient.getInstance().requestActivityUpdates(0, callback);
        assertEquals(Long.valueOf(30000L), RiemannSoftArService.getInstance().getDetectionInterval(callback));
        ActivityRecognitionClient.getInstance().removeActivityUpdates(callback);
        assertEquals(null, RiemannSoftArService.getInstance().getDetectionInterval(callback));
    }

    @Test
    public void signingCredentialsAreEncodedAndAFullKeyNeedsTheSignature() throws Exception {
        String encoded = new RequestSigner.SignedParams("app-1", "user-7", "sig-x").toString();
        JSONObject params = new JSONObject(new String(Base64.decode(encoded, Base64.URL_SAFE), StandardCharsets.UTF_8));
        List<Object> values = new ArrayList<>();
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            values.add(params.get(keys.next()));
        }
        assertEquals(Arrays.asList("app-1", "user-7", "sig-x"), values);

        RequestSigner signer = new RequestSigner();
        signer.appId = "app-1";
        signer.userId = "user-7";
        assertTrue(signer.getBaseKey().startsWith("app-1"));
        try {
            signer.getFullKey();
            fail("a full key without a signature");
        } catch (CredentialException e) {
            assertEquals(2001, e.getErrorCode().code);
        }
        signer.signature = "sig-x";
        assertTrue(signer.getFullKey().endsWith("sig-x"));
    }

    @Test(timeout = 15000)
    public void signingIsRefusedWhileTheTrustedServiceCantBeReached() {
        CredentialRequest request = new CredentialRequest("POST", "https://127.0.0.1/v1/loc?b=2&a=1", "{}", "location", "", "");
        try {
            new CredentialManager2().getSignedUrl(request);
            fail("signed without a credential");
        } catch (CredentialException e) {
            assertEquals(105, e.getErrorCode().code);
        }
    }

    @Test(timeout = 15000)
    public void signedHeaderIsRefusedWhileTheCredentialServiceCantBeReached() throws Exception {
        CredentialRequest request = new CredentialRequest("POST", "https://127.0.0.1/v1/loc?b=2&a=1", "{}", "location", "", "");
        try {
            new CredentialManager().getSignedHeader(RuntimeEnvironment.getApplication(), request);
            fail("signed without a credential");
        } catch (ErrorCodeException e) {
            assertEquals(41, e.errorCode);
        }
    }

    @Test
    public void logArchivePartsGoToTheCollectorInOrderWithTheirHeaders() throws Exception {
        byte[] archive = new byte[20000];
        for (int i = 0; i < archive.length; i++) {
            archive[i] = (byte) (i * 31);
        }
        ByteArrayOutputStream received = new ByteArrayOutputStream();
        List<String> tokens = new ArrayList<>();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/parts/", exchange -> {
            int status = 404;
            if ("PUT".equals(exchange.getRequestMethod())) {
                received.write(exchange.getRequestBody().readAllBytes());
                tokens.add(exchange.getRequestHeaders().getFirst("X-Part-Token"));
                status = 200;
            }
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "log.zip");
        Files.write(file.toPath(), archive);

        List<UploadPlan.FileEntry> parts = new ArrayList<>();
        parts.add(new UploadPlan.FileEntry(base + "/parts/0", 12000, Collections.singletonMap("X-Part-Token", "t0")));
        parts.add(new UploadPlan.FileEntry(base + "/parts/1", 8000, Collections.singletonMap("X-Part-Token", "t1")));
        assertTrue(new FileCopier().copyFiles(parts, file.getPath()));
        assertTrue(Arrays.equals(archive, received.toByteArray()));
        assertEquals(Arrays.asList("t0", "t1"), tokens);

        parts.set(1, new UploadPlan.FileEntry(base + "/missing", 8000, Collections.emptyMap()));
        assertFalse(new FileCopier().copyFiles(parts, file.getPath()));
    }

    interface Condition {
        boolean holds();
    }

    private static boolean waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
