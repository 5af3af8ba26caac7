/*
 * Reports whether ActivityManager lists any task for this app; when that service is unavailable,
 * the answer is false.
 */
package lib.common.app.nav;

import android.app.ActivityManager;
import android.content.Context;

public final class AppStatus {
    private AppStatus() {
    }

    /**
     * True while the app has a task open.
     */
    public static boolean isAppAlive(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && !manager.getAppTasks().isEmpty();
    }
}
