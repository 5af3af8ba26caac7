/*
 * Shows one full-screen message picked from a stored config, then routes the user onward when they
 * tap it. loadData parses the JSON saved under SHOW_CONFIG_EXMSG and picks one item by weight into
 * selectedItem. It then fills the views and wires the click handlers, and it closes the page at
 * once if the config is missing, empty or yields no item. Each tap reaches jumpToTarget, which may
 * first show a splash once and then opens the item's link, a feature screen chosen by funcType, or
 * MainActivity. reportAction sends an event for the show and for each tap.
 */
package vip.qufenqian.cleaner.alarm;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Random;

import lib.common.app.link.model.LinkParams;
import lib.common.app.nav.ActivityLauncher;
import lib.common.app.nav.LinkJumper;
import lib.common.app.splash.SplashListener;
import lib.common.base.EventReporter;
import lib.common.base.util.ClickUtils;
import lib.common.base.util.ImageLoader;
import lib.common.base.util.JsonUtils;
import lib.common.base.util.PrefsUtils;
import lib.common.base.util.ScreenUtils;
import lib.feature.notify.exmsg.ExMsgManager;
import lib.feature.notify.exmsg.bean.ExMsgConfig;
import lib.feature.notify.exmsg.bean.ExMsgItem;

import vip.qqf.clean_lib.BatteryActivity;
import vip.qqf.clean_lib.CpuActivity;
import vip.qqf.clean_lib.base.BaseActivity;
import vip.qqf.clean_lib.boost.ScanRamActivity;
import vip.qqf.clean_lib.clean.CleanShortVideoActivity;
import vip.qqf.clean_lib.clean.CleanWechatActivity;
import vip.qqf.clean_lib.junk.JunkActivity;
import vip.qqf.component.splash.QfqSplashManager;
import vip.qufenqian.cleaner.R;
import vip.qufenqian.cleaner.main.MainActivity;

/**
 * 全屏通知页面
 */
