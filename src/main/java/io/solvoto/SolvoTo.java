/*
 * App Inventor non-visible component that downloads a URL to a file on a background thread and
 * groups the lines of a playlist file. DownloadFile clears the cancel flag and hands the work to
 * downloadFile. That method applies the configured headers, streams the body to disk in 8 KB
 * chunks while reporting percent progress and optionally throttling, and returns whether it
 * finished without cancellation. The result then becomes FileDownloaded or FileDownloadFailed.
 * Fields set through the property setters are read by the worker thread when it reaches them. Each
 * event method posts its dispatch to the UI thread.
 */
package io.solvoto;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.SimpleProperty;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;
import com.google.appinventor.components.runtime.util.AsynchUtil;
import com.google.appinventor.components.runtime.util.YailList;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

@DesignerComponent(
    description = "An extension to download large files from the web. This extension provides advanced features for managing downloads.",
    category = ComponentCategory.EXTENSION,
    nonVisible = true,
    iconName = "images/extension.png",
    version = 3)
@SimpleObject(external = true)
public class SolvoTo extends AndroidNonvisibleComponent {

    /**
     * Volatile so that a CancelDownload call on the UI thread is seen by the download loop on the
     * worker thread.
     */
    private volatile boolean isCancelled = false; // Flag to track if the download is cancelled
    /**
     * Bytes per second; zero or below, including the default -1, turns throttling off.
     */
    private int maxDownloadSpeed = -1;
    /**
     * Used only to resolve a relative savePath; an absolute savePath ignores it.
     */
    private String downloadDirectory = "/storage/emulated/0/Download/"; // Default download directory
    /**
     * Newline-separated "Name: value" lines; lines without a colon are skipped.
     */
    private String customHeaders = ""; // Custom HTTP headers

    public SolvoTo(ComponentContainer container) {
        super(container.$form());
    }

