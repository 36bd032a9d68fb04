// Stand-in for the UC ad SDK, which is not served: no ad server is asked. Every ad it hands out
// shows the placeholder pictures ad.png (16:9) and logo.png beside this file.
package cn.sirius.nga;

import android.text.TextUtils;

import cn.sirius.nga.properties.NGANativeAdData;
import cn.sirius.nga.properties.NGANativeController;
import cn.sirius.nga.properties.NGANativeListener;
import cn.sirius.nga.properties.NGANativeProperties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NGASDK {

    /** Answers onRequestAd, then onErrorAd for an empty appId or posId, else onReadyAd with key_ad_count ads. */
    public void loadAd(NGANativeProperties properties) {
        NGANativeListener listener = properties.getListener();
        Map<String, Object> params = properties.getParams();
        listener.onRequestAd();
        if (TextUtils.isEmpty((String) params.get("appId")) || TextUtils.isEmpty((String) params.get("posId"))) {
            listener.onErrorAd(1, "appId or posId is empty");
            return;
        }
        List<NGANativeAdData> ads = new ArrayList<>();
        for (int i = 0; i < (Integer) params.get("key_ad_count"); i++) {
            ads.add(new NGANativeAdData(Collections.singletonList(NGASDK.class.getResource("ad.png").toString()),
                    NGASDK.class.getResource("logo.png").toString()));
        }
        listener.onReadyAd(new NGANativeController(ads));
    }
}
