/*
 * Starts this screen with the type and open_type extras; the intent carries no NEW_TASK flag, so
 * the context has to be an Activity.
 */
package vip.qqf.clean_lib.clean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The 短视频清理 screen. Its feature lies outside this code: it opens and shows its name.
 */
public class CleanShortVideoActivity extends Activity {

    public static void start(Context context, int type, String openType) {
        Intent intent = new Intent(context, CleanShortVideoActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("open_type", openType);
        context.startActivity(intent);
    }
}
