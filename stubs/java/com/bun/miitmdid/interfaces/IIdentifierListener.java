/* Stand-in for an outside SDK class (see README: stubs/). */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
}
