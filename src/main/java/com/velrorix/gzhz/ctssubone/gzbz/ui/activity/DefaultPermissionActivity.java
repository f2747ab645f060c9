/*
 * Supplies the layout for the inherited permission screen and wires its back and request buttons.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.os.Bundle;

import com.custom.permission.ui.LackPermissionActivity;
import com.mcaqwsx.ql.R;

public class DefaultPermissionActivity extends LackPermissionActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storm_permission);
        // Both buttons share the inherited onClick. setContentView must come first so findViewById
        // can find them.
        findViewById(R.id.toolbar_back).setOnClickListener(this::onClick);
        findViewById(R.id.btn_request_permission).setOnClickListener(this::onClick);
    }
}
