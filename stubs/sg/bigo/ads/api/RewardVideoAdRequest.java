// Stand-in for Bigo's RewardVideoAdRequest: the slot id of a load.
package sg.bigo.ads.api;

public class RewardVideoAdRequest {
    private final String slotId;

    private RewardVideoAdRequest(String slotId) {
        this.slotId = slotId;
    }

    public static class Builder {
        private String slotId;

        public Builder withSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        public RewardVideoAdRequest build() {
            return new RewardVideoAdRequest(slotId);
        }
    }
}
