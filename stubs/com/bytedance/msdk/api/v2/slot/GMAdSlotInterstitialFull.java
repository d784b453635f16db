/* Stand-in for the mediation ad SDK, an ad service no registry serves: a slot that keeps what its builder is given. */
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotInterstitialFull extends GMAdSlotBase {
    public float volume;

    public static class Builder extends GMAdSlotBase.Builder<Builder, GMAdSlotInterstitialFull> {
        public Builder() {
            super(new GMAdSlotInterstitialFull());
        }

        public Builder setVolume(float volume) {
            slot.volume = volume;
            return this;
        }
    }
}
