package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mcaqwsx.ql.R;

import k.b.b;
import k.b.c;

/**
 * Binds the finish screen's views. The quoted strings name the fields and method, so keep them in
 * step when renaming.
 */
public class TikTokFinishActivity_ViewBinding implements Unbinder {
    public TikTokFinishActivity_ViewBinding(TikTokFinishActivity target, View view) {
        target.bigTitle = c.c(view, R.id.big_title, "field 'bigTitle'", TextView.class);
        target.smallTitle = c.c(view, R.id.small_title, "field 'smallTitle'", TextView.class);
        // This single ll_share lookup serves both the shareButton field and the click listener
        // that calls shareTo.
        View shareButton = c.b(view, R.id.ll_share, "field 'shareButton' and method 'shareTo'");
        target.shareButton = c.a(shareButton, R.id.ll_share, "field 'shareButton'", RelativeLayout.class);
        shareButton.setOnClickListener(new b() {
            @Override
            public void a(View p0) {
                target.shareTo();
            }
        });
        target.mAdsLayout = c.c(view, R.id.adsLayout, "field 'mAdsLayout'", RelativeLayout.class);
    }
}
