/*
 * Robolectric tests for SolvoTo, hosted on ExampleScreen so that results are checked through the
 * events it records. A local HTTP server on a random loopback port serves three paths: /file with
 * fixed random bytes, /40000 with 40000 zero bytes, and /slow with 200000 zero bytes sent in
 * throttled chunks. Any other path gets a 404. Downloads finish off the main thread, so await
 * idles the main looper and rescans the recorded events until the wanted SolvoTo1 event appears or
 * 30 s pass. The tests cover M3U reading, download progress and failure, cancelling, headers,
 * speed limit, download directory and connectivity.
 */
package io.solvoto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.cynetro.rohit_choudhary_application.rMoviesV38.ExampleScreen;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SolvoToTest {
    /**
     * This is 200 chunks of 1000 bytes with a 20 ms pause after each, so a full /slow response
     * takes at least about 4 s, leaving time to cancel midway.
     */
    private static final int SLOW_SIZE = 200 * 1000;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final byte[] body = new byte[50000];
    /**
     * The handler runs on server threads, and the AtomicReference makes the last X-Token value it
     * saw visible to the test thread.
     */
    private final AtomicReference<String> token = new AtomicReference<String>();
    private HttpServer server;
    private ExampleScreen screen;
    private SolvoTo solvoTo;

    @Before
    public void setUp() throws Exception {
        // A fixed seed gives the same bytes on every run, so the saved file can be compared byte
        // for byte.
        new java.util.Random(6).nextBytes(body);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool serves requests concurrently, so a /slow response still writing does not
        // hold up the next download.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            token.set(exchange.getRequestHeaders().getFirst("X-Token"));
            // A size of -1 marks any path other than the three served ones.
            int size = path.equals("/file") ? body.length : path.equals("/40000") ? 40000 : path.equals("/slow") ? SLOW_SIZE : -1;
            if (size < 0) {
                // Status 404 with length -1 sends no body at all.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, size);
            try (OutputStream out = exchange.getResponseBody()) {
                // Every size is a multiple of 1000, so each step writes one whole chunk. For
                // example, /file goes out as 50 slices of body.
                for (int sent = 0; sent < size; sent += 1000) {
                    out.write(path.equals("/file") ? Arrays.copyOfRange(body, sent, sent + 1000) : new byte[1000]);
                    // Only /slow flushes and sleeps after each chunk, so the client receives data
                    // gradually and can report progress before it is cancelled.
                    if (path.equals("/slow")) {
                        out.flush();
                        Thread.sleep(20);
                    }
                }
            } catch (Exception e) {
                // the client went away (a cancelled download)
            }
        });
        server.start();
        // The screen is built after the server starts and gets no start value, so no download
        // begins on its own.
        screen = Robolectric.buildActivity(ExampleScreen.class).setup().get();
        solvoTo = screen.SolvoTo1;
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    // idles the main looper until the screen has received the event; returns its arguments
    private Object[] await(String eventName) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // await returns the first matching event ever recorded, not the newest, which is why
            // the tests clear screen.events between phases.
            for (Object[] event : screen.events) {
                if (event[0].equals("SolvoTo1") && event[1].equals(eventName)) {
                    return Arrays.copyOfRange(event, 2, event.length);
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + eventName + " event");
    }

    private List<String> eventNames() {
        List<String> names = new ArrayList<String>();
        for (Object[] event : screen.events) {
            names.add((String) event[1]);
        }
        return names;
    }

    @Test
    public void readM3UFileGivesPairsAndMissingFileGivesEmptyList() throws Exception {
        File m3u = folder.newFile("list.m3u");
        // The list holds two pairs, each an #EXTINF line followed by its URL.
        Files.write(m3u.toPath(), "#EXTM3U\n#EXTINF:-1,One\nhttp://a/1\n#EXTINF:-1,Two\nhttp://a/2\n".getBytes("UTF-8"));
        solvoTo.ReadM3UFile(m3u.getPath());
        // The result is expected to be a list of [info line, url] pairs in file order.
        assertEquals(Arrays.asList(Arrays.asList("#EXTINF:-1,One", "http://a/1"), Arrays.asList("#EXTINF:-1,Two", "http://a/2")),
            await("M3UFileRead")[0]);

        screen.events.clear();
        solvoTo.ReadM3UFile(new File(folder.getRoot(), "missing.m3u").getPath());
        // A missing file still raises M3UFileRead, with an empty list rather than a failure event.
        assertEquals(Arrays.asList(), await("M3UFileRead")[0]);
    }

    @Test
    public void downloadFileReportsProgressThenSavesAnd404Fails() throws Exception {
        String savePath = new File(folder.getRoot(), "film.mp4").getPath();
        solvoTo.DownloadFile(url("/file"), savePath);
        assertEquals(savePath, await("FileDownloaded")[0]);
        assertArrayEquals(body, Files.readAllBytes(new File(savePath).toPath()));
        List<String> names = eventNames();
        int last = names.lastIndexOf("FileDownloadProgress");
        // Event entries are [name, event, args...], so index 2 is the first argument, the
        // percentage, and the last progress report must be 100.
        assertEquals(100, screen.events.get(last)[2]);
        // FileDownloaded must come immediately after the final progress event.
        assertEquals(last + 1, names.indexOf("FileDownloaded"));

        screen.events.clear();
        File missing = new File(folder.getRoot(), "missing.mp4");
        solvoTo.DownloadFile(url("/missing"), missing.getPath());
        await("FileDownloadFailed");
        assertFalse(eventNames().contains("FileDownloaded"));
        // A 404 raises FileDownloadFailed and leaves no file at the save path.
        assertFalse(missing.exists());
    }

    @Test
    public void cancelDownloadStopsItAsFailedAndNextDownloadRunsWhole() throws Exception {
        File slow = new File(folder.getRoot(), "slow.mp4");
        solvoTo.DownloadFile(url("/slow"), slow.getPath());
        // Waiting for the first progress event makes sure the transfer is underway before it is
        // cancelled.
        await("FileDownloadProgress");
        solvoTo.CancelDownload();
        await("FileDownloadFailed");
        assertFalse(eventNames().contains("FileDownloaded"));
        // Whatever was saved must be shorter than the full 200000 bytes; no file at all also gives
        // length 0 and passes.
        assertTrue(slow.length() < SLOW_SIZE);

        screen.events.clear();
        File next = new File(folder.getRoot(), "next.mp4");
        solvoTo.DownloadFile(url("/file"), next.getPath());
        await("FileDownloaded");
        // A download started after the cancel must complete in full, so cancelling does not block
        // later downloads.
        assertEquals(body.length, next.length());
    }

    @Test
    public void customHeadersReachTheServer() throws Exception {
        // Headers are given as text in the form "Name: value", and the server records what arrives
        // under X-Token.
        solvoTo.SetCustomHeaders("X-Token: abc");
        solvoTo.DownloadFile(url("/file"), new File(folder.getRoot(), "film.mp4").getPath());
        await("FileDownloaded");
        assertEquals("abc", token.get());
    }

    @Test
    public void maxDownloadSpeedSlowsTheDownload() throws Exception {
        File saved = new File(folder.getRoot(), "film.mp4");
        // The assertion reads the limit as about 20000 bytes per second: 40000 bytes should take
        // near 2 s, and 1500 ms leaves slack for timing.
        solvoTo.SetMaxDownloadSpeed(20000);
        long start = System.currentTimeMillis();
        solvoTo.DownloadFile(url("/40000"), saved.getPath());
        await("FileDownloaded");
        long elapsed = System.currentTimeMillis() - start;
        assertTrue("took " + elapsed + " ms", elapsed >= 1500);
        assertEquals(40000, saved.length());
    }

    @Test
    public void relativeSavePathGoesToTheDownloadDirectory() throws Exception {
        File dir = folder.newFolder("downloads");
        solvoTo.SetDownloadDirectory(dir.getPath());
        assertEquals(dir.getPath(), solvoTo.GetDownloadDirectory());
        // The GetDownloadDirectory function and the DownloadDirectory getter must both return the
        // directory just set.
        assertEquals(dir.getPath(), solvoTo.DownloadDirectory());
        // A save path without a directory is resolved against the download directory set above.
        solvoTo.DownloadFile(url("/file"), "film.mp4");
        await("FileDownloaded");
        assertArrayEquals(body, Files.readAllBytes(new File(dir, "film.mp4").toPath()));
    }

    @Test
    public void isConnectedToInternetFollowsTheActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected Wi-Fi network is set as the active network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(solvoTo.IsConnectedToInternet());
        // With no active network, the check must report false.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(solvoTo.IsConnectedToInternet());
    }
}
