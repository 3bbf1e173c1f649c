/*
 * The ad config's template settings; adLoadingSelf names the app's own loading view template.
 */
package app.ads.config;

import java.io.Serializable;

public class AdTemplate implements Serializable {
    private String adLoadingSelf;

    public String getAdLoadingSelf() {
        return adLoadingSelf;
    }
}
