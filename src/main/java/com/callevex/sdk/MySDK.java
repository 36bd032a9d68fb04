/*
 * Loads ids.properties once, when the class is first used, and builds an IdModel for a channel tag
 * from two keys. A key that is not in the file yields an empty string, not null.
 */
package com.callevex.sdk;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The channels' ad ids, read from ids.properties beside this class as TAG.appid and TAG.natid_pic_1280x720. */
public class MySDK {

    private static final Properties IDS = new Properties();

    static {
        try (InputStream in = MySDK.class.getResourceAsStream("ids.properties")) {
            IDS.load(in);
        } catch (IOException e) {
            // A read failure is only printed, so IDS keeps whatever was loaded before it and the
            // later lookups give empty ids.
            e.printStackTrace();
        }
    }

    public static IdModel getIdModel(String tag) {
        return new IdModel(IDS.getProperty(tag + ".appid", ""), IDS.getProperty(tag + ".natid_pic_1280x720", ""));
    }

    public static class IdModel {
        private final String appid;
        private final String natid_pic_1280x720;

        IdModel(String appid, String natid_pic_1280x720) {
            this.appid = appid;
            this.natid_pic_1280x720 = natid_pic_1280x720;
        }

        public String getAppid() {
            return appid;
        }

        public String getNatid_pic_1280x720() {
            return natid_pic_1280x720;
        }
    }
}
