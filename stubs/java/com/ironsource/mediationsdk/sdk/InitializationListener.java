/* Stand-in for an outside SDK class (see README: stubs/). */
package com.ironsource.mediationsdk.sdk;

public interface InitializationListener {
}
