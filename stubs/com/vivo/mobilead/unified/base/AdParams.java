// Stand-in for the vivo ad SDK (not served by any registry here): per-ad load parameters.
package com.vivo.mobilead.unified.base;

public class AdParams {
    private final String positionId;
    private final int refreshIntervalSeconds;
    private final int videoPolicy;
    private final int nativeExpressWidth;
    private final int fetchTimeout;
    private final int splashOrientation;

    private AdParams(Builder builder) {
        this.positionId = builder.positionId;
        this.refreshIntervalSeconds = builder.refreshIntervalSeconds;
        this.videoPolicy = builder.videoPolicy;
        this.nativeExpressWidth = builder.nativeExpressWidth;
        this.fetchTimeout = builder.fetchTimeout;
        this.splashOrientation = builder.splashOrientation;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getNativeExpressWidth() {
        return nativeExpressWidth;
    }

    /**
     * Of these values the stub's loaders read only the position id and the native express width;
     * refresh interval, video policy, fetch timeout and splash orientation change nothing here.
     */
    public static class Builder {
        private final String positionId;
        private int refreshIntervalSeconds;
        private int videoPolicy;
        private int nativeExpressWidth;
        private int fetchTimeout;
        private int splashOrientation;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setRefreshIntervalSeconds(int seconds) {
            this.refreshIntervalSeconds = seconds;
            return this;
        }

        public Builder setVideoPolicy(int videoPolicy) {
            this.videoPolicy = videoPolicy;
            return this;
        }

        public Builder setNativeExpressWidth(int width) {
            this.nativeExpressWidth = width;
            return this;
        }

        public Builder setFetchTimeout(int timeoutMillis) {
            this.fetchTimeout = timeoutMillis;
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            this.splashOrientation = orientation;
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
