/*
 * A single Robolectric test of NotificationStore's save, load and delete-by-package, driven by
 * TaskItems whose summary is the title plus " text".
 */
package app.notification.store;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.clean.model.TaskItem;

@RunWith(RobolectricTestRunner.class)
public class NotificationStoreTest {
    private static TaskItem item(String pkg, String title, long time) {
        TaskItem item = new TaskItem();
        item.setPackageName(pkg);
        item.setTitle(title);
        item.setSummary(title + " text");
        item.setTimestamp(time);
        return item;
    }

    @Test
    public void savesOnePerPackageNewestFirstAndDeletesByPackage() {
        NotificationStore store = new NotificationStore(RuntimeEnvironment.getApplication());
        store.saveNotification(item("com.example.news", "old news", 1000));
        store.saveNotification(item("com.example.shop", "sale", 2000));
        // A package keeps only its latest notification.
        store.saveNotification(item("com.example.news", "breaking", 3000));

        List<TaskItem> items = store.loadNotifications();
        // The second news save replaced the first, and the load orders entries newest first:
        // breaking (3000) comes before sale (2000).
        assertEquals(2, items.size());
        assertEquals("breaking", items.get(0).getTitle());
        assertEquals("breaking text", items.get(0).getSummary());
        assertEquals("sale", items.get(1).getTitle());

        // Deleting a package removes only its entry and leaves the other packages' entries.
        store.deleteByPackage("com.example.news");
        items = store.loadNotifications();
        assertEquals(1, items.size());
        assertEquals("com.example.shop", items.get(0).getPackageName());
    }
}
