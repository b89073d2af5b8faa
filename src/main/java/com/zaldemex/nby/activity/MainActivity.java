/*
 * Hosts the Flutter screens through FlutterBoostActivity and adds native parts around them:
 * onCreate stores the activity in a static field and sets the status-bar styling, getUrl chooses
 * the starting Flutter route from two string values in the "FlutterSharedPreferences" file, and
 * configureFlutterEngine registers plugins and a method channel that lets Dart send the task to
 * the background.
 */
package com.zaldemex.nby.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.zaldemex.nby.util.QMUIStatusBarHelper;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class MainActivity extends FlutterBoostActivity {

    private static final String CHANNEL = "android/back/desktop";
    private static final int REQUEST_INSTALL_PERMISSION = 123;
    public static MainActivity instance;
    @Override
     protected void onCreate(@Nullable Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         instance = this;
         QMUIStatusBarHelper.translucent(this);
         QMUIStatusBarHelper.setStatusBarLightMode(this);
     }

    @Override
    public String getUrl() {
        SharedPreferences sharedPreferences = getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE);
        String accessToken = sharedPreferences.getString("flutter.accessTokenV1", "");
        String firstUse = sharedPreferences.getString("flutter.firstUseApp", "");
        // The first-use check takes precedence over the token check: firstUse "" with token "abc"
        // gives "AndroidAuthPage", firstUse "1" with token "" gives "login", and both non-empty
        // give "TabPage". A missing key returns the "" default, so it counts as empty.
        if (firstUse == null || firstUse.isEmpty()) {
            return "AndroidAuthPage";
        } else if (accessToken == null || accessToken.isEmpty()) {
            return "login";
        }
        return "TabPage";
    }

    @Override
    public void configureFlutterEngine(@NonNull FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        GeneratedPluginRegistrant.registerWith(flutterEngine);
        // The channel name must match the one the Dart side opens, or its calls never reach this
        // handler.
        new MethodChannel(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL).setMethodCallHandler(
                new MethodChannel.MethodCallHandler() {
                    @Override
                    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                        // 处理来自Flutter的方法调用
                        Log.d("MainActivity", "onMethodCall: " + call.method);
                        // Only "backDesktop" is answered. The success reply is sent before
                        // moveTaskToBack(false), which moves the task back only when this activity
                        // is the root of its task.
                        if (call.method.equals("backDesktop")) {
                            // 返回成功
                            result.success(true);
                            // 将任务移到后台
                            moveTaskToBack(false);
                        }
                    }
                }
        );


    }
}
