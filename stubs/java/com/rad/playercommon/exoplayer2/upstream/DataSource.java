/* Stand-in for an outside SDK class (see README: stubs/). */
package com.rad.playercommon.exoplayer2.upstream;

public interface DataSource {
}
