package unnamed;

import android.os.Build;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Sends stored events as one JSON LogRequest (one ClientLogRequest per transport name) by HTTP POST
 * to the URL that the transport's extras hold (UTF-8). A transport with no extras has nowhere to
 * send to, and its events stay stored.
 */
public final class LogUploadBackend implements RequestProcessor {
    public static final Logger LOGGER = Logger.getLogger(LogUploadBackend.class.getName());
    public static final String SDK_VERSION = "sdk-version";

    @Override
    public TransportEvent prepare(TransportEvent event) {
        return event.withMetadata(SDK_VERSION, String.valueOf(Build.VERSION.SDK_INT));
    }

    @Override
    public boolean send(TokenInfo transport, List<TransportEvent> events) {
        if (!transport.hasExtras()) {
            LOGGER.warning("Transport " + transport.getToken() + " names no upload URL");
            return false;
        }
        Map<String, List<LogEvent>> bySource = new LinkedHashMap<>();
        for (TransportEvent event : events) {
            List<LogEvent> list = bySource.get(event.name);
            if (list == null) {
                list = new ArrayList<>();
                bySource.put(event.name, list);
            }
            list.add(new LogEvent(event.eventMillis, event.code, event.payload));
        }
        long now = System.currentTimeMillis();
        List<ClientLogRequest> requests = new ArrayList<>();
        for (Map.Entry<String, List<LogEvent>> entry : bySource.entrySet()) {
            requests.add(new ClientLogRequest(now, entry.getKey(), entry.getValue()));
        }
        try {
            URL url = new URL(new String(transport.getExtras(), StandardCharsets.UTF_8));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(40000);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream();
                     Writer writer = new OutputStreamWriter(out, StandardCharsets.UTF_8)) {
                    LogRequest.createEncoder().encode(LogRequest.of(requests), writer);
                }
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    LOGGER.warning("Upload refused with HTTP " + code);
                    return false;
                }
                return true;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            LOGGER.warning("Upload failed: " + e);
            return false;
        }
    }
}