    /**
     * Reads the file on a background thread and raises M3UFileRead with the lines after the first
     * grouped in pairs.
     */
    @SimpleFunction(description = "Read an M3U file and create a list of complete lines.")
    public void ReadM3UFile(final String m3uFilePath) {
        AsynchUtil.runAsynchronously(new Runnable() {
            @Override
            public void run() {
                List<String> lines = new ArrayList<String>();
                try (BufferedReader reader = new BufferedReader(new FileReader(m3uFilePath))) {
                    String line = reader.readLine(); // Read the first line
                    // The first line is stored untrimmed but never reaches the result, because
                    // pairing starts at index 1.
                    lines.add(line);
                    line = reader.readLine();
                    while (line != null) {
                        lines.add(line.trim());
                        line = reader.readLine();
                    }
                } catch (Exception e) {
                    // A read error is only logged, and the lines read before it are still paired
                    // and reported. A file that cannot be opened therefore yields an empty list.
                    e.printStackTrace();
                    Log.i("SolvoTo", "Exception: " + e.getMessage());
                }

                // Create a new list to store the complete lines
                List<List<String>> resultList = new ArrayList<List<String>>();
                // Example: lines [header, A, B, C] give [[A, B], [C]].
                for (int i = 1; i < lines.size(); i += 2) {
                    List<String> completeLine = new ArrayList<String>();
                    completeLine.add(lines.get(i));
                    // An odd trailing line yields a one-element inner list.
                    if (i + 1 < lines.size()) {
                        completeLine.add(lines.get(i + 1));
                    }
                    resultList.add(completeLine);
                }

                final YailList yailList = YailList.makeList(resultList);
                form.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        M3UFileRead(yailList);
                    }
                });
            }
        });
    }

    @SimpleFunction(description = "Cancel the download.")
    public void CancelDownload() {
        // The download loop stops at its next check and downloadFile returns false, so
        // FileDownloadFailed is raised. The flag stays set until the next DownloadFile call.
        isCancelled = true; // Set the flag to cancel the download
    }

    @SimpleFunction(description = "Check if the device is connected to the internet. \n"
        + "Return: True if the device is connected to the internet, false otherwise.")
    public boolean IsConnectedToInternet() {
        ConnectivityManager cm = (ConnectivityManager) form.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Returns false when there is no active network at all, as well as when the active one is
        // not connected.
        return (activeNetwork != null && activeNetwork.isConnected());
    }

    @SimpleProperty(description = "Set custom HTTP headers for the download request. \n"
        + "Parameters: \n"
        + "headers (Text) - The custom HTTP headers to set.")
    public void SetCustomHeaders(String customHeaders) {
        this.customHeaders = customHeaders;
    }

    @SimpleProperty(description = "Set the maximum download speed (in bytes per second). \n"
        + "Parameters: \n"
        + "speed (Number) - The maximum download speed to set.")
    public void SetMaxDownloadSpeed(int maxDownloadSpeed) {
        this.maxDownloadSpeed = maxDownloadSpeed;
    }

    @SimpleProperty(description = "Set the download directory. \n"
        + "Parameters: \n"
        + "directoryPath (Text) - The path to the download directory.")
    public void SetDownloadDirectory(String downloadDirectory) {
        this.downloadDirectory = downloadDirectory;
    }

    @SimpleProperty(description = "Return the download directory.")
    public String DownloadDirectory() {
        return downloadDirectory;
    }

    @SimpleFunction(description = "Get the current download directory. \n"
        + "Return: The path to the download directory.")
    public String GetDownloadDirectory() {
        return downloadDirectory;
    }

    @SimpleFunction(description = "Download a file from a URL and save it to the specified path. \n"
        + "Parameters: \n"
        + "url (Text) - The URL of the file to download. \n"
        + "savePath (Text) - The path to save the downloaded file (default /storage/emulated/0/Download/).")
    public void DownloadFile(final String url, final String savePath) {
        // Cleared before starting so that an earlier cancel does not stop this download; this also
        // discards a cancel issued just before the call.
        isCancelled = false;
        AsynchUtil.runAsynchronously(new Runnable() {
            @Override
            public void run() {
                // Runs the blocking transfer off the UI thread. A cancel, a non-200 status and an
                // exception all end in FileDownloadFailed with the same fixed message.
                boolean success = downloadFile(url, savePath);
                if (success) {
                    FileDownloaded(savePath);
                } else {
                    FileDownloadFailed("Failed to download the file");
                }
            }
        });
    }

    /**
     * Returns true only when the response is HTTP 200 and the loop ended at end of stream without
     * a cancel. Every other path returns false, and any bytes already written stay in the file.
     */
    private boolean downloadFile(String url, String savePath) {
        HttpURLConnection connection = null;
        InputStream input = null;
        FileOutputStream output = null;
        try {
            URL downloadUrl = new URL(url);
            connection = (HttpURLConnection) downloadUrl.openConnection();
            // Example: "Accept: text/plain\nX-Trace: a:b" sets Accept to "text/plain" and X-Trace
            // to "a:b", because only the first colon splits name from value.
            for (String header : customHeaders.split("\n")) {
                if (header.contains(":")) {
                    connection.setRequestProperty(header.substring(0, header.indexOf(':')).trim(), header.substring(header.indexOf(':') + 1).trim());
                }
            }
            connection.connect();

            // Any other status, such as 206 or 404, returns false before the output file is
            // opened.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.i("SolvoTo", "HTTP error: " + connection.getResponseCode());
                return false;
            }

            input = connection.getInputStream();
            File outputFile = new File(savePath);
            // A relative savePath such as "video.mp4" becomes that name inside downloadDirectory.
            if (!outputFile.isAbsolute()) {
                outputFile = new File(downloadDirectory, savePath);
            }
            output = new FileOutputStream(outputFile);

            byte[] data = new byte[8192];
            long total = 0;
            int count;
            long fileSize = connection.getContentLength();
            long start = System.currentTimeMillis();

            // The flag is checked before each read, so a cancel takes effect after at most one
            // more chunk.
            while (!isCancelled && (count = input.read(data)) != -1) {
                output.write(data, 0, count);
                total += count;
                // Progress is only known when the server reports the content length
                if (fileSize > 0) {
                    // Multiplying as a long before dividing avoids int overflow. For example,
                    // 40960 of 81920 bytes gives 50, and the same percentage can repeat across
                    // chunks.
                    final int progress = (int) ((total * 100) / fileSize);
                    Log.i("SolvoTo", "Download progress: " + progress + "%");
                    FileDownloadProgress(progress);
                }
                if (maxDownloadSpeed > 0) {
                    // Sleeps until elapsed time reaches total / maxDownloadSpeed seconds. At
                    // 100000 B/s, 200000 bytes after 1500 ms gives a 2000 ms target, so it sleeps
                    // 500 ms. When the transfer is already behind, Math.max clamps the sleep to
                    // zero.
                    Thread.sleep(Math.max(0, total * 1000 / maxDownloadSpeed - (System.currentTimeMillis() - start)));
                }
            }

            // Closed before returning, so the file is complete when FileDownloaded is raised.
            output.close();
            input.close();

            // A cancel seen by the loop makes this false, so the caller raises FileDownloadFailed
            // rather than FileDownloaded.
            return !isCancelled;
        } catch (Exception e) {
            // An interrupt during the throttle sleep also lands here and returns false.
            e.printStackTrace();
            Log.i("SolvoTo", "Exception: " + e.getMessage());
            return false;
        } finally {
            // an error skips the closes above: close the streams and the connection here too
            try {
                if (output != null) {
                    output.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                Log.i("SolvoTo", "Exception: " + e.getMessage());
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @SimpleEvent(description = "Event raised when a file download is completed successfully. \n"
        + "Parameters: \n"
        + "filePath (Text) - The path to the downloaded file.")
    public void FileDownloaded(final String filePath) {
        // Called from the worker thread, so the dispatch is posted to the UI thread; nothing is
        // raised while form is null.
        if (form != null) {
            form.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventDispatcher.dispatchEvent(SolvoTo.this, "FileDownloaded", filePath);
                }
            });
        }
    }

    @SimpleEvent(description = "Event raised when a file download fails. \n"
        + "Parameters: \n"
        + "errorMessage (Text) - The error message indicating the reason for the failure.")
    public void FileDownloadFailed(final String errorMessage) {
        // Posted to the UI thread like FileDownloaded, carrying only the message text.
        if (form != null) {
            form.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventDispatcher.dispatchEvent(SolvoTo.this, "FileDownloadFailed", errorMessage);
                }
            });
        }
    }

    @SimpleEvent(description = "Event raised to indicate the progress of a file download. \n"
        + "Parameters: \n"
        + "progress (Number) - The download progress as a percentage (0-100).")
    public void FileDownloadProgress(final int progress) {
        // One runnable is posted per chunk, with a value from 0 to 100.
        if (form != null) {
            form.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventDispatcher.dispatchEvent(SolvoTo.this, "FileDownloadProgress", progress);
                }
            });
        }
    }

    @SimpleEvent(description = "Event raised when an M3U file is read successfully. \n"
        + "Parameters: \n"
        + "urlList (List of List of Text) - A list of URLs extracted from the M3U file. Each inner list contains URL, tvg-logo, and group-title.")
    public void M3UFileRead(final YailList urlList) {
        // Each inner list holds one or two lines of text as ReadM3UFile paired them.
        if (form != null) {
            form.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    EventDispatcher.dispatchEvent(SolvoTo.this, "M3UFileRead", urlList);
                }
            });
        }
    }
}
