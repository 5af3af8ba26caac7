/*
 * Starts this screen with the clean_size, type and open_type extras; no NEW_TASK flag is added, so
 * the context has to be an Activity, because the platform throws on a start from a Service or
 * Application context without that flag.
 */
package vip.qqf.clean_lib.clean;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The 微信专清 screen. Its feature lies outside this code: it opens and shows its name.
 */
public class CleanWechatActivity extends Activity {

    public static void start(Context context, int cleanSize, int type, String openType) {
        Intent intent = new Intent(context, CleanWechatActivity.class);
        intent.putExtra("clean_size", cleanSize);
        intent.putExtra("type", type);
        intent.putExtra("open_type", openType);
        context.startActivity(intent);
    }
}
