/*
 * Network helpers: a connectivity check callers can make before a request, and a blocking HTTP GET
 * that buffers the whole body and decodes it as UTF-8.
 */
package com.example.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class JsonUtils {

    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Only an active network that reports itself connected counts; having no active network
        // gives false.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Returns the body of a GET on url, or null when the request fails or is not answered with 200.
     */
    public static String getJSONString(String url) {
        HttpURLConnection connection = null;
        try {
            // This blocks the calling thread. SearchActivity calls it from
            // AsyncTask.doInBackground, since Android disallows network access on the main thread.
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies 4096-byte chunks until read returns -1 at end of stream, so the entire body
            // is held in memory.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // connection stays null when building the URL or opening it throws. Otherwise
            // disconnect runs on every path, including the early null return.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
