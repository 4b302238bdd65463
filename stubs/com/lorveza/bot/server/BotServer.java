package com.lorveza.bot.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorveza.bot.Util.Keys;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the chat bot's server, which is not served: a small HTTP server on a loopback port.
 * <ul>
 * <li>POST of a Message (the JSON the SDK's Message builds): answers a JSON array with one reply
 * element built from it. The user's text (or the postback payload, or the sent coordinates) comes
 * back as the bot's text. A text starting with "choices" adds its other words as quick replies,
 * "cards" answers a carousel with one card per other word (each with a button sending the word
 * back), and "location" adds a quick reply asking for the user's location.</li>
 * <li>POST of a ReportModel (the logging service): answered 200.</li>
 * <li>Any other POST is the auth request (Keys.auths as JSON): answered with a token made from it.</li>
 * <li>GET of the pre-chat form (a path holding Keys.PRE_CHAT_FORM_URL, then the recipient id):
 * answers the form of this server, a required name and an optional email.</li>
 * </ul>
 * Answers use readable key names and values only, as a real server would write them.
 * <li>For the side screens: the rating form (GET of Keys.RatingFormUrl + recipient) and the rating
 * (POST of Keys.RatingUrl: answered true when it holds questions), the help page (GET of "help"),
 * text to speech (POST of "voice": a silent WAV as long as the text, 50 ms a character) and media
 * uploads (multipart POST of Keys.MediaUploadUrl); uploads and clips are served back under /media/.</li>
 * Run it on its own with {@code java ... com.lorveza.bot.server.BotServer [port]}.
 */
public class BotServer {

    /** The separator the SDK puts between a service path and the recipient in the URLs it asks for. */
    private static String key(String hidden) {
        return mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n(hidden);
    }

    private final HttpServer server;
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    private BotServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on this loopback port (0: any free one). */
    public static BotServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BotServer bot = new BotServer(http);
        http.createContext("/", bot::handle);
        http.start();
        return bot;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The base URL to give the SDK (the lorveza.base.url setting, or LorvezaConfig.set_basePath). */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The bodies of the Messages received so far, oldest first. */
    public List<String> getReceivedMessages() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), "UTF-8");
            if (sideScreens(exchange, path))
                return;
            if ("GET".equals(exchange.getRequestMethod())) {
                int at = path.indexOf(Keys.PRE_CHAT_FORM_URL);
                if (at < 0) {
                    send(exchange, 404, "[]");
                    return;
                }
                String recipient = path.substring(at + Keys.PRE_CHAT_FORM_URL.length()).replace(key("}\u007fsy~"), "");
                send(exchange, 200, preChatForm(recipient).toString());
                return;
            }
            String body = read(exchange.getRequestBody());
            JsonElement json = JsonParser.parseString(body.isEmpty() ? "{}" : body);
            JsonObject request = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
            if (request.has("entry")) {
                received.add(body);
                send(exchange, 200, reply(request).toString());
            } else if (request.has("Tag")) {
                send(exchange, 200, "{}");
            } else {
                JsonObject token = new JsonObject();
                token.addProperty("token", "token-" + sha256(body));
                send(exchange, 200, token.toString());
            }
        } catch (Exception e) {
            send(exchange, 400, "[]");
        }
    }

    /** One reply element for the request's first messaging. */
    static JsonArray reply(JsonObject request) {
        JsonObject messaging = request.getAsJsonArray("entry").get(0).getAsJsonObject()
                .getAsJsonArray("messaging").get(0).getAsJsonObject();
        String userText = userText(messaging);
        List<String> words = new ArrayList<>(Arrays.asList(userText.trim().split("\\s+")));
        String command = words.isEmpty() ? "" : words.remove(0).toLowerCase();

        JsonObject message = new JsonObject();
        if (command.equals("cards") && !words.isEmpty()) {
            message.add("text", JsonNull.INSTANCE);
            message.add("quick_replies", JsonNull.INSTANCE);
            message.add("attachment", cards(words));
        } else {
            message.addProperty("text", userText);
            message.add("attachment", JsonNull.INSTANCE);
            JsonArray replies = new JsonArray();
            if (command.equals("choices"))
                for (String word : words)
                    replies.add(quickReply("text", word, word));
            else if (command.equals("location"))
                replies.add(quickReply("location", "Send location", "LOCATION"));
            message.add("quick_replies", replies.size() > 0 ? replies : JsonNull.INSTANCE);
        }

        JsonObject recipient = new JsonObject();
        recipient.add("id", messaging.getAsJsonObject("sender").get("id"));
        JsonObject element = new JsonObject();
        element.add("recipient", recipient);
        element.addProperty("messaging_type", "RESPONSE");
        element.add("message", message);
        JsonArray answer = new JsonArray();
        answer.add(element);
        return answer;
    }

    /** The message text, else the postback payload, else the sent coordinates. */
    private static String userText(JsonObject messaging) {
        JsonObject message = messaging.has("message") && messaging.get("message").isJsonObject()
                ? messaging.getAsJsonObject("message") : null;
        if (message != null && message.has("text") && !message.get("text").isJsonNull())
            return message.get("text").getAsString();
        if (messaging.has("postBack") && messaging.get("postBack").isJsonObject()) {
            JsonElement payload = messaging.getAsJsonObject("postBack").get("payload");
            if (payload != null && !payload.isJsonNull())
                return payload.getAsString();
        }
        if (message != null && message.has("attachments")) {
            JsonObject payload = message.getAsJsonArray("attachments").get(0).getAsJsonObject().getAsJsonObject("payload");
            if (payload.has("coordinates")) {
                List<String> values = new ArrayList<>();
                for (Map.Entry<String, JsonElement> coordinate : payload.getAsJsonObject("coordinates").entrySet())
                    values.add(coordinate.getValue().getAsString());
                return String.join(", ", values);
            }
            if (payload.has("url"))
                return payload.get("url").getAsString();
        }
        return "";
    }

    private static JsonObject quickReply(String type, String title, String payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("content_type", type);
        reply.addProperty("title", title);
        reply.addProperty("payload", payload);
        reply.addProperty("image_url", "");
        return reply;
    }

    /** A carousel: one card per word, its button sends the word back. */
    private static JsonObject cards(List<String> words) {
        JsonArray elements = new JsonArray();
        for (int i = 0; i < words.size(); i++) {
            String word = words.get(i);
            String subtitle = "Card " + (i + 1) + " of " + words.size();

            JsonObject button = new JsonObject();
            button.addProperty("type", "postback");
            button.addProperty("title", "Choose " + word);
            button.addProperty("payload", word);
            button.addProperty("url", "");
            JsonArray buttons = new JsonArray();
            buttons.add(button);

            JsonObject element = new JsonObject();
            element.addProperty("title", word);
            element.addProperty("subtitle", subtitle);
            element.addProperty("image_url", "");
            element.add("buttons", buttons);
            elements.add(element);
        }
        JsonObject payload = new JsonObject();
        payload.addProperty("template_type", "generic");
        payload.add("elements", elements);

        JsonObject attachment = new JsonObject();
        attachment.addProperty("type", "template");
        attachment.add("payload", payload);
        return attachment;
    }

    private static JsonArray preChatForm(String recipient) {
        JsonArray fields = new JsonArray();
        fields.add(field("Name", false, "name", "text"));
        fields.add(field("Email", true, "email", "email"));
        JsonObject form = new JsonObject();
        form.addProperty("_id", "form-" + recipient);
        form.addProperty("recepient_id", recipient);
        form.add("Data", fields);
        JsonArray forms = new JsonArray();
        forms.add(form);
        return forms;
    }

    private static JsonObject field(String title, boolean optional, String name, String type) {
        JsonObject field = new JsonObject();
        field.addProperty("title", title);
        field.addProperty("isOptional", optional);
        field.addProperty("parameterName", name);
        field.addProperty("type", type);
        return field;
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String sha256(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)))
            hex.append(String.format("%02x", b));
        return hex.substring(0, 32);
    }

    private final Map<String, byte[]> media = new java.util.concurrent.ConcurrentHashMap<>();

    /** The files uploaded or spoken so far, by name. */
    public Map<String, byte[]> getMedia() {
        return media;
    }

    private boolean sideScreens(HttpExchange exchange, String path) throws Exception {
        boolean get = "GET".equals(exchange.getRequestMethod());
        String sep = key("}\u007fsy~"), answer;
        if (get && path.startsWith("/media/") && media.containsKey(path.substring(7))) {
            byte[] bytes = media.get(path.substring(7));
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return true;
        } else if (get && path.contains(Keys.RatingFormUrl + sep)) {
            String recipient = path.substring(path.indexOf(Keys.RatingFormUrl + sep) + (Keys.RatingFormUrl + sep).length());
            answer = "[{\"_id\":\"rating-" + recipient + "\",\"recepient_id\":\"" + recipient + "\",\"questions\":["
                    + "{\"QuestionID\":\"1\",\"question\":\"How did the chat help you?\",\"type\":\"1\"},"
                    + "{\"QuestionID\":\"2\",\"question\":\"What should we do better?\",\"type\":\"3\"}]}]";
        } else if (get && path.startsWith("/help" + sep)) {
            answer = "{\"BotId\":\"" + path.substring(5 + sep.length()) + "\",\"Title\":\"Help\",\"Description\":\"Ask the bot in your own words.\","
                    + "\"GetStarted\":true,\"ExpandableItems\":[{\"Title\":\"Charts\",\"Description\":\"Ask for a chart of your data.\"},"
                    + "{\"Title\":\"Location\",\"Description\":\"Send your location from the map.\"}]}";
        } else if (!get && !Keys.RatingUrl.isEmpty() && path.contains(Keys.RatingUrl)) {
            JsonObject rating = JsonParser.parseString(read(exchange.getRequestBody())).getAsJsonObject();
            answer = "{\"response\":" + (rating.has("questions") && rating.getAsJsonArray("questions").size() > 0) + "}";
        } else if (!get && path.equals("/voice")) {
            String text = URLDecoder.decode(read(exchange.getRequestBody()).replaceAll(".*\\btext=([^&]*).*", "$1"), "UTF-8");
            String name = "voice-" + sha256(text) + ".wav";
            int samples = 400 * Math.max(1, text.length());
            java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            wav.put("RIFF".getBytes()).putInt(36 + samples).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                    .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(samples);
            while (wav.hasRemaining())
                wav.put((byte) 128);
            media.put(name, wav.array());
            answer = "{\"status\":\"success\",\"file\":\"" + getBaseUrl() + "media/" + name + "\"}";
        } else if (!get && !Keys.MediaUploadUrl.isEmpty() && path.contains(Keys.MediaUploadUrl)) {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String name = text.replaceAll("(?s).*?filename=\"([^\"]*)\".*", "$1");
            int start = text.indexOf("\r\n\r\n") + 4, end = text.lastIndexOf("\r\n--");
            media.put(name, Arrays.copyOfRange(body, start, end));
            answer = "{\"status\":\"success\",\"url\":\"" + getBaseUrl() + "media/" + name + "\"}";
        } else {
            return false;
        }
        send(exchange, 200, answer);
        return true;
    }

    public static void main(String[] args) throws IOException {
        BotServer bot = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Bot server stand-in at " + bot.getBaseUrl() + " (run the app with -D"
                + "lorveza.base.url=" + bot.getBaseUrl() + ")");
    }
}
