/*
 * QQ version of the cleaning tab screen. It sets the QQ title, reports clean type 1 to the shared
 * tab setup, and cancels the QQ scan task singleton when destroyed. startClean passes the chosen
 * category in as "CLEAN TYPE".
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity.im;

import android.content.Context;
import android.content.Intent;

import app.clean.scan.QqCleanTask;
import com.mcaqwsx.ql.R;

public class QQCleanActivity extends IMCleanActivity {

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.qq_title));
        // The title is set before super.initView builds the tabs.
        super.initView();
    }

    @Override
    public void onDestroy() {
        // Cancels the shared QqCleanTask instance, which is the same object the scan screen uses.
        QqCleanTask.getInstance().cancelTasks();
        super.onDestroy();
    }

    @Override
    public int getCleanType() {
        return 1;
    }
    public static void startClean(Context context, String cleanType) {
        Intent intent = new Intent(context, QQCleanActivity.class);
        intent.putExtra("CLEAN TYPE", cleanType);
        context.startActivity(intent);
    }
}
