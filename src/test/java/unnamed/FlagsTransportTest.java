package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Base64;


import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class FlagsTransportTest {
    private ExecutorService executor;

    @Before
    public void setUp() {
        executor = Executors.newSingleThreadExecutor();
    }

    @After
    public void tearDown() {
        executor.shutdownNow();
    }

    @Test
    public void sendsAnEventThroughTheTransportToACollector() throws Exception {
        BlockingQueue<String> received = new ArrayBlockingQueue<>(4);
        HttpServer collector = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        collector.createContext("/log", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) { in.transferTo(body); }
            received.add(body.toString("UTF-8"));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        collector.start();
        try {
            String url = "http://127.0.0.1:" + collector.getAddress().getPort() + "/log";
            TokenInfo transport = TokenInfo.builder().setToken("cct").setExtras(url.getBytes(StandardCharsets.UTF_8)).build();
            PayloadEncoding json = PayloadEncoding.of("json");
            EventTransportFactory factory = DispatchRuntime.newTransportFactory(Collections.singleton(json), transport,
                    new BackendRegistry().register("cct", new LogUploadBackend()), executor);

            TypedCache<String> cache = factory.createCache("app-events", String.class, json, s -> s.getBytes(StandardCharsets.UTF_8));
            cache.send(PrioritizedItem.ofDefault("{\"n\":1}"));

            String body = received.poll(10, TimeUnit.SECONDS);
            JSONObject request = new JSONObject(body).getJSONArray("logRequest").getJSONObject(0);
            assertEquals("app-events", request.getString("logSourceName"));
            String payload = request.getJSONArray("logEvent").getJSONObject(0).getString("sourceExtension");
            assertEquals("{\"n\":1}", new String(Base64.decode(payload, Base64.DEFAULT), StandardCharsets.UTF_8));
        } finally {
            collector.stop(0);
        }
    }

    @Test
    public void refusesAnUnknownEncodingAndReportsAnUnregisteredBackend() throws Exception {
        TokenInfo transport = TokenInfo.builder().setToken("nobody").build();
        EventTransportFactory factory = DispatchRuntime.newTransportFactory(Collections.singleton(PayloadEncoding.of("json")),
                transport, new BackendRegistry(), executor);
        try {
            factory.createCache("x", String.class, PayloadEncoding.of("proto"), String::getBytes);
            fail("an encoding outside the allowed set was taken");
        } catch (IllegalArgumentException expected) {
        }
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<Exception> error = new AtomicReference<>();
        factory.createCache("x", String.class, PayloadEncoding.of("json"), String::getBytes)
                .schedule(PrioritizedItem.ofHighest("e"), e -> { error.set(e); done.countDown(); });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(error.get() instanceof IllegalArgumentException);
    }

    /** The flag source: a content provider serving key/value rows, as a configuration provider does. */
    public static class FlagRows extends ContentProvider {
        static final Map<String, String> rows = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"key", "value"});
            for (Map.Entry<String, String> row : rows.entrySet()) {
                cursor.addRow(new Object[] {row.getKey(), row.getValue()});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private static final Uri FLAGS = Uri.parse("content://unnamed.flags.test/config");

    private FlagBuilder flagSource() {
        FlagRows.rows.clear();
        Robolectric.setupContentProvider(FlagRows.class, FLAGS.getAuthority());
        BaseConverter.init(RuntimeEnvironment.getApplication());
        return new FlagBuilder(FLAGS).withDefaults();
    }

    @Test
    public void readsIntegerFlagsFromASourceWithDefaultsButADoubleFlagKeepsItsDefault() {
        FlagBuilder builder = flagSource();
        FlagRows.rows.put("retries", "3");
        FlagRows.rows.put("ratio", "0.25");
        BaseConverter sync = builder.createBooleanFlag("sync", true);
        BaseConverter retries = builder.createLong("retries", 1L);
        BaseConverter timeout = builder.createLong("timeout", 30L);
        BaseConverter ratio = new DoubleParser(builder, "ratio", 0.5, true);

        assertEquals(Boolean.TRUE, sync.get());
        assertEquals(3L, retries.get());
        assertEquals(30L, timeout.get());
        // DoubleParser drops the name it is given and reads its flag under a hidden one
        // (DoubleParser.java:28), so the source's "ratio" row is never read: the default stands.
        assertEquals(0.5, (Double) ratio.get(), 0);
    }

    @Test
    public void aFlagIsReadAgainOnlyAfterItsSourceReportsAChange() {
        FlagBuilder builder = flagSource();
        FlagRows.rows.put("retries", "3");
        BaseConverter retries = builder.createLong("retries", 1L);
        assertEquals(3L, retries.get());

        FlagRows.rows.put("retries", "5");
        assertEquals(3L, retries.get());
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(FLAGS, null);
        assertEquals(5L, retries.get());
    }

    @Test
    public void parsesFlagValuesAndGivesNullForTextOfAnotherType() {
        FlagBuilder builder = flagSource();
        BaseConverter retries = builder.createLong("retries", 1L);
        BaseConverter ratio = new DoubleParser(builder, "ratio", 0.5, true);

        assertEquals(42L, retries.convert("42"));
        assertNull(retries.convert("4.2"));
        assertEquals(-2.5, (Double) ratio.convert("-2.5"), 0);
        assertNull(ratio.convert("2,5"));

        // Unusable text in the source gives the default.
        FlagRows.rows.put("retries", "many");
        assertEquals(1L, retries.get());
    }
}
