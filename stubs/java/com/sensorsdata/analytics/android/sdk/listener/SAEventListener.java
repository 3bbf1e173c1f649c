/* Stand-in for an outside SDK class (see README: stubs/). */
package com.sensorsdata.analytics.android.sdk.listener;

public interface SAEventListener {
}
