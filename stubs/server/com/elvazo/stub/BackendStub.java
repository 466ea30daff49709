// Stand-in for the SDK's back end and its statistics server, which are not available here. It
// listens with HTTPS on 127.0.0.1:443 (the SDK's domain points here through -Djdk.net.hosts.file),
// reads and answers in StringCodec's format (statistics: plain JSON), keeps its state in memory and
// takes the update answer and the notices from backend.json beside it (or the file that
// -Dstub.data names).
package com.elvazo.stub;

import com.elvazo.integrate.security.StringCodec;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class BackendStub implements HttpHandler {
    private static HttpsServer server;
    private static JSONObject data;

    /** What the stand-in was sent, in order: each entry holds "path" and "body". */
    public static final List<JSONObject> requests = new ArrayList<JSONObject>();
    public static final List<JSONObject> orders = new ArrayList<JSONObject>();
    private static final Map<String, String> coreUsers = new HashMap<String, String>();
    private static final Map<String, String> caches = new HashMap<String, String>();

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        data = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("stub.data", "stubs/server/backend.json"))), StandardCharsets.UTF_8));
        char[] password = "stubpass".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(System.getProperty("stub.keystore"));
        keyStore.load(in, password);
        in.close();
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", new BackendStub());
        server.start();
    }

    /** Stops listening, so that the back end cannot be reached until the next start. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Forgets what was recorded and the accounts, and reads backend.json again at the next start. */
    public static synchronized void reset() {
        stop();
        requests.clear();
        orders.clear();
        coreUsers.clear();
        caches.clear();
    }

    /** The update answer, as backend.json gives it; a test may change its fields. */
    public static JSONObject update() {
        return data.optJSONObject("update");
    }

    @Override
    public void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) > 0) {
                body.write(buffer, 0, len);
            }
            String text = body.toString("UTF-8");
            boolean stats = path.startsWith("/api/event");
            if (!stats && text.length() > 0) {
                text = StringCodec.decode(text);
            }
            JSONObject request = new JSONObject(text == null || text.isEmpty() ? "{}" : text);
            JSONObject answer;
            synchronized (BackendStub.class) {
                requests.add(new JSONObject().put("path", path).put("body", request));
                System.out.println("backend <- " + exchange.getRequestURI() + " " + request);
                answer = answer(path, request, exchange.getRequestURI().getQuery());
            }
            byte[] out = (answer == null ? "" : stats ? answer.toString() : StringCodec.encode(answer.toString()))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answer == null ? 404 : 200, out.length == 0 ? -1 : out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
            exchange.close();
        }
    }

    private static JSONObject answer(String path, JSONObject request, String query) throws Exception {
        if (path.equals("/api/event")) {
            return new JSONObject().put("ret", 0);
        } else if (path.equals("/sdk/strong_update")) {
            return ok(update());
        } else if (path.equals("/sdk/notice")) {
            return ok(data.getJSONArray("notices"));
        } else if (path.equals("/rh_center/user_verify") || path.equals("/sdk/login_verify")) {
            return loginVerify(request);
        } else if (path.equals("/rh_api/get_order_id") || path.equals("/sdk/get_order_id")) {
            return createOrder(request);
        } else if (path.equals("/rh_api/pay_report")) {
            return payReport(request, query);
        } else if (path.equals("/sdk/pay_mode")) {
            return ok(new JSONObject().put("mode", request.optString("core_user").isEmpty() ? -1 : 1));
        } else if (path.equals("/sdk/upload_cache")) {
            caches.put(request.optString("key"), request.optJSONObject("data").toString());
            return ok(null);
        } else if (path.equals("/sdk/get_cache")) {
            String cache = caches.get(request.optString("key"));
            return cache == null ? error("no cache") : ok(new JSONObject(cache).put("is_open", true));
        }
        return null;
    }

    /** A stable core user per open id; the first verify registers it; each verify opens a new session. */
    private static JSONObject loginVerify(JSONObject request) throws Exception {
        String openId = request.optString("other_open_id");
        if (openId.isEmpty()) {
            return error("missing other_open_id");
        }
        boolean register = !coreUsers.containsKey(openId);
        if (register) {
            coreUsers.put(openId, "cu" + (100000 + coreUsers.size()));
        }
        return ok(new JSONObject()
                .put("device_code", "dev-" + Integer.toHexString(request.optString("android_id").hashCode()))
                .put("core_user", coreUsers.get(openId))
                .put("open_id", openId)
                .put("session_id", UUID.randomUUID().toString())
                .put("is_register", register));
    }

    /** An order id per order for a positive amount, kept with what it was given. */
    private static JSONObject createOrder(JSONObject request) throws Exception {
        if (request.optInt("amount") <= 0) {
            return ok(null).put("message", "amount must be positive");
        }
        String orderId = "ORD" + (1000 + orders.size());
        JSONObject ext = request.optJSONObject("other_ext");
        orders.add(new JSONObject()
                .put("order_id", orderId)
                .put("amount", request.optInt("amount"))
                .put("ratio", request.optInt("ratio"))
                .put("server_id", request.opt("role_server_id"))
                .put("co_order_id", request.optString("co_order_id"))
                .put("core_user", request.optString("core_user"))
                .put("role_id", ext != null ? ext.optString("role_id") : ""));
        return ok(new JSONObject().put("order_id", orderId)
                .put("order_url", "https://pay.elvazo.example/rh_api/pay_report?order_id=" + orderId));
    }

    /** A report for an order that createOrder issued, named alike in the body and the order url: keeps its outcome. */
    private static JSONObject payReport(JSONObject request, String query) throws Exception {
        String orderId = request.optString("order_id");
        for (JSONObject order : orders) {
            if (order.getString("order_id").equals(orderId) && ("order_id=" + orderId).equals(query)) {
                order.put("outcome", "2".equals(request.optString("input_type")) ? "paid" : "failed");
                return ok(null);
            }
        }
        return error("unknown order");
    }

    private static JSONObject ok(Object data) throws Exception {
        return new JSONObject().put("code", 0).putOpt("data", data);
    }

    private static JSONObject error(String message) throws Exception {
        return new JSONObject().put("code", 1).put("message", message);
    }
}
