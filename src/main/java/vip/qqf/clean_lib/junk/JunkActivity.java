package vip.qqf.clean_lib.junk;

import android.app.Activity;

/**
 * The 垃圾清理 screen. Its feature lies outside this code: it opens and shows its name.
 */
public class JunkActivity extends Activity {
}
