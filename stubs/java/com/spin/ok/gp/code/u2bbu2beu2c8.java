/* Stand-in for an outside SDK class (see README: stubs/). */
package com.spin.ok.gp.code;

public class u2bbu2beu2c8 {
}
