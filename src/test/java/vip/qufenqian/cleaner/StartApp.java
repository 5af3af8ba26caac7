/*
 * Walks the launch path by hand: it builds MainActivity from the launcher intent, replays the
 * service intent that MainActivity recorded into a created and started CleanerService, then
 * inflates the RemoteViews of notification 17 so the text and color of each shortcut can be
 * printed.
 */
package vip.qufenqian.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vip.qufenqian.cleaner.core.CleanerService;
import vip.qufenqian.cleaner.main.MainActivity;

/**
 * Starts the app in Robolectric as the launcher would, brings up the service that MainActivity
 * started and prints the notification it posted. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() drives the activity through create, start and resume, so its onCreate has called
        // startService by the next line.
        Robolectric.buildActivity(MainActivity.class, launch).setup();
        Intent service = shadowOf(app).getNextStartedService();
        // startCommand(0, 1) passes flags 0 and start id 1, as a first start would.
        Robolectric.buildService(CleanerService.class, service).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(17);
        // apply inflates the RemoteViews into real views under a throwaway parent, so findViewById
        // works on them.
        View views = notification.contentView.apply(app, new FrameLayout(app));
        System.out.println("Notification 17 of " + app.getPackageName() + ", channel " + notification.getChannelId() + ":");
        for (int id : new int[]{R.id.tv_ram, R.id.tv_wechat, R.id.tv_cpu}) {
            TextView button = views.findViewById(id);
            // The color prints as eight hex digits, alpha first.
            System.out.printf("  %s  %s (#%08X)%n", app.getResources().getResourceEntryName(id),
                    button.getText(), button.getCurrentTextColor());
        }
    }
}
