/*
 * Streams an OSS object to Glide. loadData turns the key into a download URL through OssService,
 * opens an HTTP connection and passes the response body stream to the callback. It reports a
 * failure on transport errors or on any answer outside 2xx. The connection and stream stay in
 * fields so that cleanup, which Glide calls once the data has been used, can close them. cancel
 * only raises a flag, and loadData checks that flag once, right after connecting.
 */
package com.live.ncp.controls.glide;

import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.live.ncp.utils.OssService;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads an OSS object, given by its key, from the bucket's download URL (OssService).
 */
public class AliyunDataFetcher implements DataFetcher<InputStream> {

    private static final int TIMEOUT_MS = 15 * 1000;

    private final String objectKey;

    private HttpURLConnection connection;

    private InputStream stream;

    /**
     * Volatile because cancel may run on a different thread from the one inside loadData.
     */
    private volatile boolean cancelled;

    public AliyunDataFetcher(String objectKey) {
        this.objectKey = objectKey;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        try {
            String url = OssService.getOSSService().getOSSFileDownloadUrl(objectKey);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(false);
            connection.connect();
            // This is the only point where cancellation is noticed; a cancel that arrives later,
            // while the response is being read, still delivers the stream.
            if (cancelled) {
                callback.onDataReady(null);
                return;
            }
            int code = connection.getResponseCode();
            // Integer division keeps only the hundreds digit, so 200 and 206 pass, while 304 or
            // 404 (giving 3 or 4) are reported as failures.
            if (code / 100 != 2) {
                callback.onLoadFailed(new IOException("OSS object " + objectKey + " answered " + code));
                return;
            }
            stream = connection.getInputStream();
            callback.onDataReady(stream);
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        // Either field can still be null if loadData failed before reaching it, hence the null
        // checks.
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // nothing left to release
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Override
    public void cancel() {
        cancelled = true;
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
