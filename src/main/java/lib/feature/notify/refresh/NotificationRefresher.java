/*
 * A single method that asks its implementer to rebuild the notification.
 */
package lib.feature.notify.refresh;

/**
 * Rebuilds the app's ongoing notification on request.
 */
public interface NotificationRefresher {
    void refreshNotification();
}
