/*
 * Points the ad server setting at a local HTTP server and registers one callback twice for a
 * single URL. It checks that both calls get the bytes from one request. It then checks that a
 * finished URL is fetched again and that a 404 delivers null bytes.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads.Endpoints;
import host.AppRun;

/** Callbacks of one ad-server URL share one fetch; a 404 gives null bytes. */
@RunWith(RobolectricTestRunner.class)
public class FetchTaskTest {
    @Test
    public void oneFetchPerPendingUrlAnd404GivesNull() throws Exception {
        // Copy-on-write, because server threads append while the test thread reads.
        List<String> hits = new CopyOnWriteArrayList<>();
        // Port 0 lets the system choose a free port, read back below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            hits.add(path);
            // Only /icon answers 200. Every response still carries its path as the body, so a null
            // result shows that a 404 body is dropped.
            exchange.sendResponseHeaders(path.equals("/icon") ? 200 : 404, path.length());
            exchange.getResponseBody().write(path.getBytes());
            exchange.close();
        });
        server.start();
        AppRun.start();
        PrefsEditor editor = new PrefsEditor(AppEnvironment.instance.getSettings());
        // Stored before Endpoints.SERVER is read on the next line.
        editor.putString("server_url", "http://127.0.0.1:" + server.getAddress().getPort());
        String url = Endpoints.SERVER + "/icon";
        CallbackRegistry registry = new CallbackRegistry();
        List<byte[]> got = new ArrayList<>();
        Callback callback = r -> got.add(((FetchResult) r).bytes);
        registry.addCallback(url, callback);
        // Registered while the first fetch is still pending, so it joins that fetch.
        registry.addCallback(url, callback);
        AppRun.waitFor(() -> got.size() == 2);
        // A single hit proves the two callbacks shared one request.
        assertEquals(List.of("/icon"), hits);
        assertArrayEquals("/icon".getBytes(), got.get(0));
        assertArrayEquals("/icon".getBytes(), got.get(1));

        registry.addCallback(Endpoints.SERVER + "/missing", callback);
        registry.addCallback(url, callback); // done, so fetched anew
        AppRun.waitFor(() -> got.size() == 4);
        // Three hits: /icon, /missing, and /icon fetched anew.
        assertEquals(3, hits.size());
        // Only the /missing callback received null.
        assertEquals(1, got.stream().filter(b -> b == null).count());
        server.stop(0);
    }

}
