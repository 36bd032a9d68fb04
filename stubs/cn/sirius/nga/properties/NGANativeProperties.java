// Stand-in for the UC ad SDK's native ad request (see cn.sirius.nga.NGASDK).
package cn.sirius.nga.properties;

import android.app.Activity;

import java.util.Map;

public class NGANativeProperties {

    private final Map<String, Object> params;
    private NGANativeListener listener;

    public NGANativeProperties(Activity activity, Map<String, Object> params) {
        this.params = params;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public NGANativeListener getListener() {
        return listener;
    }

    public void setListener(NGANativeListener listener) {
        this.listener = listener;
    }
}
