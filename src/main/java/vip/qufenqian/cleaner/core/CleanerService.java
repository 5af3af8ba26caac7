/*
 * Keeps an ongoing custom notification, always with id 17, whose three shortcuts lead to memory
 * optimising, WeChat cleaning and cooling. onCreate registers the instance for requestRefresh and
 * shows the notification. Only in the vip.qufenqian.cleanhelp package, it also checks every 30 s
 * whether either last-run timestamp is at least 5 minutes old and, if so, reposts.
 * showNotification gets a builder and channel from buildNotification, then decides per package
 * whether the shortcuts go through NotificationClickReceiver broadcasts or straight to activities.
 * onDestroy clears the static instance and stops the refresh loop.
 */
package vip.qufenqian.cleaner.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LifecycleService;

import java.util.Random;

import com.appguard.core.check.GuardChecker;

import lib.common.base.util.PrefsUtils;
import lib.feature.notify.refresh.NotificationRefresher;

import vip.qqf.clean_lib.CpuActivity;
import vip.qqf.clean_lib.boost.ScanRamActivity;
import vip.qqf.clean_lib.clean.CleanWechatActivity;
import vip.qufenqian.cleaner.R;

public class CleanerService extends LifecycleService implements NotificationRefresher {
    /**
     * Set in onCreate only when GuardChecker does not skip, and cleared in onDestroy.
     * requestRefresh does nothing while it is null.
     */
    public static NotificationRefresher instance;
    /**
     * Created only in the main package, so it stays null elsewhere and in the skip case; onDestroy
     * checks for that.
     */
    public Handler handler;
    /**
     * Draws the shown figures: 65..70 for the memory percentage and 1024..3072 for the WeChat size
     * in MB.
     */
    public Random random = new Random();

