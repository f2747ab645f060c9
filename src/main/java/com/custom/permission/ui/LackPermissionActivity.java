package com.custom.permission.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.mcaqwsx.ql.R;

import app.permission.request.builder.PermissionRequest;

/**
 * The guide of a pending permission request. On opening it asks the system or opens the settings
 * screen; it stays while something is still missing (if the request keeps its guide), and reports
 * to the request when it closes. Subclasses set the layout and route toolbar_back and
 * btn_request_permission to onClick.
 */
public class LackPermissionActivity extends AppCompatActivity {
    private PermissionRequest request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = PermissionRequest.pending;
        if (request == null) {
            // No request waits for this screen (e.g. it was restored after the process died).
            finish();
        } else if (savedInstanceState == null && request.next(this)) {
            finish();
        }
    }

    public void onClick(View view) {
        if (view.getId() != R.id.btn_request_permission || request.askAgain(this)) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (request.next(this)) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (request.next(this)) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (request != null) {
            request.report();
            request = null;
        }
    }
}
