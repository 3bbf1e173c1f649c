/* Stand-in for an outside SDK class (see README: stubs/). */
package com.ofm.banner.api;

public interface OfmBannerLoadListener {
}
