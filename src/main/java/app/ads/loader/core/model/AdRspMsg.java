/*
 * The ad slot that AdLoadingActivity loads and shows: an ad request under the slot's name.
 */
package app.ads.loader.core.model;

import app.ads.config.AdParams;

public class AdRspMsg extends AdParams {
}
