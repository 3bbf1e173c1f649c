/* Stand-in for an outside SDK class (see README: stubs/). */
package com.adjust.sdk;

public interface OnAttributionChangedListener {
}
