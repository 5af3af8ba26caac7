/*
 * Turns the link in a LinkParams into an ACTION_VIEW intent and starts it, so the system picks the
 * handler from the URI.
 */
package lib.common.app.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import lib.common.app.link.model.LinkParams;

public final class LinkJumper {
    private LinkJumper() {
    }

    /**
     * Opens the link as a VIEW intent.
     */
    public static void jump(Context context, LinkParams params) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(params.getLink()));
        // Same rule as in ActivityLauncher: a context that is not an Activity needs NEW_TASK to
        // start anything.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
