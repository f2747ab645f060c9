/*
 * Fills TikTokFinishActivity's two titles, share button and ads layout from the root view and
 * routes share-button clicks to shareTo; unbind nulls all four fields and can run only once.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mcaqwsx.ql.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TikTokFinishActivity_ViewBinding implements Unbinder {
    private TikTokFinishActivity target;

    public TikTokFinishActivity_ViewBinding(TikTokFinishActivity target, View view) {
        this.target = target;

        target.bigTitle = Utils.findRequiredViewAsType(view, R.id.big_title, "field 'bigTitle'", TextView.class);
        target.smallTitle = Utils.findRequiredViewAsType(view, R.id.small_title, "field 'smallTitle'", TextView.class);
        // The share view is found once as a plain View, then cast into the field and given the
        // click listener, so both refer to the same instance; a view that is not a RelativeLayout
        // makes the cast throw.
        View shareButton = Utils.findRequiredView(view, R.id.ll_share, "field 'shareButton' and method 'shareTo'");
        target.shareButton = Utils.castView(shareButton, R.id.ll_share, "field 'shareButton'", RelativeLayout.class);
        shareButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shareTo();
            }
        });
        target.mAdsLayout = Utils.findRequiredViewAsType(view, R.id.adsLayout, "field 'mAdsLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TikTokFinishActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bigTitle = null;
        target.smallTitle = null;
        target.shareButton = null;
        target.mAdsLayout = null;
    }
}
