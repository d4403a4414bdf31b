/*
 * Clears the app's notification delegate by setting it to null on the given manager.
 */
package unnamed;

import android.app.NotificationManager;

public final class NotificationDelegates {
  /** Сбрасывает делегата уведомлений. */
  public static void resetDelegate(final NotificationManager notificationManager) {
    notificationManager.setNotificationDelegate(null);
  }
}
