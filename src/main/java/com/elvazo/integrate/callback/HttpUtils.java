/*
 * Sends a GET or a UTF-8 JSON POST and returns the whole response body as a UTF-8 string. Both get
 * and post go through request, and a null body is what selects GET.
 */
package com.elvazo.integrate.callback;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP(S) 请求，返回应答文本
 */
public class HttpUtils {
    /**
     * Used for both the connect timeout and the read timeout, 15 seconds each.
     */
    private static final int TIMEOUT_MS = 15000;

    public static String get(String url) throws Exception {
        return request(url, null);
    }

    public static String post(String url, String body) throws Exception {
        return request(url, body);
    }

    private static String request(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Without a body, the connection keeps its default GET method.
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            // For an error status, HttpURLConnection throws here, so callers get an exception
            // rather than the error body.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((len = in.read(buffer)) > 0) {
                content.write(buffer, 0, len);
            }
            in.close();
            return content.toString("UTF-8");
        } finally {
            // Runs on success and on every exception; exceptions still propagate to the caller.
            connection.disconnect();
        }
    }
}
