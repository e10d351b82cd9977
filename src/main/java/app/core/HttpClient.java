/*
 * Performs a blocking GET with 30-second connect and read timeouts and returns the status code
 * with the whole body read into memory.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import app.common.HttpResponse;

/**
 * Plain HTTP GET over HttpURLConnection.
 */
public final class HttpClient {
    public static final HttpClient instance = new HttpClient();

    public static HttpClient getInstance() {
        return instance;
    }

    /**
     * GETs url with the given request headers (may be null); the body of an error status is
     * returned too (null if there is none).
     */
    public HttpResponse fetch(String url, Map<String, String> headers, boolean useCaches) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setUseCaches(useCaches);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            int code = conn.getResponseCode();
            // For status 400 and above getInputStream would throw, so the error stream is read
            // instead; it is null when the server sent no body.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] body = null;
            if (in != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                in.close();
                body = out.toByteArray();
            }
            return new HttpResponse(code, body);
        } finally {
            // disconnect sits in finally, so the connection is released even when connecting,
            // reading or getting the status throws.
            conn.disconnect();
        }
    }
}
