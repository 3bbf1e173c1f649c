/* Stand-in for an outside SDK class (see README: stubs/). */
package com.spin.ok.gp.utils;

public class Error {
}
