// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// the map view. It draws nothing; it holds the map's camera and its plugins and turns touches into
// taps and drags for the gestures plugin.
package com.mapbox.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import com.mapbox.maps.plugin.compass.CompassPlugin;
import com.mapbox.maps.plugin.delegates.MapPluginProviderDelegate;
import com.mapbox.maps.plugin.gestures.GesturesPlugin;
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin;
import com.mapbox.maps.plugin.logo.LogoPlugin;
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin;
import com.mapbox.maps.plugin.viewport.ViewportPlugin;

import java.util.HashMap;
import java.util.Map;

public class MapView extends FrameLayout implements MapPluginProviderDelegate {
    private final MapboxMap mapboxMap;
    private final Map<Class<?>, Object> plugins = new HashMap<>();

    /** The constructor a layout inflater calls. */
    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapboxMap = new MapboxMap(this);
        // In this order: a plugin may reach the ones made before it.
        addPlugin(new GesturesPlugin(this));
        addPlugin(new AnnotationPlugin(this));
        addPlugin(new LocationComponentPlugin(this));
        addPlugin(new ViewportPlugin(this));
        addPlugin(new CompassPlugin());
        addPlugin(new LogoPlugin());
        addPlugin(new ScaleBarPlugin());
    }

    private void addPlugin(Object plugin) {
        plugins.put(plugin.getClass(), plugin);
    }

    public MapboxMap getMapboxMap() {
        return mapboxMap;
    }

    @Override
    public <T> T getPlugin(Class<T> type) {
        return type.cast(plugins.get(type));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return getPlugin(GesturesPlugin.class).onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getPlugin(LocationComponentPlugin.class).onStop();
    }
}
