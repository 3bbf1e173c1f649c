/* Stand-in for the OAID SDK's identifier listener (see README: stubs/); this device has no OAID provider, so nothing calls it. */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
}