    @Override
    public void onCreate() {
        super.onCreate();
        // When the checker says skip, the service keeps running but posts nothing and does not
        // register itself in instance.
        if(GuardChecker.getInstance().shouldSkip()){
            return;
        }
        instance = this;
        //显示
        showNotification(getApplicationContext());
        //每30s刷新一次
        if (isMainPackage()){
            handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reposts only when either timestamp is at least 300000 ms (5 min) old. A
                    // missing key reads as 0, which always passes.
                    if (System.currentTimeMillis() - PrefsUtils.getLong(getApplicationContext(), "LAST_CLEAN_WEICHAT", 0L) >= 5 * 60 * 1000L
                            || System.currentTimeMillis() - PrefsUtils.getLong(getApplicationContext(), "LAST_SPEED_UP", 0L) >= 5 * 60 * 1000L) {
                        showNotification(getApplicationContext());
                    }
                    // Posts itself again. onDestroy removes every pending post from this handler,
                    // which stops the loop.
                    handler.postDelayed(this, 30 * 1000);
                }
            }, 30 * 1000);
        }
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
        // handler is null outside the main package or when onCreate returned early, hence the
        // check.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * On API 26+ this creates a channel group and a channel, both keyed by the package name and
     * named after the app. The channel has high importance but no lights, vibration or sound, and
     * it is hidden on the lock screen. A null manager skips the creation. The icon is the same on
     * every API level.
     */
    public final NotificationCompat.Builder buildNotification(Context context, NotificationManager manager) {
        String channelId = context.getPackageName();
        String channelName = context.getString(R.string.app_name);
        @DrawableRes int drawableId;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});
            channel.setSound(null, null);
            channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            if (manager != null) {
                NotificationChannelGroup group = new NotificationChannelGroup(channelId, channelName);
                manager.createNotificationChannelGroup(group);
                channel.setGroup(group.getId());
                manager.createNotificationChannel(channel);
            }
            drawableId = R.mipmap.ic_launcher;
        } else {
            drawableId = R.mipmap.ic_launcher;
        }

        return new NotificationCompat.Builder(context, channelId)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setSmallIcon(drawableId)
                .setWhen(System.currentTimeMillis());
    }

    /**
     * Only the exact package vip.qufenqian.cleanhelp counts as main. It switches on the 30 s
     * refresh, the red highlight states and the routing through the receiver.
     */
    public final boolean isMainPackage(){
        switch (getPackageName()){
            case "vip.qufenqian.cleanhelp":
                return true;
            default:
                return false;
        }
    }

    /**
     * Static entry point for reposting the notification from elsewhere; it does nothing when no
     * instance is registered.
     */
    public static void requestRefresh(){
        if(instance != null){
            instance.refreshNotification();
        }
    }

    @Override
    public void refreshNotification() {
        showNotification(this);
    }

    /**
     * setOngoing together with setAutoCancel(false) overrides the builder's auto-cancel, so a tap
     * does not dismiss the notification.
     */
    public void showNotification(final Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = buildNotification(context, notificationManager);
        builder.setOngoing(true)
                .setPriority(5)
                .setOnlyAlertOnce(true)
                .setAutoCancel(false);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.view_notification_cleaner);

        //微信专清
        final boolean canCleanWechat;
        //系统加速展示红字
        final boolean canSpeedUp;
        // At most one shortcut is highlighted: WeChat takes precedence, and memory turns red only
        // when WeChat is not due. Example: WeChat last run 2 min ago and speed-up 10 min ago gives
        // canCleanWechat false and canSpeedUp true. Outside the main package both are false.
        if (isMainPackage()){
            canCleanWechat = System.currentTimeMillis() - PrefsUtils.getLong(context, "LAST_CLEAN_WEICHAT", 0L) >= 5 * 60 * 1000L;
            canSpeedUp = !canCleanWechat && System.currentTimeMillis() - PrefsUtils.getLong(context, "LAST_SPEED_UP", 0L) >= 5 * 60 * 1000L;
        }else {
            canCleanWechat = false;
            canSpeedUp = false;
        }

        if(isMainPackage()){
            //系统加速
            Intent speedIntent = new Intent(context, NotificationClickReceiver.class);
            speedIntent.setAction("CLICK_NOTIFICATION");
            speedIntent.putExtra("from", "clean_ram");
            speedIntent.putExtra("usedSplash", true);
            // A highlighted label shows a percentage, e.g. nextInt(6) returning 3 gives '68%占用'.
            // Otherwise it shows the plain label with the default secondary text colour and the
            // normal icon.
            remoteViews.setTextViewText(R.id.tv_ram, canSpeedUp ? String.format("%d%%占用", random.nextInt(6) + 65) : "手机优化");
            remoteViews.setTextColor(R.id.tv_ram, canSpeedUp ? Color.parseColor("#FFE23C21") : getResources().getColor(R.color.androidx_core_secondary_text_default_material_light));
            remoteViews.setTextViewCompoundDrawables(R.id.tv_ram, 0, canSpeedUp ? R.mipmap.ic_notify_clean_ram_v2 : R.mipmap.ic_notify_clean_ram, 0, 0);
            // The two broadcast intents and the body's differ only in extras, which do not
            // separate PendingIntents, so each takes its own fixed request code (body 0, memory 1,
            // WeChat 2); equal codes would let FLAG_UPDATE_CURRENT give them the same extras.
            remoteViews.setOnClickPendingIntent(R.id.tv_ram, PendingIntent.getBroadcast(context, 1, speedIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        }else{
            // Outside the main package the taps open the activity directly. The request code is
            // the uptime in milliseconds, cast to int and then divided by 1000; the other two
            // shortcuts divide by 1010 and 1020.
            Intent speedIntent = new Intent(context, ScanRamActivity.class);
            speedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            speedIntent.putExtra("open_type", "通知栏");
            remoteViews.setOnClickPendingIntent(R.id.tv_ram, PendingIntent.getActivity(context, (int)SystemClock.uptimeMillis() / 1000, speedIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        }

        if(isMainPackage()){
            Intent wechatIntent = new Intent(context, NotificationClickReceiver.class);
            wechatIntent.setAction("CLICK_NOTIFICATION");
            wechatIntent.putExtra("from", "clean_wechat");
            wechatIntent.putExtra("usedSplash", true);
            // The size is drawn every time but is added as clean_size and clean_unit extras only
            // when the label is highlighted. For example, 1500 shows '1500MB垃圾' and passes 1500,
            // which the receiver copies on to the activity.
            int r = random.nextInt(2049) + 1024;
            if(canCleanWechat){
                wechatIntent.putExtra("clean_size", r);
                wechatIntent.putExtra("clean_unit", "MB");
            }
            remoteViews.setTextViewText(R.id.tv_wechat, canCleanWechat ? String.format("%dMB垃圾", r) : "微信专清");
            remoteViews.setTextColor(R.id.tv_wechat, canCleanWechat ? Color.parseColor("#FFE23C21") : getResources().getColor(R.color.androidx_core_secondary_text_default_material_light));
            remoteViews.setTextViewCompoundDrawables(R.id.tv_wechat, 0, canCleanWechat ? R.mipmap.ic_notify_clean_wechat_v2 : R.mipmap.ic_notify_clean_wechat, 0, 0);
            remoteViews.setOnClickPendingIntent(R.id.tv_wechat, PendingIntent.getBroadcast(context, 2, wechatIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        }else{
            Intent wechatIntent = new Intent(context, CleanWechatActivity.class);
            wechatIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            wechatIntent.putExtra("open_type", "通知栏");
            remoteViews.setOnClickPendingIntent(R.id.tv_wechat, PendingIntent.getActivity(context, (int)SystemClock.uptimeMillis() / 1010, wechatIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        }

        //手机降温
        Intent cpuIntent = new Intent(context, CpuActivity.class);
        cpuIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        cpuIntent.putExtra("open_type", "通知栏");
        remoteViews.setOnClickPendingIntent(R.id.tv_cpu, PendingIntent.getActivity(context, (int)SystemClock.uptimeMillis() / 1020, cpuIntent, PendingIntent.FLAG_UPDATE_CURRENT));

        // A body tap sends a broadcast with no from extra, which the receiver treats as a plain
        // open of the app.
        Intent intent = new Intent(context.getApplicationContext(), NotificationClickReceiver.class);
        intent.setAction("CLICK_NOTIFICATION");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setCustomContentView(remoteViews)
                .setContentIntent(pendingIntent);
        // The fixed id 17 makes each call replace the same notification instead of adding a new
        // one.
        notificationManager.notify(17, builder.build());
    }
}