public class NotificationExActivity extends BaseActivity {
    /**
     * Set once in loadData. The click handlers that read it are wired only after it is set, so
     * during taps it is non-null.
     */
    public ExMsgItem selectedItem;
    /**
     * Copied from the config's showSplash. The first jumpToTarget call clears it, so the splash
     * runs at most once and its finish callback re-enters jumpToTarget to do the real jump.
     */
    public boolean splashPending;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification_ex;
    }

    /**
     * Ends the activity and removes its task from recents with no exit animation. It is used
     * wherever the page closes without handing over to a feature screen.
     */
    public final void finishQuietly() {
        finishAndRemoveTask();
        overridePendingTransition(0, 0);
    }

    /**
     * The empty body leaves the page open when back is pressed; onKeyDown also consumes
     * KEYCODE_BACK.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public int getTitleBarLayoutId() {
        return 0;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Returning true consumes the back key so super never sees it; every other key falls
            // through to the default handling.
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Handler for close_tv. It is reported as a close, yet it still goes to the target just like a
     * tap on the message.
     */
    private void onCloseClick(){
        reportAction("关闭");
        jumpToTarget();
    }

    private void onNotifyClick(){
        reportAction("点击");
        jumpToTarget();
    }

    /**
     * A root tap either closes silently when closeOnRootClick is set, or counts as a background
     * tap and jumps to the target.
     */
    private void onRootClick(@NonNull ExMsgConfig exConfigBean) {
        if(exConfigBean.closeOnRootClick) {
            finishQuietly();
        }else{
            reportAction("背景");
            jumpToTarget();
        }
    }

    /**
     * Close icon: it reports the action and closes without jumping anywhere.
     */
    private void onButtonClose(){
        reportAction("点击按钮");
        finishQuietly();
    }

    /**
     * Resolves the destination in order: link, then funcType, then MainActivity as the fallback.
     * VIDEOCLEAN and WECHATCLEAN start through their own helpers and return early. The other known
     * types build an Intent that later gets the open_type extra, and an unknown funcType leaves
     * target null, so it also lands on MainActivity.
     */
    public final void jumpToTarget() {
        if(splashPending){
            splashPending = false;
            // The listener is set before showSplash so the finish callback re-enters this method;
            // splashPending is already false by then, so the second pass does the jump.
            QfqSplashManager.getInstance().setSplashListener(new SplashListener() {
                @Override
                public void onSplashFinish(int splashShow) {
                    jumpToTarget();
                }

                @Override
                public void onAdShow(String adInfo) {
                }
            });
            QfqSplashManager.showSplash(this, "splash3");
            return;
        }

        Intent target = null; //目标页面
        if(selectedItem != null) {
            if (!TextUtils.isEmpty(selectedItem.link)) {
                LinkParams linkParams = new LinkParams();
                linkParams.setLink(selectedItem.link);
                // A link wins over funcType, and the page closes right after handing the link to
                // LinkJumper.
                LinkJumper.jump(this, linkParams);
                finishQuietly();
                return;
            } else if (!TextUtils.isEmpty(selectedItem.funcType)) {
                switch (selectedItem.funcType) {
                    case "MOBILEBOOT": // 手机优化
                        target = new Intent(this, ScanRamActivity.class);
                        break;
                    case "BATTERYSAVING": // 手机锁屏管理
                        target = new Intent(this, BatteryActivity.class);
                        break;
                    case "VIDEOCLEAN": // 短视频清理
                        CleanShortVideoActivity.start(this, 0, "全屏通知页弹窗");
                        finish();
                        return;
                    case "CLEAN": // 垃圾清理
                        target = new Intent(this, JunkActivity.class);
                        break;
                    case "COOLING"://手机降温
                        target = new Intent(this, CpuActivity.class);
                        break;
                    case "WECHATCLEAN": // 微信专清
                        CleanWechatActivity.start(this, 0, 0, "全屏通知页弹窗");
                        finish();
                        return;
                    default:
                        break;
                }
            }
        }

        // The fallback uses finishQuietly, which removes the task; the feature-screen branch calls
        // plain finish.
        if(target == null){
            ActivityLauncher.start(this, MainActivity.class);
            finishQuietly();
        }else{
            target.putExtra("open_type","全屏通知页弹窗");
            startActivity(target);
            finish();
        }
    }

    /**
     * 启动页面前去掉 NEW_TASK 标记
     */
    @Override
    public void startActivity(Intent intent) {
        // The bitwise AND clears only that flag and keeps all the others, so target intents
        // started from here stay in the current task.
        intent.setFlags(intent.getFlags() & ~Intent.FLAG_ACTIVITY_NEW_TASK);
        super.startActivity(intent);
    }

    @Override
    public void loadData() {
        // A null result, or a config with no items, closes the page before any view is set up.
        String configStr = PrefsUtils.getString(getApplicationContext(), "SHOW_CONFIG_EXMSG");
        Type type = new TypeToken<ExMsgConfig>() {
        }.getType();
        ExMsgConfig exConfigBean = JsonUtils.fromJson(configStr, type);
        if (exConfigBean == null || exConfigBean.items == null || exConfigBean.items.isEmpty()) {
            finishQuietly();
            return;
        }
        splashPending = exConfigBean.showSplash;

        // Builds cumulative bounds, where each positive-weight item stores the running total.
        // Example: weights 3, 0, 5 give bounds 3, 0, 8 and a totalScale of 8.
        int totalScale = 0;
        for (ExMsgItem p : exConfigBean.items) {
            totalScale += p.weight;
            p.weightBound = p.weight > 0 ? totalScale : 0;
        }
        Random random = new Random();
        // r falls in 1..totalScale, so it always matches an item of positive weight. If no weight
        // is positive, r is 1 and nothing is picked.
        int r = random.nextInt(Math.max(totalScale, 1)) + 1;
        // Takes the first item whose bound reaches r. With bounds 3, 0, 8, an r of 1..3 picks the
        // first item and an r of 4..8 picks the third, giving odds of 3 in 8 and 5 in 8.
        for (ExMsgItem p : exConfigBean.items) {
            if (p.weightBound == 0) {
                continue;
            }
            if (r <= p.weightBound) {
                selectedItem = p;
                break;
            }
        }
        // No pick means no weight was positive, so the page closes before any view is touched.
        if (selectedItem == null) {
            finishQuietly();
            return;
        }

        // Top padding equal to the status bar height keeps the content below the status bar.
        findViewById(R.id.root).setPadding(0, ScreenUtils.getStatusBarHeight(getApplicationContext()), 0, 0);
        ImageLoader.load(findViewById(R.id.image_iv), selectedItem.imageUrl);
        // Title markup: splitting on <red> leaves pieces in which a red run ends with </red>.
        // Those pieces are appended in red with the tag removed, and the rest are appended as
        // plain text. Example: 'Clean <red>2GB</red>' gives a plain 'Clean ' and a red '2GB'.
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        String[] splitList = null;
        if(!TextUtils.isEmpty(selectedItem.title)){
            splitList = selectedItem.title.split("<red>");
        }
        if(splitList != null && splitList.length > 0){
            for(String one : splitList){
                if(one.endsWith("</red>")){
                    spannableString.append(one.replace("</red>", ""), new ForegroundColorSpan(Color.parseColor("#FFDE3232")), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }else{
                    spannableString.append(one);
                }
            }
        }
        setTextWithId(R.id.title_tv, spannableString);
        setTextWithId(R.id.content_tv, selectedItem.content);
        // close_tv becomes visible only when closeText is set, but its click handler is wired
        // either way.
        if (!TextUtils.isEmpty(selectedItem.closeText)) {
            setTextWithId(R.id.close_tv, selectedItem.closeText).setVisibility(View.VISIBLE);
        }
        ClickUtils.setOnClick(findViewById(R.id.close_tv), this::onCloseClick);
        ClickUtils.setOnClick(findViewById(R.id.close_iv), this::onButtonClose);
        ClickUtils.setOnClick(findViewById(R.id.notify_pnl), this::onNotifyClick);
        ClickUtils.setOnClick(findViewById(R.id.root), () -> onRootClick(exConfigBean));
        // ExMsgManager is told the page was shown before the show event is reported. Both run only
        // after an item has been picked.
        ExMsgManager.getInstance().onShown(getApplicationContext());
        reportAction("展示");
    }

    /**
     * Sends a notifyEvent with the picked item's title and the action name. selectedItem must be
     * non-null here, which holds because every caller runs after the pick.
     */
    public final void reportAction(String actionType){
        EventReporter reportEvent = EventReporter.create("notifyEvent");
        reportEvent.put("notify_title", selectedItem.title);
        reportEvent.put("action_type", actionType);
        reportEvent.report();
    }
}
