/*
 * Previews one file chosen by a path and a clean-type string. The two image types load the file
 * into an ImageView with Glide, while the video type sets up a JzvdStd player with the file as its
 * source and its poster image. cleanType is read in initView and then steers back handling and the
 * pause, resume and destroy hooks, which touch Jzvd only in video mode. Any other type makes
 * initView throw.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.mcaqwsx.ql.R;

import java.io.File;

import cn.jzvd.JZDataSource;

import com.bumptech.glide.Glide;

import app.base.BaseActivity;

public class ViewPreviewActivity extends BaseActivity {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this from a context that is not an activity.
     */
    public static void start(Context context, String filePath, String cleanType) {
        Intent intent = new Intent(context, ViewPreviewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("KEY_FILE_PATH", filePath);
        intent.putExtra("KEY_CLEAN_TYPE", cleanType);
        context.startActivity(intent);
    }
    @BindView(R.id.jz_video)
    public JzvdStd videoView;
    @BindView(R.id.image)
    public ImageView image;

    /**
     * Set in initView from KEY_CLEAN_TYPE; the lifecycle methods read it afterwards.
     */
    public String cleanType;

    @Override
    public int getContentLayout() {
        return R.layout.activity_view_preview;
    }

    @Override
    public void initView() {
        showBackButton();

        String filePath = getIntent().getStringExtra("KEY_FILE_PATH");
        cleanType = getIntent().getStringExtra("KEY_CLEAN_TYPE");

        // Both image types share one branch; the placeholder colour shows while loading and the
        // error drawable shows if Glide cannot load the path.
        if (isCleanType("图片") || isCleanType("表情")) {
            image.setVisibility(View.VISIBLE);
            Glide.with(this).load(filePath).placeholder(new ColorDrawable(ContextCompat.getColor(this, R.color.standard_color_glide_place_holder))).error(ContextCompat.getDrawable(this, R.drawable.ic_image_load_error)).into(image);
        } else if (isCleanType("视频")) {
            videoView.setVisibility(View.VISIBLE);
            File file = null;
            // The toolbar title is set only when a path was given.
            if (filePath != null) file = new File(filePath);
            Uri uri = Uri.fromFile(file);
            JZDataSource dataSource = new JZDataSource(uri);
            if (file != null) setToolbarTitle(file.getName());
            videoView.setUp(dataSource, Jzvd.SCREEN_NORMAL);
            // CENTER_INSIDE keeps the whole poster frame visible, scaling it down but never up.
            videoView.posterImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The same path is loaded into the poster view, so the player shows an image from the
            // file before playback starts.
            Glide.with(this).load(filePath).placeholder(new ColorDrawable(ContextCompat.getColor(this, R.color.standard_color_glide_place_holder))).error(ContextCompat.getDrawable(this, R.drawable.ic_image_load_error)).into(videoView.posterImageView);
        } else {
            throw new IllegalArgumentException("cleanType not support: " + cleanType);
        }
    }

    /**
     * 清理类型
     * @param type 类型
     * @return 是否是该类型
     */
    public final boolean isCleanType(String type) {
        // equals is called on the argument, so a null cleanType yields false for each literal type
        // passed in.
        return type.equals(cleanType);
    }


    @Override
    public void onBackPressed() {
        // In video mode, the back press is consumed whenever Jzvd.backPress() returns true.
        if (isCleanType("视频") && Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (isCleanType("视频")) {
            // The static call acts on Jzvd as a whole rather than on videoView alone.
            Jzvd.releaseAllVideos();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isCleanType("视频")) {
            // Paired with goOnPlayOnResume in onResume, and both run only in video mode.
            Jzvd.goOnPlayOnPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isCleanType("视频")) {
            Jzvd.goOnPlayOnResume();
        }
    }

}
