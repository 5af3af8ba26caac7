/*
 * Callbacks for a splash: one when it finishes, with the int splashShow, and one when an ad is
 * shown.
 */
package lib.common.app.splash;

public interface SplashListener {
    void onSplashFinish(int splashShow);

    void onAdShow(String adInfo);
}
