package com.daltedex.module_idiomhero.dailytask;

import com.daltedex.dialer.base.stat.StatRecorder;

import java.util.HashMap;
import java.util.Map;

/**
 * Records a game event with optional extra values under the given path.
 */
public class GameStatRecorder {

    public static void recordEvent(String path, String event, Map<String, Object> extra) {
        Map<String, Object> values = new HashMap<>();
        if (extra != null) {
            values.putAll(extra);
        }
        values.put("event", event);
        StatRecorder.record(path, values);
    }
}
