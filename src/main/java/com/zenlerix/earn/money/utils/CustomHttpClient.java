/*
 * One lazily created instance whose get reads a whole HTTP response body into memory and decodes
 * it as UTF-8, with 15-second connect and read timeouts. A caller sees a network failure, a
 * non-200 status and an empty 200 body alike, each as an IOException.
 */
package com.zenlerix.earn.money.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CustomHttpClient {

    private static CustomHttpClient mInstance;

    public static CustomHttpClient getInstance() {
        // Built on the first call; later calls return the same object.
        if (mInstance == null) {
            mInstance = new CustomHttpClient();
        }
        return mInstance;
    }

    /**
     * Performs a GET and returns the body; throws when there is no answer, an empty one or an error status.
     */
    public String get(Context context, String url) throws IOException {
        // openConnection does not send anything; getResponseCode below performs the request and
        // waits for the status.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies the stream in 1 KB chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            if (out.size() == 0) {
                throw new IOException("empty answer");
            }
            return out.toString("utf-8");
        } finally {
            // Runs on every path, including the thrown status and empty-body cases.
            connection.disconnect();
        }
    }
}
