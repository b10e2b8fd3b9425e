/*
 * Stand-in for the TapTap ad SDK's load request, which can't be had here.
 */
package com.tapsdk.tapad;

public class AdRequest {
    int spaceId;
    String rewardName;
    int rewardAmount;

    public static class Builder {
        private final AdRequest _request = new AdRequest();

        public Builder withSpaceId(int spaceId) {
            _request.spaceId = spaceId;
            return this;
        }

        public Builder withRewordName(String rewardName) {
            _request.rewardName = rewardName;
            return this;
        }

        public Builder withRewordAmount(int rewardAmount) {
            _request.rewardAmount = rewardAmount;
            return this;
        }

        public AdRequest build() {
            return _request;
        }
    }
}
