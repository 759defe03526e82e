/*
 * Downloads to a fixed update.apk in the external Download folder, replacing any earlier file; a
 * failed download is only logged, so neither the caller nor the user hears of it and no install
 * starts.
 */
package com.dcastalia.localappupdate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Stand-in for the local app update library (not served by any registry here). It downloads the
 * APK at the given address on a background thread into the app's external files Download folder,
 * then hands it to the package installer: a FileProvider uri (authority package name +
 * ".fileProvider") from Android N on, a file:// uri before.
 */
public class DownloadApk {

    private static final String TAG = "DownloadApk";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    private final Context context;

    public DownloadApk(Context context) {
        this.context = context;
    }

    public void startDownloadingApk(String url) {
        new Thread(() -> {
            File apk = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    for (int read; (read = in.read(buffer)) != -1; ) out.write(buffer, 0, read);
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                Log.e(TAG, "download failed: " + url, e);
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> install(apk));
        }).start();
    }

    private void install(File apk) {
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apk)
                : Uri.fromFile(apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_MIME_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
