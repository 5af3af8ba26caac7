/*
 * Wraps a Runnable as a view's click listener and drops the clicked View argument.
 */
package lib.common.base.util;

import android.view.View;

public final class ClickUtils {
    private ClickUtils() {
    }

    public static void setOnClick(View view, Runnable action) {
        view.setOnClickListener(v -> action.run());
    }
}
