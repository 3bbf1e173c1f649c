/* Stand-in for the OkSpin SDK (see README: stubs/): init, icon, interactive and GSpace pages answer through its SpinListener; no rewards of its own. */
package com.spin.ok.gp.code;

public class u2bbu2beu2c8 {
    /** The SDK's id callback type. */
    public interface u2bb {
    }
}
