package app.notification.store;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NotificationDbHelper  extends SQLiteOpenHelper {
    private static final String DB_NAME = "notification.db";

    public NotificationDbHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        sQLiteDatabase.execSQL("CREATE TABLE notification(_id integer primary key autoincrement, pkg unique,object BLOB)");
        sQLiteDatabase.execSQL("CREATE TABLE red(_id integer primary key autoincrement, pkg varchar,object BLOB)");
    }

    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
    }

}
