/*
 * Stand-in for the TapTap ad SDK's configuration, which can't be had here: holds what the
 * builder is given.
 */
package com.tapsdk.tapad;

public class TapAdConfig {
    long mediaId;
    String mediaName;
    String mediaKey;
    String mediaVersion;
    String tapClientId;
    boolean debug;
    String gameChannel;
    boolean shakeEnabled;
    TapAdCustomController customController;

    public static class Builder {
        private final TapAdConfig _config = new TapAdConfig();

        public Builder withMediaId(long mediaId) {
            _config.mediaId = mediaId;
            return this;
        }

        public Builder withMediaName(String mediaName) {
            _config.mediaName = mediaName;
            return this;
        }

        public Builder withMediaKey(String mediaKey) {
            _config.mediaKey = mediaKey;
            return this;
        }

        public Builder withMediaVersion(String mediaVersion) {
            _config.mediaVersion = mediaVersion;
            return this;
        }

        public Builder withTapClientId(String tapClientId) {
            _config.tapClientId = tapClientId;
            return this;
        }

        public Builder enableDebug(boolean debug) {
            _config.debug = debug;
            return this;
        }

        public Builder withGameChannel(String gameChannel) {
            _config.gameChannel = gameChannel;
            return this;
        }

        public Builder shakeEnabled(boolean shakeEnabled) {
            _config.shakeEnabled = shakeEnabled;
            return this;
        }

        public Builder withCustomController(TapAdCustomController controller) {
            _config.customController = controller;
            return this;
        }

        public TapAdConfig build() {
            return _config;
        }
    }
}
