// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// the map style. Nothing is drawn, so all it keeps is the locale its labels were localized to.
package com.mapbox.maps;

import java.util.Locale;

public final class Style {
    private Locale labelsLocale;

    Style() {
    }

    public Locale getLabelsLocale() {
        return labelsLocale;
    }

    public void setLabelsLocale(Locale locale) {
        labelsLocale = locale;
    }

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }
}
