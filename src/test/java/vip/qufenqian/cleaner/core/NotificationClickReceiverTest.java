/*
 * Robolectric tests that call NotificationClickReceiver.onReceive with hand-built broadcast
 * intents. Each test checks which activity the app then starts, with its extras and flags, and
 * what event is logged under tag "EventReporter". setUp empties ThrottleUtils' LAST_RUN map and
 * clears the log, so every test starts with no earlier click. Tests that click more than once move
 * the Robolectric clock forward between clicks, because a click within a second of the last is
 * expected to be dropped.
 */
package vip.qufenqian.cleaner.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;

import lib.common.tools.throttle.ThrottleUtils;
import vip.qqf.clean_lib.CpuActivity;
import vip.qqf.clean_lib.boost.ScanRamActivity;
import vip.qqf.clean_lib.clean.CleanWechatActivity;
import vip.qufenqian.cleaner.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class NotificationClickReceiverTest {
    private Application app;
    /**
     * JUnit builds a new test instance for every test method, so each test gets its own receiver.
     */
    private final NotificationClickReceiver receiver = new NotificationClickReceiver();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Each test is a fresh process: no click has run yet.
        Field lastRun = ThrottleUtils.class.getDeclaredField("LAST_RUN");
        // getDeclaredField with setAccessible lets the field be read even if it is not public;
        // get(null) works only because the field is static.
        lastRun.setAccessible(true);
        ((Map<?, ?>) lastRun.get(null)).clear();
        // Clearing the log means reported() sees only events logged by this test.
        ShadowLog.clear();
    }

    /** The intent that the notification's buttons broadcast; null from is the body click. */
    private static Intent click(String from, boolean usedSplash) {
        Intent intent = new Intent("CLICK_NOTIFICATION");
        // The extras are added only when from is non-null, so a body click carries neither "from"
        // nor "usedSplash".
        if (from != null) {
            intent.putExtra("from", from);
            intent.putExtra("usedSplash", usedSplash);
        }
        return intent;
    }

    private Intent receive(Intent intent) {
        // Clearing the queue first makes the result belong to this call alone; a null return means
        // the receiver started nothing.
        shadowOf(app).clearNextStartedActivities();
        receiver.onReceive(app, intent);
        return shadowOf(app).getNextStartedActivity();
    }

    private static String reported() {
        // The message is the event name, a space and the map's toString, e.g. "notifyClick
        // {notifyclick_name=...}".
        return ShadowLog.getLogsForTag("EventReporter").isEmpty() ? null
                : ShadowLog.getLogsForTag("EventReporter").get(0).msg;
    }

    @Test
    public void bodyClickOpensMainActivityOrTheSplash() {
        // Not alive: the splash, which ends on the launch screen.
        Intent opened = receive(click(null, false));
        // With no app task and no splash listener set, the splash stub starts the package's launch
        // intent, hence ACTION_MAIN here.
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, opened.getAction());

        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // One app task is enough for the receiver to treat the app as alive.
        shadowOf(manager).setAppTasks(Collections.singletonList(ShadowAppTask.newInstance()));
        // A full second has to pass, or the throttle would drop this second click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        opened = receive(click(null, false));
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertNull("opened directly, not through the launcher", opened.getAction());
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(reported());
    }

    @Test
    public void shortcutReportsAndOpensItsScreenAfterTheSplash() {
        // Even with usedSplash true, the screen is expected to start inside onReceive, which holds
        // because the splash stub finishes at once.
        Intent intent = click("clean_wechat", true);
        intent.putExtra("clean_size", 2048);
        intent.putExtra("clean_unit", "MB");
        Intent opened = receive(intent);
        assertEquals(CleanWechatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2048, opened.getIntExtra("clean_size", 0));
        assertEquals("MB", opened.getStringExtra("clean_unit"));
        assertEquals("通知栏", opened.getStringExtra("open_type"));
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("notifyClick {notifyclick_name=微信专清}", reported());
    }

    @Test
    public void eachShortcutMapsToItsScreenAndName() {
        // Each row holds a from value, the activity it must open and the name it must report.
        String[][] cases = {
                {"clean_ram", ScanRamActivity.class.getName(), "手机优化"},
                {"clean_wechat", CleanWechatActivity.class.getName(), "微信专清"},
                {"cpu", CpuActivity.class.getName(), "手机降温"},
        };
        for (String[] c : cases) {
            // The clock moves forward before every row, the first included, so each click comes a
            // second after the one before.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            ShadowLog.clear();
            // Without usedSplash the screen opens at once.
            Intent opened = receive(click(c[0], false));
            assertEquals(c[1], opened.getComponent().getClassName());
            assertEquals("notifyClick {notifyclick_name=" + c[2] + "}", reported());
        }
    }

    @Test
    public void clickWithinOneSecondOfTheLastIsDropped() {
        receive(click("cpu", false));
        // The click after 999 ms is dropped even though its from value differs from the last one,
        // so the throttle is not kept per button.
        ShadowSystemClock.advanceBy(Duration.ofMillis(999));
        assertNull(receive(click("clean_ram", false)));
        // At exactly 1000 ms the click goes through, so the one-second window is open at its end.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        Intent opened = receive(click("clean_ram", false));
        assertEquals(ScanRamActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void unknownFromReportsNothing() {
        // Only the missing report is checked here; whatever activity this click opens is not
        // asserted.
        receive(click("unknown", false));
        assertNull(reported());
    }

    @Test
    public void otherActionsAreIgnored() {
        // The "from" extra is valid, but an action other than "CLICK_NOTIFICATION" must start
        // nothing and report nothing.
        assertNull(receive(new Intent("SOMETHING_ELSE").putExtra("from", "cpu")));
        assertNull(reported());
    }
}
