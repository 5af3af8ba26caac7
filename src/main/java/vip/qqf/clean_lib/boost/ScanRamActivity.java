package vip.qqf.clean_lib.boost;

import android.app.Activity;

/**
 * The 手机优化 screen. Its feature lies outside this code: it opens and shows its name.
 */
public class ScanRamActivity extends Activity {
}
