package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.util.Base64;


import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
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
}
