package analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Sends analytics events to Umeng.
 */
public class EventTracker {

    /**
     * Sends eventId with its map and returns the line for the caller to log: logPrefix + value.
     */
    public static String trackEvent(Context context, String eventId, Map<String, Object> map, String logPrefix, String value) {
        MobclickAgent.onEventObject(context, eventId, map);
        return logPrefix + value;
    }
}
