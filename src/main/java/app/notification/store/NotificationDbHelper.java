package app.notification.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NotificationDbHelper  extends SQLiteOpenHelper {
    private static final String DB_NAME = "notification.db";

    public NotificationDbHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE notification(_id integer primary key autoincrement, pkg unique,object BLOB)");
        db.execSQL("CREATE TABLE red(_id integer primary key autoincrement, pkg varchar,object BLOB)");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
