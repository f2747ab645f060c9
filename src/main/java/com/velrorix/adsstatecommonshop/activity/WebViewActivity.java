/*
 * Opens a URL in an in-app WebView under a toolbar title. start stores the title in a static field
 * and passes the URL as an intent extra, and onCreate reads both back, so the title shown is
 * whatever start last set rather than anything carried by the intent. The back key, the home menu
 * item and the toolbar back button each close the screen.
 */
package com.velrorix.adsstatecommonshop.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velrorix.adsstatecommonshop.R;

public class WebViewActivity extends AppCompatActivity {
    /**
     * Shared by every instance: start sets it before launching and onCreate reads it, so it stays
     * empty if the activity is opened without start.
     */
    public static String title = "";

    public static void start(Context context, String url, String title) {
        WebViewActivity.title = title;

        Intent starter = new Intent(context, WebViewActivity.class);
        // NEW_TASK lets start be called with a non-activity context such as the application.
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        starter.putExtra("URL KEY", url);
        context.startActivity(starter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ((TextView)findViewById(R.id.toolbar_title)).setText(title);
        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("URL KEY");
        webView.loadUrl(url);

        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home item leaves the screen the same way as the back key, with the same enter and
        // exit transition.
        if (itemId == android.R.id.home) {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
