/* Stand-in for the exoplayer data source types (see README: stubs/): the members the media http code uses. */
package com.rad.playercommon.exoplayer2.upstream;

public interface DataSource {
}
