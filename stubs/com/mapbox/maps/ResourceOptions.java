// Plain stand-in for the Mapbox Maps SDK (a renderer with a tile server behind it, not served here):
// the options for reaching Mapbox's servers (the access token); kept, as there is no server here.
package com.mapbox.maps;

public final class ResourceOptions {
    private final String accessToken;

    private ResourceOptions(String accessToken) {
        this.accessToken = accessToken;
    }

    public static final class Builder {
        private String accessToken;

        public Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public ResourceOptions build() {
            return new ResourceOptions(accessToken);
        }
    }
}
