/*
 * Tests CleanerService's ongoing notification, id 17, in Robolectric: how it is posted, what its
 * three shortcut buttons read and open, how the ram and wechat buttons choose a highlight from the
 * LAST_SPEED_UP and LAST_CLEAN_WEICHAT timestamps in the shared preferences file, and how the
 * 30-second refresh and requestRefresh behave around destroy. Helpers inflate the posted
 * RemoteViews into real views and click them, capturing the broadcast or activity that each click
 * produces.
 */
package vip.qufenqian.cleaner.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lib.common.base.util.PrefsUtils;
import vip.qqf.clean_lib.CpuActivity;
import vip.qqf.clean_lib.boost.ScanRamActivity;
import vip.qqf.clean_lib.clean.CleanWechatActivity;
import vip.qufenqian.cleaner.R;
import vip.qufenqian.cleaner.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class CleanerServiceTest {
    /**
     * Text color expected on a highlighted shortcut.
     */
    private static final int RED = Color.parseColor("#FFE23C21");
    /**
     * Text color expected on a shortcut with no highlight.
     */
    private static final int PLAIN = 0x8a000000;
    /**
     * A timestamp this far back counts as old; bothReadPlainWhenRecentlyUsed shows that one minute
     * less still counts as fresh.
     */
    private static final long FIVE_MINUTES = 5 * 60 * 1000L;

    private Application app;
    private NotificationManager manager;

    /** A service in a package other than the main one. */
    public static class OtherPackageService extends CleanerService {
        @Override
        public String getPackageName() {
            return "vip.qufenqian.cleaner.other";
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears the static instance so a service created by an earlier test cannot answer this
        // test's refreshes.
        CleanerService.instance = null;
    }

    /** Opens the app as the launcher does and creates the service that MainActivity started. */
    private ServiceController<CleanerService> startApp() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(MainActivity.class, launch).setup();
        // MainActivity's startService is only recorded, so the test takes that intent and builds
        // the service from it.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CleanerService.class.getName(), started.getComponent().getClassName());
        // create posts the notification, and startCommand(0, 1) delivers a first start with id 1;
        // the controller is returned so tests can destroy the service.
        return Robolectric.buildService(CleanerService.class, started).create().startCommand(0, 1);
    }

    private void setPrefs(long lastCleanWechat, long lastSpeedUp) {
        // commit puts the values in place synchronously, before the service starts.
        app.getSharedPreferences(PrefsUtils.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putLong("LAST_CLEAN_WEICHAT", lastCleanWechat)
                .putLong("LAST_SPEED_UP", lastSpeedUp)
                .commit();
    }

    private View shownViews() {
        Notification notification = shadowOf(manager).getNotification(17);
        assertNotNull(notification);
        // apply inflates the RemoteViews under a throwaway parent, so buttons can be found and
        // clicked as real views.
        return notification.contentView.apply(app, new FrameLayout(app));
    }

    private static TextView text(View views, int id) {
        return views.findViewById(id);
    }

    /** Clicks the button and returns the broadcast that it sent. */
    private Intent clickForBroadcast(View views, int id) {
        // Counting first lets the check below prove that the click sent exactly one broadcast,
        // which is then returned.
        int before = shadowOf(app).getBroadcastIntents().size();
        views.findViewById(id).performClick();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(before + 1, sent.size());
        return sent.get(before);
    }

    private Intent clickForActivity(View views, int id) {
        // Clearing first means the result comes from this click, or is null if the click started
        // nothing.
        shadowOf(app).clearNextStartedActivities();
        views.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void postsOngoingNotificationWithShortcuts() {
        startApp();
        Notification notification = shadowOf(manager).getNotification(17);
        // The notification is marked ongoing, and its channel and that channel's group are both
        // named after the package.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(app.getPackageName(), notification.getChannelId());
        assertEquals(app.getPackageName(), manager.getNotificationChannel(app.getPackageName()).getGroup());

        View views = shownViews();
        // In the main package, the ram and wechat shortcuts send CLICK_NOTIFICATION broadcasts to
        // NotificationClickReceiver, tagged by from and with usedSplash true.
        Intent ram = clickForBroadcast(views, R.id.tv_ram);
        assertEquals("CLICK_NOTIFICATION", ram.getAction());
        assertEquals(NotificationClickReceiver.class.getName(), ram.getComponent().getClassName());
        assertEquals("clean_ram", ram.getStringExtra("from"));
        assertTrue(ram.getBooleanExtra("usedSplash", false));
        Intent wechat = clickForBroadcast(views, R.id.tv_wechat);
        assertEquals("clean_wechat", wechat.getStringExtra("from"));
        assertTrue(wechat.getBooleanExtra("usedSplash", false));

        // The cpu shortcut skips the receiver and opens CpuActivity itself.
        Intent cpu = clickForActivity(views, R.id.tv_cpu);
        assertEquals(CpuActivity.class.getName(), cpu.getComponent().getClassName());
        assertEquals("通知栏", cpu.getStringExtra("open_type"));

        // Tapping the notification body sends the same action with no extras at all.
        Intent body = shadowOf(notification.contentIntent).getSavedIntent();
        assertTrue(shadowOf(notification.contentIntent).isBroadcast());
        assertEquals("CLICK_NOTIFICATION", body.getAction());
        assertNull(body.getExtras());
    }

    @Test
    public void shortcutsKeepTheirOwnTargetsSoonAfterBoot() {
        // 30.5 s of uptime: 30500 / 1000 and 30500 / 1010 are both 30.
        ShadowSystemClock.advanceBy(Duration.ofMillis(30_400));
        startApp();
        View views = shownViews();
        // Each shortcut keeps its own from tag rather than both sharing one.
        assertEquals("clean_ram", clickForBroadcast(views, R.id.tv_ram).getStringExtra("from"));
        assertEquals("clean_wechat", clickForBroadcast(views, R.id.tv_wechat).getStringExtra("from"));
    }

    @Test
    public void wechatIsHighlightedWhenNeverCleaned() {
        startApp();
        // Empty preferences count as never used, so wechat is the highlighted shortcut here.
        View views = shownViews();
        TextView wechat = text(views, R.id.tv_wechat);
        Matcher size = Pattern.compile("(\\d+)MB垃圾").matcher(wechat.getText());
        assertTrue(wechat.getText().toString(), size.matches());
        assertEquals(RED, wechat.getCurrentTextColor());
        Intent click = clickForBroadcast(views, R.id.tv_wechat);
        // The default of -1 shows up when the extra is missing; the broadcast's size must equal
        // the number in the text and stay within 1024..3072 MB.
        int cleanSize = click.getIntExtra("clean_size", -1);
        assertEquals(Integer.parseInt(size.group(1)), cleanSize);
        assertTrue(cleanSize >= 1024 && cleanSize <= 3072);
        assertEquals("MB", click.getStringExtra("clean_unit"));
        // Only one highlight at a time.
        assertEquals("手机优化", text(views, R.id.tv_ram).getText().toString());
        assertEquals(PLAIN, text(views, R.id.tv_ram).getCurrentTextColor());
    }

    @Test
    public void ramIsHighlightedWhenOnlySpeedUpIsOld() {
        long now = System.currentTimeMillis();
        // Wechat was cleaned now and speed-up ran five minutes ago, so only ram is old.
        setPrefs(now, now - FIVE_MINUTES);
        startApp();
        View views = shownViews();
        TextView ram = text(views, R.id.tv_ram);
        Matcher percent = Pattern.compile("(\\d+)%占用").matcher(ram.getText());
        assertTrue(ram.getText().toString(), percent.matches());
        int value = Integer.parseInt(percent.group(1));
        // The ram text shows a percentage from 65 to 70.
        assertTrue(value >= 65 && value <= 70);
        assertEquals(RED, ram.getCurrentTextColor());
        assertEquals("微信专清", text(views, R.id.tv_wechat).getText().toString());
        // A plain wechat shortcut sends no clean_size.
        assertFalse(clickForBroadcast(views, R.id.tv_wechat).hasExtra("clean_size"));
    }

    @Test
    public void bothReadPlainWhenRecentlyUsed() {
        long now = System.currentTimeMillis();
        // Wechat was cleaned 5 min − 60 s = 4 minutes ago and speed-up ran just now, so neither is
        // old enough to be highlighted.
        setPrefs(now - FIVE_MINUTES + 60_000, now);
        startApp();
        View views = shownViews();
        assertEquals("手机优化", text(views, R.id.tv_ram).getText().toString());
        assertEquals(PLAIN, text(views, R.id.tv_ram).getCurrentTextColor());
        assertEquals("微信专清", text(views, R.id.tv_wechat).getText().toString());
        assertEquals(PLAIN, text(views, R.id.tv_wechat).getCurrentTextColor());
    }

    @Test
    public void otherPackageOpensScreensDirectly() {
        // Only create runs here, yet the notification is already posted.
        Robolectric.buildService(OtherPackageService.class).create();
        View views = shownViews();
        assertEquals("手机优化", text(views, R.id.tv_ram).getText().toString());
        assertEquals("微信专清", text(views, R.id.tv_wechat).getText().toString());
        // Outside the main package, both shortcuts open their screens directly with open_type 通知栏
        // instead of sending a broadcast.
        Intent ram = clickForActivity(views, R.id.tv_ram);
        assertEquals(ScanRamActivity.class.getName(), ram.getComponent().getClassName());
        assertEquals("通知栏", ram.getStringExtra("open_type"));
        Intent wechat = clickForActivity(views, R.id.tv_wechat);
        assertEquals(CleanWechatActivity.class.getName(), wechat.getComponent().getClassName());
        assertEquals("通知栏", wechat.getStringExtra("open_type"));
    }

    @Test
    public void refreshesEvery30sWhileATimestampIsOldUntilDestroyed() {
        long now = System.currentTimeMillis();
        setPrefs(now, now);
        ServiceController<CleanerService> service = startApp();

        // Cancelling lets a later getNotification tell whether the service posted again.
        manager.cancelAll();
        // With both timestamps fresh, one 30-second tick posts nothing.
        ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.SECONDS);
        assertNull("both fresh: no rebuild", shadowOf(manager).getNotification(17));

        // Making the speed-up timestamp old is enough for the next tick to rebuild the
        // notification.
        setPrefs(now, now - FIVE_MINUTES);
        ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.SECONDS);
        assertNotNull("speed-up old: rebuilt", shadowOf(manager).getNotification(17));

        // Destroying clears instance and stops the timer: 60 more seconds, two ticks' worth, post
        // nothing.
        service.destroy();
        assertNull(CleanerService.instance);
        manager.cancelAll();
        ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
        assertNull("timer stopped", shadowOf(manager).getNotification(17));
    }

    @Test
    public void requestRefreshRebuildsOnlyWhileRunning() {
        ServiceController<CleanerService> service = startApp();
        manager.cancelAll();
        // requestRefresh rebuilds at once while the service runs; after destroy, with instance
        // null, it posts nothing.
        CleanerService.requestRefresh();
        assertNotNull(shadowOf(manager).getNotification(17));

        service.destroy();
        manager.cancelAll();
        CleanerService.requestRefresh();
        assertNull(shadowOf(manager).getNotification(17));
    }
}
