package com.velrorix.gzhz.ctssubone.gzbz.ui.activity.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mcaqwsx.ql.R;

import java.util.Arrays;

import app.cleanup.adapter.ConductAdapter;

/**
 * Shown when no network is connected: steps to connect and a button to the network settings. Once
 * a network is connected it closes with RESULT_OK.
 */
public class ConductActivity extends AppCompatActivity {

    /**
     * Without a connected network this screen opens for result 3001 and true is returned.
     */
    public static boolean startIfNotActive(Activity activity) {
        if (isNetworkActive(activity)) {
            return false;
        }
        activity.startActivityForResult(new Intent(activity, ConductActivity.class), 3001);
        return true;
    }

    private static boolean isNetworkActive(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conduct);
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_open_network).setOnClickListener(v -> startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)));
        ConductAdapter adapter = new ConductAdapter();
        adapter.setItems(Arrays.asList("1. 打开手机的WLAN或移动数据", "2. 确认已连接到可用的网络", "3. 返回本页，测速将自动开始"));
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNetworkActive(this)) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
