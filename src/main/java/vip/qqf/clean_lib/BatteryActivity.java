package vip.qqf.clean_lib;

import android.app.Activity;

/**
 * The 手机锁屏管理 screen. Its feature lies outside this code: it opens and shows its name.
 */
public class BatteryActivity extends Activity {
}
