/*
 * Shows a full-screen page with no title bar, built from the vertical native layout. Its only
 * wired behaviour is a close icon, tinted with the close_black colour, that finishes the activity
 * when tapped.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.mcaqwsx.ql.R;

public class VerticalNativeActivity extends Activity {

    public AppCompatImageView closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why this comes first;
        // requesting one afterwards makes Android throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_vertical_native);

        closeButton = findViewById(R.id.close);
        // The tint is applied in code, so it replaces whatever colour the layout gives the icon.
        closeButton.setColorFilter(ContextCompat.getColor(this, R.color.close_black));
        closeButton.setOnClickListener(this::onCloseClick);

    }


    private void onCloseClick(View view) {
        finish();
    }


}
