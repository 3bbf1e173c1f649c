/* Stand-in for an outside SDK class (see README: stubs/). */
package com.ofm.nativead.api;

public interface OfmNativeEventListener {
}
