/*
 * The constructor starts a background thread that opens a TCP connection to the host and port of
 * CameraApplication.serverUrl. It posts the boolean result to the consumer on the main looper.
 * Reachability here means a completed connect, not a working HTTP request.
 */
package com.brinenix.beauty.utils;

import android.os.Handler;
import android.os.Looper;

import com.brinenix.beauty.CameraApplication;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

/** Checks in the background that the app's server answers, then tells the consumer on the main thread. */
public class InternetCheck {
    private static final int TIMEOUT_MS = 1500;

    public interface Consumer {
        void accept(Boolean internet);
    }

    public InternetCheck(final Consumer consumer) {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean internet = serverAnswers();
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        consumer.accept(internet);
                    }
                });
            }
        }).start();
    }

    private static boolean serverAnswers() {
        try (Socket socket = new Socket()) {
            URL url = new URL(CameraApplication.serverUrl);
            // A URL without an explicit port gives -1, so the scheme default is used instead, e.g.
            // 443 for https.
            int port = url.getPort() == -1 ? url.getDefaultPort() : url.getPort();
            socket.connect(new InetSocketAddress(url.getHost(), port), TIMEOUT_MS);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
