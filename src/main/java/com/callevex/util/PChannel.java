package com.callevex.util;

/** Channel tags, the keys of the ad ids in com/callevex/sdk/ids.properties. */
public class PChannel {
    public static final String TAG_UC = "UC";
}
