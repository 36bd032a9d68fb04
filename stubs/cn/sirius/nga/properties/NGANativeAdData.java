// Stand-in for the UC ad SDK's native ad (see cn.sirius.nga.NGASDK): an exposure is only logged.
package cn.sirius.nga.properties;

import android.util.Log;
import android.view.View;

import java.util.List;

public class NGANativeAdData {

    private final List<String> imgList;
    private final String adLogo;

    public NGANativeAdData(List<String> imgList, String adLogo) {
        this.imgList = imgList;
        this.adLogo = adLogo;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public String getAdLogo() {
        return adLogo;
    }

    public void exposure(View view) {
        Log.i("NGA", "exposure of " + imgList.get(0) + " on " + view);
    }
}
