package app.notification.store;

import android.content.Context;

public class NotificationInitializer {
    public NotificationInitializer(Context context) {
        new NotificationDbHelper(context);
    }
}
