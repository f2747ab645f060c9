/*
 * Help screen for when the device-admin activation fails. The static start opens it, and its only
 * control, the toolbar back button, closes it again.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity.permission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.mcaqwsx.ql.R;

/**
 * Help for when the device-admin activation does not work.
 */
public class ProblemActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ProblemActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem);
        // Closing returns to whichever screen opened this one.
        findViewById(R.id.toolbar_back).setOnClickListener(v -> finish());
    }
}
