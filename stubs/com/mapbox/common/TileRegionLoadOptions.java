// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// what an offline region is loaded with: its area and its tilesets.
package com.mapbox.common;

import com.mapbox.bindgen.Value;
import com.mapbox.geojson.Geometry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Only the geometry and the descriptors can be read back here: build() copies the descriptors into
 * an unmodifiable list, and metadata, acceptExpired and networkRestriction are kept but have no
 * getters in this stub, unlike the Mapbox class, which offers getters for them.
 */
public final class TileRegionLoadOptions {
    private final Geometry geometry;
    private final List<TilesetDescriptor> descriptors;
    private final Value metadata;
    private final boolean acceptExpired;
    private final NetworkRestriction networkRestriction;

    private TileRegionLoadOptions(Builder builder) {
        geometry = builder.geometry;
        descriptors = Collections.unmodifiableList(new ArrayList<>(builder.descriptors));
        metadata = builder.metadata;
        acceptExpired = builder.acceptExpired;
        networkRestriction = builder.networkRestriction;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public List<TilesetDescriptor> getDescriptors() {
        return descriptors;
    }

    public static final class Builder {
        private Geometry geometry;
        private List<TilesetDescriptor> descriptors = Collections.emptyList();
        private Value metadata;
        private boolean acceptExpired;
        private NetworkRestriction networkRestriction = NetworkRestriction.NONE;

        public Builder geometry(Geometry geometry) {
            this.geometry = geometry;
            return this;
        }

        public Builder descriptors(List<TilesetDescriptor> descriptors) {
            this.descriptors = descriptors;
            return this;
        }

        public Builder metadata(Value metadata) {
            this.metadata = metadata;
            return this;
        }

        public Builder acceptExpired(boolean acceptExpired) {
            this.acceptExpired = acceptExpired;
            return this;
        }

        public Builder networkRestriction(NetworkRestriction networkRestriction) {
            this.networkRestriction = networkRestriction;
            return this;
        }

        public TileRegionLoadOptions build() {
            return new TileRegionLoadOptions(this);
        }
    }
}
