/*
 * Handles the taps that the cleaner notification sends as CLICK_NOTIFICATION broadcasts. Each
 * click is throttled, then split on the from extra. With no value it opens the app through a
 * splash or MainActivity. With a value it reports the click and opens the matching feature screen,
 * after a splash when usedSplash is true. The broadcast's extras, such as clean_size, are copied
 * onto the started activity.
 */
package vip.qufenqian.cleaner.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import lib.common.app.nav.ActivityLauncher;
import lib.common.app.nav.AppStatus;
import lib.common.app.splash.SplashListener;
import lib.common.base.EventReporter;
import lib.common.tools.throttle.ThrottleUtils;

import vip.qqf.clean_lib.CpuActivity;
import vip.qqf.clean_lib.boost.ScanRamActivity;
import vip.qqf.clean_lib.clean.CleanWechatActivity;
import vip.qqf.component.splash.QfqSplashManager;
import vip.qufenqian.cleaner.main.MainActivity;

/**
 * 通知栏点击事件接收器
 */
public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        if("CLICK_NOTIFICATION".equals(intent.getAction())){
            // Every tap uses the same throttle key and a 1000 ms interval, whichever shortcut or
            // the body sent it.
            ThrottleUtils.execute("CLICK_NOTIFICATION", () -> handleClick(intent, context), 1000L);
        }
    }

    private void handleClick(Intent intent, Context context) {
        String from = intent.getStringExtra("from");
        if (TextUtils.isEmpty(from)) {
            // The splash is shown when it is enabled or when the app is not alive; only an alive
            // app with the splash disabled goes straight to MainActivity.
            if (QfqSplashManager.getInstance().isSplashEnabled()) {
                QfqSplashManager.showSplash(context, "cleaner_notifications_splash");
            } else if (AppStatus.isAppAlive(context)) {
                ActivityLauncher.start(context, MainActivity.class);
            } else {
                QfqSplashManager.showSplash(context, "cleaner_notifications_splash");
            }
        } else {
            reportClick(from);
            if (intent.getBooleanExtra("usedSplash", false)) {
                // The listener is set before showSplash so the target opens when the splash
                // finishes, using the captured intent and from.
                QfqSplashManager.getInstance().setSplashListener(new SplashListener() {

                    @Override
                    public void onSplashFinish(int splashShow) {
                        startTargetActivity(context, intent, from);
                    }

                    @Override
                    public void onAdShow(String adInfo) {
                    }
                });
                QfqSplashManager.showSplash(context, "cleaner_notifications_splash");
            }else{
                startTargetActivity(context, intent, from);
            }
        }
    }

    /**
     * Started from a receiver context, so FLAG_ACTIVITY_NEW_TASK is needed. An unknown from leaves
     * no class set. open_type is written after the copied extras, so it replaces any incoming
     * value.
     */
    public final void startTargetActivity(Context context, Intent intent, @NonNull String from) {
        Intent target = new Intent();
        target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.getExtras() != null) {
            target.putExtras(intent.getExtras());
        }
        switch (from) {
            case "clean_ram":
                target.setClass(context, ScanRamActivity.class);
                break;
            case "clean_wechat":
                target.setClass(context, CleanWechatActivity.class);
                break;
            case "cpu":
                target.setClass(context, CpuActivity.class);
                break;
            default:
                break;
        }
        target.putExtra("open_type", "通知栏");
        context.startActivity(target);
    }

    /**
     * Maps from to a display name and reports only the three known values; any other value sends
     * nothing.
     */
    public final void reportClick(@NonNull String from) {
        String notifyClickName = "";
        switch (from) {
            case "clean_ram":
                notifyClickName = "手机优化";
                break;
            case "clean_wechat":
                notifyClickName = "微信专清";
                break;
            case "cpu":
                notifyClickName = "手机降温";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(notifyClickName)) {
            EventReporter reportEvent = EventReporter.create("notifyClick");
            reportEvent.put("notifyclick_name", notifyClickName);
            reportEvent.report();
        }
    }
}
