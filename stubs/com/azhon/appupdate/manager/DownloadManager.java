// Small working replacement for com.azhon.appupdate's DownloadManager, written from the app's caller
// (util/ApkDownloadUtils.kt); not the library. download() fetches the APK on a worker thread into
// the app's cache directory, then, on the main thread, asks Android to install it. There is no
// notification or toast: the small icon and the "newer" toast flag are kept only.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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

public final class DownloadManager {
    private static final String TAG = "DownloadManager";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    private static DownloadManager instance;

    private Activity activity;
    private String apkName;
    private String apkUrl;
    private int smallIcon;
    private boolean showNewerToast;

    private DownloadManager() {
    }

    /** The one manager; a non-null activity becomes the one it downloads for and installs from. */
    public static synchronized DownloadManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new DownloadManager();
        }
        if (activity != null) {
            instance.activity = activity;
        }
        return instance;
    }

    public DownloadManager setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public DownloadManager setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        return this;
    }

    /** Kept only: there is no download notification. */
    public DownloadManager setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    /** Kept only: there is no toast. */
    public DownloadManager setShowNewerToast(boolean showNewerToast) {
        this.showNewerToast = showNewerToast;
        return this;
    }

    /**
     * Starts the download on a new worker thread. The bytes go to cacheDir/apkName (through a
     * ".part" file renamed when complete); then an install intent is started from the activity on
     * the main thread. Failures are logged, and nothing is installed.
     */
    public void download() {
        final Activity activity = this.activity;
        final String url = apkUrl;
        final String name = apkName;
        if (activity == null || url == null || name == null) {
            Log.e(TAG, "download needs an activity, an apk url and an apk name");
            return;
        }
        final File apk = new File(activity.getCacheDir(), name);
        final Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    fetch(url, apk);
                } catch (IOException e) {
                    Log.e(TAG, "download failed: " + url, e);
                    return;
                }
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        install(activity, apk);
                    }
                });
            }
        }, "apk-download").start();
    }

    private static void fetch(String url, File apk) throws IOException {
        File part = new File(apk.getPath() + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15_000);
        connection.setReadTimeout(30_000);
        try {
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
        if (apk.exists() && !apk.delete()) {
            throw new IOException("cannot replace " + apk);
        }
        if (!part.renameTo(apk)) {
            throw new IOException("cannot rename " + part + " to " + apk);
        }
    }

    private static void install(Activity activity, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, APK_MIME_TYPE);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no activity installs " + apk, e);
        }
    }
}
