/*
 * Subclasses call post with a path, a bean class and name-value pairs. A shared cached thread pool
 * runs request, which form-encodes the pairs, POSTs them to ServerConfig.BASE_URL plus the path
 * and returns the body. The parsed bean then goes through this presenter's main-looper Handler to
 * its view. The executor and Gson are static and shared by every presenter, while each presenter
 * keeps its own view.
 */
package com.bl.zkbd.presenter;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bl.zkbd.config.ServerConfig;
import com.bl.zkbd.httpbean.BaseHttpBean;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts a form to the server off the main thread, maps the JSON answer to its bean with Gson and
 * hands the bean to the screen on the main thread. A failed request delivers nothing.
 */
public class BasePresenter {
    /**
     * A cached pool gives each concurrent request its own thread and reuses idle ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Gson GSON = new Gson();
    private final HttpView view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BasePresenter(HttpView view) {
        this.view = view;
    }

    /**
     * params are name and value pairs, e.g. ("class_id", "5").
     */
    protected void post(final String path, final Class<? extends BaseHttpBean> type, final Object... params) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Gson returns null for an empty body, so onHttpResult can receive null.
                    final BaseHttpBean bean = GSON.fromJson(request(path, params), type);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.onHttpResult(bean);
                        }
                    });
                } catch (Exception e) {
                    // Network errors, non-200 codes and unparsable JSON all end here. They are
                    // only logged, and the view gets no callback.
                    Log.e("BasePresenter", path + " failed", e);
                }
            }
        });
    }

    private static String request(String path, Object... params) throws Exception {
        StringBuilder form = new StringBuilder();
        // The i + 1 < params.length test drops a trailing name that has no value: ("a", 1, "b")
        // sends only a=1.
        for (int i = 0; i + 1 < params.length; i += 2) {
            if (form.length() > 0) {
                form.append('&');
            }
            // Only the value is URL-encoded, and the name is appended as it is. String.valueOf
            // turns a null value into the text "null".
            form.append(params[i]).append('=').append(URLEncoder.encode(String.valueOf(params[i + 1]), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerConfig.BASE_URL + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // Exceeding either 10-second limit throws, and post's catch handles it.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        // A non-200 status throws before any body is read.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IllegalStateException("HTTP " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            // The body is decoded as UTF-8 whatever charset the response declares.
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
