package com.alibaba.sdk.android.httpdns.d;

import java.util.HashMap;
import java.util.Map;

public class d_2 {

    // An event map holding one key and its value.
    public static Map<String, Object> j(String key, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
