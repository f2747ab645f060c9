package app.notification.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.clean.model.TaskItem;

public class NotificationStore {
    public NotificationDbHelper dbHelper;
    public String tableName = "notification";

    public NotificationStore(Context context) {
        this.dbHelper = new NotificationDbHelper(context);
    }

    public void deleteByPackage(String packageName) {
        try {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            db.delete(this.tableName, "pkg=?", new String[]{packageName});
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveNotification(TaskItem taskItem) {
        try {
            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            new ObjectOutputStream(bytes).writeObject(taskItem);
            ContentValues values = new ContentValues();
            values.put("object", bytes.toByteArray());
            values.put("pkg", taskItem.getPackageName());
            db.insertWithOnConflict(this.tableName, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<TaskItem> loadNotifications() {
        List<TaskItem> notifications = new ArrayList<>();
        try {
            SQLiteDatabase db = this.dbHelper.getReadableDatabase();
            Cursor cursor = db.query(this.tableName, null, null, null, null, null, null);
            while (cursor.moveToNext()) {
                try {
                    byte[] blob = cursor.getBlob(cursor.getColumnIndex("object"));
                    notifications.add((TaskItem) new ObjectInputStream(new ByteArrayInputStream(blob)).readObject());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (notifications.size() == 0) {
            notifications.addAll(NotificationSamples.createSampleNotifications());
        }
        // Newest first
        Collections.sort(notifications, new Comparator<TaskItem>() {
            @Override
            public int compare(TaskItem first, TaskItem second) {
                return Long.valueOf(second.getTimestamp()).compareTo(first.getTimestamp());
            }
        });
        return notifications;
    }
}
