// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// a stored offline region.
package com.mapbox.common;

import androidx.annotation.Nullable;

import java.util.Date;

public final class TileRegion {
    private final String id;
    private final long requiredResourceCount;
    private final long completedResourceCount;
    private final long completedResourceSize;
    private final Date expires;

    public TileRegion(String id, long requiredResourceCount, long completedResourceCount,
            long completedResourceSize, @Nullable Date expires) {
        this.id = id;
        this.requiredResourceCount = requiredResourceCount;
        this.completedResourceCount = completedResourceCount;
        this.completedResourceSize = completedResourceSize;
        this.expires = expires;
    }

    public String getId() {
        return id;
    }

    public long getRequiredResourceCount() {
        return requiredResourceCount;
    }

    public long getCompletedResourceCount() {
        return completedResourceCount;
    }

    /** Bytes stored for the region. */
    public long getCompletedResourceSize() {
        return completedResourceSize;
    }

    /** When its tiles expire; null when they carry no expiry. */
    @Nullable
    public Date getExpires() {
        return expires;
    }
}
