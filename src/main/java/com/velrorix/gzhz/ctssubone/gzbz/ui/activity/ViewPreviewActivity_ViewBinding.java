/*
 * Binds the JzvdStd player and the ImageView of ViewPreviewActivity from the root view and nulls
 * both on unbind. Both lookups throw if the id is missing or the type differs, so the layout must
 * contain both even though only one is made visible.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import cn.jzvd.JzvdStd;

import com.mcaqwsx.ql.R;

import butterknife.internal.Utils;

public class ViewPreviewActivity_ViewBinding implements Unbinder {
    private ViewPreviewActivity target;

    public ViewPreviewActivity_ViewBinding(ViewPreviewActivity target, View view) {
        this.target = target;

        target.videoView = Utils.findRequiredViewAsType(view, R.id.jz_video, "field 'videoView'", JzvdStd.class);
        target.image = Utils.findRequiredViewAsType(view, R.id.image, "field 'image'", ImageView.class);
    }

    @Override
    public void unbind() {
        ViewPreviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videoView = null;
        target.image = null;
    }
}
