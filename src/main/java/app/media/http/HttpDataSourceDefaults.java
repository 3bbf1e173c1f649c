/*
 * Creates a DataSource by delegating directly to the given HTTP factory, adding no configuration
 * of its own.
 */
package app.media.http;

import com.rad.playercommon.exoplayer2.upstream.DataSource;
import com.rad.playercommon.exoplayer2.upstream.HttpDataSource;

public final class HttpDataSourceDefaults {
    public static DataSource createDataSource(HttpDataSource.Factory factory) {
        return factory.createDataSource();
    }
}
