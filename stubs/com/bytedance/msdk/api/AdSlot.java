/* Stand-in for the mediation ad SDK, an ad service no registry serves: only the members this project calls. */
package com.bytedance.msdk.api;

public class AdSlot {
    public int adCount;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }
    }
}
