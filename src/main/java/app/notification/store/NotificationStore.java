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

    public void deleteByPackage(String str) {
        try {
            SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
            writableDatabase.delete(this.tableName, "pkg=?", new String[]{str});
            writableDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveNotification(TaskItem taskItem) {
        try {
            SQLiteDatabase writableDatabase = this.dbHelper.getWritableDatabase();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            new ObjectOutputStream(byteArrayOutputStream).writeObject(taskItem);
            ContentValues contentValues = new ContentValues();
            contentValues.put("object", byteArrayOutputStream.toByteArray());
            contentValues.put("pkg", taskItem.getFilePath());
            writableDatabase.insertWithOnConflict(this.tableName, null, contentValues, 5);
            writableDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<TaskItem> loadNotifications() {
        ArrayList arrayList = new ArrayList();
        try {
            SQLiteDatabase readableDatabase = this.dbHelper.getReadableDatabase();
            Cursor query = readableDatabase.query(this.tableName, null, null, null, null, null, null);
            while (query.moveToNext()) {
                try {
                    byte[] blob = query.getBlob(query.getColumnIndex("object"));
                    arrayList.add((TaskItem) new ObjectInputStream(new ByteArrayInputStream(blob)).readObject());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            query.close();
            readableDatabase.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (arrayList.size() == 0) {
            arrayList.addAll(NotificationSamples.createSampleNotifications());
        }
        // Newest first
        Collections.sort(arrayList, new Comparator<TaskItem>() {
            @Override
            public int compare(TaskItem taskItem, TaskItem taskItem2) {
                return Long.valueOf(taskItem2.getTimestamp()).compareTo(taskItem.getTimestamp());
            }
        });
        return arrayList;
    }
}
