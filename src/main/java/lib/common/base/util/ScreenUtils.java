/*
 * Looks up the platform's status_bar_height dimension by its name, because it has no public
 * resource constant.
 */
package lib.common.base.util;

import android.content.Context;
import android.content.res.Resources;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    /**
     * The system's status_bar_height dimension in pixels, or 0 where the system has none.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
