// Stand-in for the UC ad SDK's native ad controller (see cn.sirius.nga.NGASDK).
package cn.sirius.nga.properties;

import java.util.List;

public class NGANativeController implements NGAdController {

    private List<NGANativeAdData> ads;

    public NGANativeController(List<NGANativeAdData> ads) {
        this.ads = ads;
    }

    public List<NGANativeAdData> getAdList() {
        return ads;
    }

    /** Drops the ads; it does not call onCloseAd back. */
    public void closeAd() {
        ads = null;
    }
}
