package vip.qqf.clean_lib;

import android.app.Activity;

/**
 * The 手机降温 screen. Its feature lies outside this code: it opens and shows its name.
 */
public class CpuActivity extends Activity {
}
