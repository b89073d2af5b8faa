/*
 * Sets up the process when it starts. It stores itself, the main thread, that thread's id and a
 * main-looper Handler in statics for global access. It then configures FlutterBoost with a
 * delegate that turns page pushes into activity launches. Finally it starts the image loader,
 * message events, DialogX, network listening and offline map data. Each static stays null or zero
 * until onCreate runs.
 */
package com.zaldemex.nby;

import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.zaldemex.nby.activity.MainActivity;
import com.zaldemex.nby.activity.MapActivity;
import com.zaldemex.nby.activity.OfflineListActivity;
import com.zaldemex.nby.helper.MessageManager;
import com.zaldemex.nby.helper.OfflineMapManager;
import com.zaldemex.nby.receiver.NetworkListenerHelper;
import com.kongzue.dialogx.DialogX;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;

public class OverseasApp extends Application {

    public static OverseasApp instance;
    protected static Thread mMainThread;
    protected static long mMainThreadId;
    protected static Handler mAppHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mMainThread = Thread.currentThread();
        // This is the kernel thread id from Process, not Thread.getId(), so compare it only with
        // Process.myTid().
        mMainThreadId = android.os.Process.myTid();
        // Bound to the main looper, so any thread can post UI work through it.
        mAppHandler = new Handler(Looper.getMainLooper());

        // The third argument is an empty callback, so the engine gets no extra setup once it
        // starts.
        FlutterBoost.instance().setup(this, new FlutterBoostDelegate() {
            @Override
            public void pushNativeRoute(FlutterBoostRouteOptions options) {
                Log.i("pushNativeRoute", options.pageName());
                // Only the page names "MapActivity" and "OfflineMapActivity" open native screens,
                // and any other name opens a FlutterBoostActivity. Passing the request code sends
                // the result back to the current activity.
                if ("MapActivity".equals(options.pageName())) {
                    Intent intent = new Intent(FlutterBoost.instance().currentActivity(), MapActivity.class);
                    FlutterBoost.instance().currentActivity().startActivityForResult(intent, options.requestCode());
                } else if ("OfflineMapActivity".equals(options.pageName())) {
                    Intent intent = new Intent(FlutterBoost.instance().currentActivity(), OfflineListActivity.class);
                    FlutterBoost.instance().currentActivity().startActivityForResult(intent, options.requestCode());
                } else {
                    Intent intent = new Intent(FlutterBoost.instance().currentActivity(), FlutterBoostActivity.class);
                    FlutterBoost.instance().currentActivity().startActivityForResult(intent, options.requestCode());
                }
            }

            @Override
            public void pushFlutterRoute(FlutterBoostRouteOptions options) {
                Log.i("pushFlutterRoute", options.pageName());
                // destroyEngineWithActivity(false) keeps the cached engine alive after this page
                // closes. The page name is used as the route url, and the arguments become its
                // parameters.
                Intent intent = new FlutterBoostActivity.CachedEngineIntentBuilder(MainActivity.class)
                        .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.transparent)
                        .destroyEngineWithActivity(false)
                        .uniqueId(options.uniqueId())
                        .url(options.pageName())
                        .urlParams(options.arguments())
                        .build(FlutterBoost.instance().currentActivity());
                // Launched with startActivity, so no result returns to the caller.
                FlutterBoost.instance().currentActivity().startActivity(intent);
            }
        }, flutterEngine -> {
        });

        //初始化ImageLoader
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(this).build();
        // Uses the default configuration; it must run before any image display call.
        ImageLoader.getInstance().init(configuration);

        MessageManager.getInstance().initEvent();

        DialogX.init(this);

        //监听网络
        NetworkListenerHelper.init(this)
                .registerNetworkListener();

        //离线地图
        OfflineMapManager.Companion.getInstance().initData(this);
    }

    public static OverseasApp getInstance() {
        return instance;
    }

    public static Thread getMainThread() {
        return mMainThread;
    }

    public static long getMainThreadId() {
        return mMainThreadId;
    }

    public static Handler getAppHandler() {
        return mAppHandler;
    }
}
