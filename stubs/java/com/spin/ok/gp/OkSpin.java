/* Stand-in for an outside SDK class (see README: stubs/). */
package com.spin.ok.gp;

public class OkSpin {

    public interface SpinListener {
    }

    public interface GSPubTaskPayoutCallback {
    }

    public interface QueryGSpaceRewardsCallback {
    }
}
