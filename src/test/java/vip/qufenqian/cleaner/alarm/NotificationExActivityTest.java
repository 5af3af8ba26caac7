/*
 * Drives NotificationExActivity in Robolectric with one config per test: each test writes JSON
 * under SHOW_CONFIG_EXMSG, opens the page, then checks its views, the activity it starts, whether
 * it finishes, ExMsgManager's show count and the lines logged under the EventReporter tag. open
 * clears the shared started-activity queue and the log, so a test can open the page several times
 * and see only what the latest open did.
 */
package vip.qufenqian.cleaner.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import lib.common.base.util.PrefsUtils;
import lib.common.base.util.ScreenUtils;
import lib.feature.notify.exmsg.ExMsgManager;
import vip.qqf.clean_lib.BatteryActivity;
import vip.qqf.clean_lib.CpuActivity;
import vip.qqf.clean_lib.boost.ScanRamActivity;
import vip.qqf.clean_lib.clean.CleanShortVideoActivity;
import vip.qqf.clean_lib.clean.CleanWechatActivity;
import vip.qqf.clean_lib.junk.JunkActivity;
import vip.qufenqian.cleaner.R;
import vip.qufenqian.cleaner.main.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class NotificationExActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * commit writes synchronously, so the page reads the new config when open builds it; a null
     * json removes the key.
     */
    private void saveConfig(String json) {
        app.getSharedPreferences(PrefsUtils.FILE_NAME, Context.MODE_PRIVATE).edit()
                .putString("SHOW_CONFIG_EXMSG", json).commit();
    }

    /** A config of one item of weight 1 with the given extra fields. */
    private void saveItem(String configFields, String itemFields) {
        // For example, saveItem("\"showSplash\":true,", ",\"funcType\":\"COOLING\"") builds
        // {"showSplash":true,"items":[{"weight":1,"title":"T","funcType":"COOLING"}]}, so
        // configFields must end with a comma and itemFields must start with one.
        saveConfig("{" + configFields + "\"items\":[{\"weight\":1,\"title\":\"T\"" + itemFields + "}]}");
    }

    private NotificationExActivity open() {
        shadowOf(app).clearNextStartedActivities();
        ShadowLog.clear();
        // setup() runs create, start and resume, so by now the page has read its config and either
        // laid out its views or begun finishing.
        return Robolectric.buildActivity(NotificationExActivity.class).setup().get();
    }

    private static String actions() {
        StringBuilder out = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventReporter")) {
            out.append(item.msg).append('\n');
        }
        return out.toString();
    }

    private Intent started() {
        // Each call takes one intent off the queue, so a second call that returns null proves that
        // only one activity was started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void showsThePickedItem() throws InterruptedException {
        // A file URI to the launcher icon gives ImageLoader a real image to fetch without a
        // network.
        String image = new File("src/main/res/mipmap/ic_launcher.png").toURI().toString();
        saveConfig("{\"items\":[{\"weight\":1,\"title\":\"清理<red>3GB</red>\",\"content\":\"C\","
                + "\"closeText\":\"不了\",\"imageUrl\":\"" + image + "\"}]}");
        NotificationExActivity page = open();
        assertFalse(page.isFinishing());
        ImageView imageView = page.findViewById(R.id.image_iv);
        // Polls for up to 250 × 20 ms = 5 s: the sleep gives the loader thread time, and idling
        // the main looper runs the view.post that sets the bitmap.
        for (int i = 0; i < 250 && imageView.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("image loaded", imageView.getDrawable());

        TextView title = page.findViewById(R.id.title_tv);
        assertEquals("清理3GB", title.getText().toString());
        Spanned spanned = (Spanned) title.getText();
        ForegroundColorSpan[] red = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class);
        assertEquals(1, red.length);
        assertEquals(Color.parseColor("#FFDE3232"), red[0].getForegroundColor());
        // "清理" takes indexes 0 and 1, so "3GB" spans 2 to 5, with the end exclusive.
        assertEquals(2, spanned.getSpanStart(red[0]));
        assertEquals(5, spanned.getSpanEnd(red[0]));

        assertEquals("C", ((TextView) page.findViewById(R.id.content_tv)).getText().toString());
        TextView close = page.findViewById(R.id.close_tv);
        assertEquals(View.VISIBLE, close.getVisibility());
        assertEquals("不了", close.getText().toString());
        // The root is padded at the top by the status bar height.
        assertEquals(ScreenUtils.getStatusBarHeight(app), page.findViewById(R.id.root).getPaddingTop());
        // A page that shows counts once through ExMsgManager.
        assertEquals(1L, PrefsUtils.getLong(app, ExMsgManager.KEY_SHOWN_COUNT, 0L));
        // The show event logs the raw title, markup included, not the displayed text.
        assertEquals("notifyEvent {notify_title=清理<red>3GB</red>, action_type=展示}\n", actions());
    }

    @Test
    public void closeTextStaysHiddenWhenNotConfigured() {
        saveItem("", "");
        // With no closeText, the close text view is GONE rather than empty.
        assertEquals(View.GONE, open().findViewById(R.id.close_tv).getVisibility());
    }

    @Test
    public void closesWithoutAUsableConfig() {
        // Four ways to have nothing to show: no key, text Gson cannot parse, no items, and items
        // whose weights are all 0.
        String[] configs = {null, "not json", "{\"items\":[]}", "{\"items\":[{\"weight\":0},{\"weight\":0}]}"};
        for (String config : configs) {
            saveConfig(config);
            NotificationExActivity page = open();
            assertTrue(config, page.isFinishing());
            // A page that closes at once reports no event.
            assertEquals(config, "", actions());
        }
        // Checked after the loop: none of the four opens counted as a show.
        assertEquals(0L, PrefsUtils.getLong(app, ExMsgManager.KEY_SHOWN_COUNT, 0L));
    }

    @Test
    public void picksOnlyItemsOfPositiveWeightAndAlwaysOneOfThem() {
        saveConfig("{\"items\":[{\"weight\":0,\"title\":\"zero\"},{\"weight\":1,\"title\":\"one\"}]}");
        // Twenty opens all pick the item of weight 1, so the item of weight 0 is never drawn even
        // though it comes first.
        for (int i = 0; i < 20; i++) {
            NotificationExActivity page = open();
            assertFalse(page.isFinishing());
            // selectedItem is read straight from the page, which is in the test's package.
            assertEquals("one", page.selectedItem.title);
        }
    }

    @Test
    public void clicksReportAndNavigate() {
        // COOLING maps to CpuActivity, as eachFuncTypeOpensItsScreen shows, so every click that
        // navigates should start it.
        saveItem("", ",\"funcType\":\"COOLING\",\"closeText\":\"X\"");
        NotificationExActivity page = open();
        // The close text reports its own action and also opens the item's target before the page
        // finishes.
        page.findViewById(R.id.close_tv).performClick();
        assertTrue(actions().endsWith("action_type=关闭}\n"));
        assertEquals(CpuActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(page.isFinishing());

        page = open();
        // The notify_pnl and root clicks are checked only for their event and target, not for
        // finishing.
        page.findViewById(R.id.notify_pnl).performClick();
        assertTrue(actions().endsWith("action_type=点击}\n"));
        assertEquals(CpuActivity.class.getName(), started().getComponent().getClassName());

        page = open();
        page.findViewById(R.id.root).performClick();
        assertTrue(actions().endsWith("action_type=背景}\n"));
        assertEquals(CpuActivity.class.getName(), started().getComponent().getClassName());

        page = open();
        // close_iv only reports and finishes; started() is null because open cleared the queue and
        // nothing new was started.
        page.findViewById(R.id.close_iv).performClick();
        assertTrue(actions().endsWith("action_type=点击按钮}\n"));
        assertNull(started());
        assertTrue(page.isFinishing());
    }

    @Test
    public void rootClickOnlyClosesWhenConfiguredTo() {
        // closeOnRootClick goes in the config object, not in the item.
        saveItem("\"closeOnRootClick\":true,", ",\"funcType\":\"COOLING\"");
        NotificationExActivity page = open();
        // With the flag set, a root click closes the page without the 背景 event and without opening
        // the item's target.
        page.findViewById(R.id.root).performClick();
        assertTrue(page.isFinishing());
        assertNull(started());
        assertFalse(actions().contains("背景"));
    }

    @Test
    public void backDoesNothing() {
        saveItem("", "");
        NotificationExActivity page = open();
        // onBackPressed must not finish the page, and onKeyDown returning true means the back key
        // is consumed as well.
        page.onBackPressed();
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(page.isFinishing());
    }

    @Test
    public void eachFuncTypeOpensItsScreen() {
        String[][] cases = {
                {"MOBILEBOOT", ScanRamActivity.class.getName()},
                {"BATTERYSAVING", BatteryActivity.class.getName()},
                {"VIDEOCLEAN", CleanShortVideoActivity.class.getName()},
                {"CLEAN", JunkActivity.class.getName()},
                {"COOLING", CpuActivity.class.getName()},
                {"WECHATCLEAN", CleanWechatActivity.class.getName()},
        };
        for (String[] c : cases) {
            saveItem("", ",\"funcType\":\"" + c[0] + "\"");
            open().findViewById(R.id.notify_pnl).performClick();
            Intent target = started();
            assertEquals(c[0], c[1], target.getComponent().getClassName());
            // Every target gets the same open_type extra, naming this page as its source.
            assertEquals(c[0], "全屏通知页弹窗", target.getStringExtra("open_type"));
            // NEW_TASK must be absent, so the targets open in the page's own task.
            assertEquals(c[0], 0, target.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A missing funcType and an unrecognised one both fall back to MainActivity.
        for (String fields : new String[]{"", ",\"funcType\":\"OTHER\""}) {
            saveItem("", fields);
            open().findViewById(R.id.notify_pnl).performClick();
            assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        }
    }

    @Test
    public void linkWinsOverFuncType() {
        saveItem("", ",\"link\":\"https://example.com/a\",\"funcType\":\"COOLING\"");
        NotificationExActivity page = open();
        page.findViewById(R.id.notify_pnl).performClick();
        Intent target = started();
        // The link opens as an ACTION_VIEW intent with the link as its data.
        assertEquals(Intent.ACTION_VIEW, target.getAction());
        assertEquals("https://example.com/a", target.getDataString());
        // The screen for the funcType is not started as well.
        assertNull(started());
        assertTrue(page.isFinishing());
    }

    @Test
    public void splashComesBeforeTheTarget() {
        saveItem("\"showSplash\":true,", ",\"funcType\":\"COOLING\"");
        NotificationExActivity page = open();
        // splashPending is set once a page opens with showSplash true.
        assertTrue(page.splashPending);
        page.findViewById(R.id.notify_pnl).performClick();
        // The click clears it, and no splash activity shows up among the started ones: the next
        // and only started activity is the target.
        assertFalse(page.splashPending);
        Intent target = started();
        assertNotNull(target);
        assertEquals(CpuActivity.class.getName(), target.getComponent().getClassName());
        assertNull("only the target opens", started());
    }
}
