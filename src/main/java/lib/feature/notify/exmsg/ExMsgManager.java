/*
 * A single shared instance whose onShown writes two preferences: the wall-clock time of the latest
 * show and a running count of shows.
 */
package lib.feature.notify.exmsg;

import android.content.Context;

import lib.common.base.util.PrefsUtils;

/**
 * Keeps the record of the full-screen notification page's shows.
 */
public final class ExMsgManager {
    public static final String KEY_LAST_SHOWN = "EXMSG_LAST_SHOWN";
    public static final String KEY_SHOWN_COUNT = "EXMSG_SHOWN_COUNT";
    private static final ExMsgManager INSTANCE = new ExMsgManager();

    private ExMsgManager() {
    }

    public static ExMsgManager getInstance() {
        return INSTANCE;
    }

    /**
     * Records the time of this show and counts it.
     */
    public void onShown(Context context) {
        PrefsUtils.putLong(context, KEY_LAST_SHOWN, System.currentTimeMillis());
        // A missing count reads as 0, so the first show stores 1.
        PrefsUtils.putLong(context, KEY_SHOWN_COUNT, PrefsUtils.getLong(context, KEY_SHOWN_COUNT, 0L) + 1);
    }
}
