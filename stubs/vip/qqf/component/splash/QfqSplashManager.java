/*
 * Stand-in for the ad splash manager: ad services are not rebuilt here, so no ad can show.
 * isSplashEnabled() is false, and showSplash ends the splash at once: it calls onSplashFinish(0)
 * on the listener that was set and drops it, or, with none set, opens the app's launch screen, as
 * a splash does when it ends.
 */
package vip.qqf.component.splash;

import android.content.Context;
import android.content.Intent;

import lib.common.app.splash.SplashListener;

public final class QfqSplashManager {
    private static final QfqSplashManager INSTANCE = new QfqSplashManager();
    private SplashListener splashListener;

    private QfqSplashManager() {
    }

    public static QfqSplashManager getInstance() {
        return INSTANCE;
    }

    public boolean isSplashEnabled() {
        return false;
    }

    public void setSplashListener(SplashListener listener) {
        splashListener = listener;
    }

    public static void showSplash(Context context, String scene) {
        SplashListener listener = INSTANCE.splashListener;
        INSTANCE.splashListener = null;
        if (listener != null) {
            listener.onSplashFinish(0);
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }
}
