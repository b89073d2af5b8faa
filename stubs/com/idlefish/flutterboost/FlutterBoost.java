// Stand-in for FlutterBoost (com.idlefish.flutterboost.FlutterBoost): a plain stand-in for the host
// engine and its Dart side, not the real library. setup() starts one shared FlutterEngine (which runs
// no Dart) and tracks the activity on top; events go between native listeners and the Dart side,
// which is played by DartStandIn in this package.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;

public final class FlutterBoost {
    private static final FlutterBoost INSTANCE = new FlutterBoost();

    private Application application;
    private FlutterBoostDelegate delegate;
    private FlutterEngine engine;
    /** Created and not yet destroyed activities; the last one is the top. */
    private final List<Activity> activities = new ArrayList<>();
    private final Map<String, List<EventListener>> listeners = new HashMap<>();
    /** Events sent to Flutter, per key, in order; read by DartStandIn. */
    final Map<String, List<Map<String, Object>>> eventsToFlutter = new HashMap<>();

    private final Application.ActivityLifecycleCallbacks tracker = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            moveToTop(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            moveToTop(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            moveToTop(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (FlutterBoost.this) {
                activities.remove(activity);
            }
        }
    };

    private FlutterBoost() {
    }

    public static FlutterBoost instance() {
        return INSTANCE;
    }

    /** Receives the shared engine once setup has started it. */
    public interface Callback {
        void onStart(FlutterEngine engine);
    }

    /** A native listener for events that Dart sends under a key. */
    public interface EventListener {
        void onEvent(String key, Map<String, Object> args);
    }

    /**
     * Starts the host: a fresh shared engine, this delegate, and tracking of the application's
     * activities. A later setup (a new Application, as each Robolectric test makes) starts over:
     * the previous engine, listeners, recorded events and tracked activities are dropped.
     */
    public void setup(Application application, FlutterBoostDelegate delegate, Callback callback) {
        FlutterEngine started;
        synchronized (this) {
            if (this.application != null) {
                this.application.unregisterActivityLifecycleCallbacks(tracker);
            }
            this.application = application;
            this.delegate = delegate;
            this.engine = new FlutterEngine();
            activities.clear();
            listeners.clear();
            eventsToFlutter.clear();
            started = engine;
        }
        application.registerActivityLifecycleCallbacks(tracker);
        if (callback != null) {
            callback.onStart(started);
        }
    }

    /** The shared engine that setup started, or null before setup. */
    public synchronized FlutterEngine engine() {
        return engine;
    }

    /** The activity most recently created, started or resumed and not yet destroyed; null if none. */
    public synchronized Activity currentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public synchronized void addEventListener(String key, EventListener listener) {
        List<EventListener> forKey = listeners.get(key);
        if (forKey == null) {
            forKey = new ArrayList<>();
            listeners.put(key, forKey);
        }
        forKey.add(listener);
    }

    /** Delivers an event to the Dart side, which records it (DartStandIn.eventsSentToFlutter). */
    public synchronized void sendEventToFlutter(String key, Map<String, Object> args) {
        List<Map<String, Object>> forKey = eventsToFlutter.get(key);
        if (forKey == null) {
            forKey = new ArrayList<>();
            eventsToFlutter.put(key, forKey);
        }
        forKey.add(args == null ? new HashMap<String, Object>() : new HashMap<>(args));
    }

    synchronized FlutterBoostDelegate delegate() {
        return delegate;
    }

    synchronized List<EventListener> listeners(String key) {
        List<EventListener> forKey = listeners.get(key);
        return forKey == null ? new ArrayList<EventListener>() : new ArrayList<>(forKey);
    }

    private synchronized void moveToTop(Activity activity) {
        activities.remove(activity);
        activities.add(activity);
    }
}
