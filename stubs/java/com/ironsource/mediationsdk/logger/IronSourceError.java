/* Stand-in for an outside SDK class (see README: stubs/). */
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
}
