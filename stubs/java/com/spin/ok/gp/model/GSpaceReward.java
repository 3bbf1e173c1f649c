/* Stand-in for the OkSpin SDK (see README: stubs/): init, icon, interactive and GSpace pages answer through its SpinListener; no rewards of its own. */
package com.spin.ok.gp.model;

import java.util.ArrayList;
import java.util.List;

public class GSpaceReward {
    private final List<GSpaceOrder> orders = new ArrayList<>();

    public List<GSpaceOrder> getOrders() {
        return orders;
    }

    public static class GSpaceOrder {
        private final String rewardId;

        public GSpaceOrder(String rewardId) {
            this.rewardId = rewardId;
        }

        public String getRewardId() {
            return rewardId;
        }
    }
}
