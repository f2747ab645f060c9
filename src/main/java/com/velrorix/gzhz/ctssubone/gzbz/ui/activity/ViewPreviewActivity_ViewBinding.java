package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import cn.jzvd.JzvdStd;

import com.mcaqwsx.ql.R;

import k.b.c;

/**
 * Binds both the video player and the image view. initView makes visible only the one that matches
 * the clean type.
 */
public class ViewPreviewActivity_ViewBinding implements Unbinder {
    public ViewPreviewActivity_ViewBinding(ViewPreviewActivity target, View view) {
        target.videoView = c.c(view, R.id.jz_video, "field 'videoView'", JzvdStd.class);
        target.image = c.c(view, R.id.image, "field 'image'", ImageView.class);
    }
}
