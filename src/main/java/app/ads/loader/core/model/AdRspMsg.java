/*
 * The ad slot that AdLoadingActivity loads and shows: an ad request for the slot's ad code.
 */
package app.ads.loader.core.model;

import app.ads.config.AdParams;

public class AdRspMsg extends AdParams {
    private final String slotCode;

    public AdRspMsg(String slotCode) {
        this.slotCode = slotCode;
    }

    @Override
    public String getAdCode() {
        return slotCode;
    }
}
