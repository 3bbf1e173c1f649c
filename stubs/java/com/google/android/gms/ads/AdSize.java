/* Stand-in for Google Mobile Ads (see README: stubs/). Loads answer on the main looper with a plain ad; no revenue of its own. */
package com.google.android.gms.ads;

public class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
