/* Stand-in for the ofm banner (see README: stubs/). */
package com.ofm.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

public class OfmBanner extends FrameLayout {
    public OfmBanner(Context context) {
        super(context);
    }
}
