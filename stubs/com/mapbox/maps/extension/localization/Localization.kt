// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// label localization. No labels are drawn, so the style only keeps the locale.
package com.mapbox.maps.extension.localization

import com.mapbox.maps.Style
import java.util.Locale

fun Style.localizeLabels(locale: Locale) {
    labelsLocale = locale
}
