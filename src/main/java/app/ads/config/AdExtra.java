/*
 * Holds the extra network details attached to an ad: an ExtInfo with a network name and a
 * placement, reached through ext_info.
 */
package app.ads.config;

public class AdExtra {

    private ExtInfo ext_info;

    public ExtInfo getExt_info() {
        return ext_info;
    }

    public void setExt_info(ExtInfo ext_info) {
        this.ext_info = ext_info;
    }

    /**
     * This is a non-static inner class, so creating one needs an AdExtra instance. Both strings
     * stay null until set.
     */
    public class ExtInfo {

        private String NetworkName;
        private String NetworkPlacement;

        public String getNetworkName() {
            return NetworkName;
        }

        public String getNetworkPlacement() {
            return NetworkPlacement;
        }

        public void setNetworkName(String NetworkName) {
            this.NetworkName = NetworkName;
        }

        public void setNetworkPlacement(String NetworkPlacement) {
            this.NetworkPlacement = NetworkPlacement;
        }
    }
}
