package com.velrorix.gzhz.ctssubone.gzbz.ui.activity.permission;

import android.os.Bundle;

import com.custom.permission.ui.LackPermissionActivity;
import com.mcaqwsx.ql.R;

/**
 * The app's own permission guide; the back button and the request button both go to the inherited
 * onClick.
 */
public class CustomizePermissionActivity extends LackPermissionActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize_permission);
        findViewById(R.id.toolbar_back).setOnClickListener(this::onClick);
        findViewById(R.id.btn_request_permission).setOnClickListener(this::onClick);
    }
}
