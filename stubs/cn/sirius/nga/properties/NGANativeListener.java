// Stand-in for the UC ad SDK's native ad callbacks (see cn.sirius.nga.NGASDK).
package cn.sirius.nga.properties;

import java.util.Map;

public interface NGANativeListener {
    void onRequestAd();

    <T extends NGAdController> void onReadyAd(T controller);

    void onAdStatusChanged(NGANativeAdData ngaNativeAdData, int eventType, Map<String, String> params);

    void onShowAd();

    void onClickAd();

    void onCloseAd();

    void onErrorAd(int errorCode, String errorMessage);
}
