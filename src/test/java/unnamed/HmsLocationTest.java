package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.net.wifi.ScanResult;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesRequest;
import com.huawei.location.activity.RiemannSoftArService;
import com.huawei.location.base.activity.callback.ARCallback;
import com.huawei.riemann.gnsslocation.core.bean.eph.GpsNav;
import com.sun.net.httpserver.HttpServer;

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
import org.robolectric.shadows.CellIdentityNrBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellInfoNrBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.CellSignalStrengthNrBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowScanResult;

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

    private HttpServer server;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        System.clearProperty(FileDownloader.SERVER_URL_KEY);
        System.clearProperty("location.logupload.enabled");
    }

    @Test
    public void ephemerisRecordsUnderPlainFieldNamesKeepEveryDefault() throws Exception {
        // The parser reads each field under a hidden name (EphemerisJsonParser.java:102-105), so a
        // record with plain names is read as an empty one: zeros, and svid 0 + 1.
        JSONArray records = new JSONArray("[{\"toe\":100,\"svid\":4,\"week\":2300},{}]");
        GpsNav[] navs = new EphemerisJsonParser().parseGpsEphemerides(records);
        assertEquals(2, navs.length);
        for (GpsNav nav : navs) {
            assertEquals(0, nav.getToe());
            assertEquals(1, nav.getSvid());
            assertEquals(0, nav.getWeekNumber());
        }
    }

    @Test
    public void locationRequestIsRegisteredButNoProviderIsAskedForFixes() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CountDownLatch started = new CountDownLatch(1);
        List<Location> got = Collections.synchronizedList(new ArrayList<>());
        RouterListener listener = new RouterListener() {
            @Override
            public void onStart() {
                started.countDown();
            }

            @Override
            public void onResponse(com.huawei.location.router.RouterResponse routerResponse) {
                got.add(routerResponse.getResult().getLocation());
            }
        };
        LocationRequestEvent event = new LocationRequestEvent("request-1", LocationManager.GPS_PROVIDER, 1000,
                new RequestLocationUpdatesRequest("tid-2", "com.example", new LocationRequest().setPriority(200).setInterval(1000)));
        LocationRequestRouter.getInstance().requestUpdates(event, listener);
        assertTrue(started.await(1, TimeUnit.SECONDS));
        assertTrue(RequestRegistry.getInstance().hasRequest("request-1"));

        // PlatformLocationUpdateManager checks a hidden permission name (PlatformLocationUpdateManager.java:103),
        // which no grant matches, so the request never reaches LocationManager: a fix goes nowhere.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(-22.9068);
        location.setLongitude(-43.1729);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        Shadows.shadowOf(manager).simulateLocation(location);
        Shadows.shadowOf(PlatformLocationUpdateManager.getInstance().handlerThread.getLooper()).idle();
        assertTrue(got.isEmpty());
        // The request's own listener answers with the result it is handed.
        event.getCallback().onLocationChanged(location);
        assertEquals(1, got.size());
        assertEquals(-43.1729, got.get(0).getLongitude(), 1e-9);

        // Removal takes the request out of the registry, so a second removal fails.
        LocationRequestRouter.getInstance().removeRequestById("request-1");
        assertFalse(RequestRegistry.getInstance().hasRequest("request-1"));
        try {
            LocationRequestRouter.getInstance().removeRequestById("request-1");
            fail("removed twice");
        } catch (ModelException expected) {
        }
        PlatformLocationUpdateManager.getInstance().handlerThread.quit();
    }

    @Test
    public void aFixPrunesARequestEventThatCarriesNoRequest() {
        // An event without its request fails validation, so the next fix takes it out.
        RequestRegistry.getInstance().addRequest(
                new LocationRequestEvent("request-3", LocationManager.GPS_PROVIDER, 1000, null));
        LocationRequestRouter.dispatchLocation(LocationRequestRouter.getInstance(), new com.huawei.hms.location.HwLocationResult());
        assertFalse(RequestRegistry.getInstance().hasRequest("request-3"));
    }

    @Test
    public void takesACellSnapshotButCantReadARealWifiScan() {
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

        // Wi-Fi: the parser strips the BSSID's separators by a hidden literal
        // (CellWifiScanner.java:253), so a scan of real colon-separated BSSIDs fails on the first one.
        ScanResult good = ShadowScanResult.newInstance("home", "a0:b1:c2:d3:e4:f5", "", -60, 2437);
        good.timestamp = 5_000_000L;
        try {
            new CellWifiScanner(() -> { }).parseWifiScanResults(Collections.singletonList(good));
            fail("a BSSID with separators was read");
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void anNrCellWithoutASignalReadingGivesNoSnapshot() {
        CellSnapshot snapshot = new CellSnapshot();
        boolean filled = snapshot.fillFrom(new ScanEntry(CellInfoNrBuilder.newBuilder()
                .setCellIdentity(CellIdentityNrBuilder.newBuilder().setMcc("262").setMnc("01").setTac(4711)
                        .setNci(123456789L).setPci(17).setNrarfcn(632628).build())
                .setCellSignalStrength(CellSignalStrengthNrBuilder.newBuilder().build())
                .build(), 5_000_000_000L));
        assertFalse(filled);
        JsonObject json = new Gson().toJsonTree(snapshot).getAsJsonObject();
        assertEquals(0, json.get("RAT").getAsInt());
        assertEquals(0, json.get("BOOTTIME").getAsLong());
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
            new TssCredentialManager().getSignedUrl(request);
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
    public void logUploadStopsAtTheArchiveNameWithNeitherOutcomeRecorded() throws Exception {
        System.setProperty("location.logupload.enabled", "true");
        File log = new File(RuntimeEnvironment.getApplication().getCacheDir(), "location.log");
        Files.write(log.toPath(), "12:00:01 fix 52.52,13.40\n".getBytes(StandardCharsets.UTF_8));
        LogUploader uploader = new LogUploader(RuntimeEnvironment.getApplication().getFilesDir().getPath());
        assertTrue(uploader.prepareCacheDir());
        // The archive's name takes a date pattern that is a hidden literal (LogUploader.java:388),
        // which SimpleDateFormat refuses: nothing is packed or sent, and no outcome is stored.
        try {
            uploader.packAndUpload(log.getPath());
            fail("packed under a hidden date pattern");
        } catch (IllegalArgumentException expected) {
        }
        assertEquals(0, uploader.cacheDir.list().length);
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(CacheConfig.Instance.PREFERENCES, 0).getAll().isEmpty());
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
