/*
 * Starts an activity by its class from any Context, and adds FLAG_ACTIVITY_NEW_TASK only when that
 * Context is not an Activity.
 */
package lib.common.app.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    /**
     * Starts the screen, in a new task when the context is not an Activity.
     */
    public static void start(Context context, Class<? extends Activity> screen) {
        Intent intent = new Intent(context, screen);
        // Android throws when an activity is started from a Service or Application context without
        // NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
