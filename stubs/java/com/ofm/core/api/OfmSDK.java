/* Stand-in for an outside SDK class (see README: stubs/). */
package com.ofm.core.api;

public class OfmSDK {
}
