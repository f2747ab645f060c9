/*
 * WeChat version of the cleaning tab screen. It sets the WeChat title, reports clean type 0 to the
 * shared tab setup, and cancels the WeChat scan task singleton when destroyed. startClean carries
 * the chosen category as the "CLEAN TYPE" extra.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity.im;

import android.content.Context;
import android.content.Intent;

import app.clean.scan.WechatCleanTask;
import com.mcaqwsx.ql.R;

public class WXCleanActivity extends IMCleanActivity {

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.wechat_title));
        // The title must be in place before super.initView builds the tabs from the intent.
        super.initView();
    }

    @Override
    public void onDestroy() {
        // Stops the shared WechatCleanTask instance, which is the same one the scan screen drives.
        WechatCleanTask.getInstance().cancelTasks();
        super.onDestroy();
    }

    @Override
    public int getCleanType() {
        // Clean type 0 is passed to CleanPagerAdapter, while the QQ screen passes 1.
        return 0;
    }

    public static void startClean(Context context, String cleanType) {
        Intent intent = new Intent(context, WXCleanActivity.class);
        intent.putExtra("CLEAN TYPE", cleanType);
        context.startActivity(intent);
    }
}
