/*
 * Bridges FlutterBoost events between the Flutter side and native code through one lazily created
 * singleton. initEvent registers one listener per handled event name, and every listener funnels
 * into handleActionEvent, which dispatches on the event key. It starts an APK download, answers a
 * location request by sending a responseLocation event back to Flutter, or turns a reported marker
 * or channel map into a model object and posts it on the default EventBus. The FlutterBoost
 * instance is captured once in the constructor and shared by every registration and outgoing
 * event.
 */
package com.zaldemex.nby.helper;

import android.location.Location;
import android.util.Log;

import com.idlefish.flutterboost.FlutterBoost;
import com.zaldemex.nby.OverseasApp;
import com.zaldemex.nby.constants.AppData;
import com.zaldemex.nby.model.ChannelModel;
import com.zaldemex.nby.model.FyLocationModel;
import com.zaldemex.nby.model.MessageActionEventType;
import com.zaldemex.nby.util.ApkDownloadUtils;
import com.zaldemex.nby.util.LocationUtil;
import com.zaldemex.nby.util.Logger;
import com.zaldemex.nby.util.MapToObj;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MessageManager {
    FlutterBoost flutterBoost;

    private static class SingletonHolder {
        /**
         * The JVM initializes this holder class, and so builds the instance, only when getInstance
         * first reads it.
         */
        private static final MessageManager INSTANCE = new MessageManager();
    }

    public static MessageManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private MessageManager() {
        flutterBoost = FlutterBoost.instance();
    }


    /**
     * 添加监听
     */
    public void initEvent() {
        // Each name is the enum constant's name string, which must match the key the Flutter side
        // uses; events with any other key get no listener and are never dispatched.
        addEventListener(MessageActionEventType.downloadApk.name());//下载安装包
        addEventListener(MessageActionEventType.requestLocation.name());//请求原生获取设备位置信息
        addEventListener(MessageActionEventType.reportedMarKer.name());//上报marker
        addEventListener(MessageActionEventType.reportedChannel.name());//上报频道
    }

    private void addEventListener(String event) {
        flutterBoost.addEventListener(event, (key, arg) -> {
            Log.i("EventListener", "key:" + key + "--------args:" + arg);
            handleActionEvent(key, arg);
        });
    }

    public void sendEventToFlutter(final String name, Map<String, Object> arguments) {
        flutterBoost.sendEventToFlutter(name, arguments);
    }

    private void handleActionEvent(String key, Map<String, Object> arg) {
        if (key.equals(MessageActionEventType.downloadApk.name())) {
            // Expects the argument map to hold a url entry; its toString value is passed on
            // unchanged.
            String url = arg.get("url").toString();
            ApkDownloadUtils.apkDownload(OverseasApp.instance, url);
        } else if (key.equals(MessageActionEventType.requestLocation.name())) {
            LocationUtil locationUtil = new LocationUtil();
            Location location = locationUtil.startLocation(OverseasApp.getInstance());
            // When no location is available the request is dropped and Flutter gets no reply.
            if (location == null) {
                return;
            }
            Logger.d("geoLocation", "geoLocation：" + location.getLongitude());
            Logger.d("geoLocation", "geoLocation：" + location.getLatitude());

            Map<String, Object> map = new HashMap<>();
            // Coordinates travel as strings built by concatenation, e.g. a longitude of 116.4
            // becomes "116.4".
            map.put("longitude", "" + location.getLongitude());
            map.put("latitude", "" + location.getLatitude());
            MessageManager.getInstance().sendEventToFlutter(MessageActionEventType.responseLocation.name(), map);
        } else if (key.equals(MessageActionEventType.requestLocation.name())) {
            LocationUtil locationUtil = new LocationUtil();
            Location location = locationUtil.startLocation(OverseasApp.getInstance());
            if (location == null) {
                return;
            }
            Logger.d("geoLocation", "geoLocation：" + location.getLongitude());
            Logger.d("geoLocation", "geoLocation：" + location.getLatitude());

            Map<String, Object> map = new HashMap<>();
            map.put("longitude", "" + location.getLongitude());
            map.put("latitude", "" + location.getLatitude());
            MessageManager.getInstance().sendEventToFlutter(MessageActionEventType.responseLocation.name(), map);
        } else if (key.equals(MessageActionEventType.reportedMarKer.name())) {//上报 marker 信息
            Log.i("EventListener", "--------args:" + arg);
            try {
                // MapToObj copies map entries whose keys match FyLocationModel field names; a type
                // mismatch throws, and the exception is only printed.
                FyLocationModel model = MapToObj.mapToObj(arg, FyLocationModel.class);
                EventBus.getDefault().post(model);
                Logger.d("geoLocation", " 返回的设备位置信息" + model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (key.equals(MessageActionEventType.reportedChannel.name())) {//上报 频道
            Log.i("EventListener", "--------args:" + arg);
            try {
                ChannelModel model = MapToObj.mapToObj(arg, ChannelModel.class);
                // The shared channel is stored before posting, so subscribers that read
                // AppData.channelModel while handling the event see the new value.
                AppData.channelModel = model;
                EventBus.getDefault().post(model);
                Logger.d("geoLocation", " 返回的频道信息" + model);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
