/*
 * Stand-in for the mobad ad SDK, which no registry here serves (see README): not the SDK itself.
 * The options of one rewarded video load.
 */
package com.heytap.msp.mobad.api.params;

public class RewardVideoAdParams {
    public final long fetchTimeout;

    private RewardVideoAdParams(long fetchTimeout) {
        this.fetchTimeout = fetchTimeout;
    }

    public static class Builder {
        private long fetchTimeout;

        public Builder setFetchTimeout(long millis) {
            fetchTimeout = millis;
            return this;
        }

        public RewardVideoAdParams build() {
            return new RewardVideoAdParams(fetchTimeout);
        }
    }
}
