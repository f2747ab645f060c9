/*
 * Shows the permission screen layout and sends taps on both the toolbar back button and the
 * request button to the onClick handler inherited from LackPermissionActivity.
 */
package com.velrorix.adsstatecommonshop.activity;

import android.os.Bundle;

import com.custom.permission.ui.LackPermissionActivity;
import com.velrorix.adsstatecommonshop.R;

public class DefaultPermissionActivity extends LackPermissionActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storm_permission);
        findViewById(R.id.toolbar_back)
                .setOnClickListener(this::onClick);
        findViewById(R.id.btn_request_permission)
                .setOnClickListener(this::onClick);
    }
}
