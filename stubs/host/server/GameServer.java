/*
 * Stand-in for the game's server, on this machine (127.0.0.1, a port chosen at start): push
 * registration, purchase verification and the product identifiers file. It checks each form's
 * "sig" as the app makes it (MD5 hex of the sorted "key=value&..." entries followed by the app
 * key) and records every request. It verifies no purchase as paid. Not the game's server.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class GameServer {

    /** Registration and unregistration of push ids. */
    public static final String GCM_PATH = "/gcm/register";
    /** Verification of a purchase's signed data. */
    public static final String IAB_PATH = "/iab/verify";
    /** The product identifiers file. */
    public static final String IDENTIFIERS_PATH = "/identifiers";

    private final String appKey;
    private final HttpServer http;
    private final List<String> requests = new ArrayList<String>();
    private volatile boolean down;

    public GameServer(String appKey) throws IOException {
        this.appKey = appKey;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The base address, for the game.server.url setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** While down, every request gets HTTP 503. */
    public void setDown(boolean down) {
        this.down = down;
    }

    /** The requests received so far, as "path key=value&..." with the entries sorted. */
    public synchronized List<String> requests() {
        return new ArrayList<String>(requests);
    }

    /** The signature the app puts in "sig" for these entries. */
    public String sign(Map<String, String> entries) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : entries.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        text.append(appKey);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The answer to a purchase verification whose signature checked out: not paid. */
    protected String verifyPurchase(TreeMap<String, String> form) {
        return "1,unverified";
    }

    /** The product identifiers file's text. */
    protected String identifiers() throws IOException {
        try (InputStream in = GameServer.class.getResourceAsStream("identifiers.txt")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        TreeMap<String, String> form = parse(read(exchange.getRequestBody()));
        synchronized (this) {
            requests.add(path + " " + join(form));
        }
        if (down) {
            answer(exchange, 503, "down");
        } else if (IDENTIFIERS_PATH.equals(path)) {
            answer(exchange, 200, identifiers());
        } else if (!GCM_PATH.equals(path) && !IAB_PATH.equals(path)) {
            answer(exchange, 404, "");
        } else if (!signed(form)) {
            answer(exchange, 403, "");
        } else if (GCM_PATH.equals(path)) {
            answer(exchange, 200, "OK");
        } else {
            answer(exchange, 200, verifyPurchase(form));
        }
    }

    private boolean signed(TreeMap<String, String> form) {
        String sig = form.remove("sig");
        return sig != null && sig.equals(sign(form));
    }

    private static String join(TreeMap<String, String> form) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : form.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return text.toString();
    }

    private static TreeMap<String, String> parse(String body) {
        TreeMap<String, String> form = new TreeMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
