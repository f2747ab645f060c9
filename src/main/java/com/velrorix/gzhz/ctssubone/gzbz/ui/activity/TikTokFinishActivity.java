/*
 * Shows the result screen after cleaning. It reads the cleaned size saved under SP_TIK_TOK_SIZE
 * and shows it formatted as the big title, and it pulses the share button. Tapping share opens the
 * system chooser with a fixed text message.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcaqwsx.ql.R;

import app.base.BaseActivity;
import app.cache.clean.FileSizeFormatter;
import app.clean.util.PrefsUtils;

public class TikTokFinishActivity extends BaseActivity{

    @BindView(R.id.big_title)
    public TextView bigTitle;
    @BindView(R.id.small_title)
    public TextView smallTitle;
    @BindView(R.id.ll_share)
    public RelativeLayout shareButton;
    @BindView(R.id.adsLayout)
    public RelativeLayout mAdsLayout;


    @Override
    public int getContentLayout() {
        return R.layout.activity_tiktok_finish;
    }

    @Override
    public void initView() {
        setBackButtonIcon(R.drawable.ic_close);
        setToolbarTitle("");

        // Falls back to 0L when nothing was stored; the cast needs the stored value to be a Long.
        Long cleanSize = (Long) PrefsUtils.getPref(this,"SP_TIK_TOK_SIZE", 0L);
        // Every '-' in the formatter's output becomes a space before display.
        String cleanStr = FileSizeFormatter.format(cleanSize).replace("-"," ");
        bigTitle.setText(cleanStr);
        smallTitle.setText(getString(R.string.tiktok_finish_sub_title));


        // Scales between 100% and 80% around the view's centre. Each leg takes 500 ms and the
        // animation reverses and repeats forever, so one full pulse lasts 1 s.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.8f, 1.0f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);

        scaleAnimation.setInterpolator(new LinearInterpolator());
        // setAnimation only attaches the animation; with no start time set it begins when the view
        // is next drawn.
        shareButton.setAnimation(scaleAnimation);
    }

    @OnClick(R.id.ll_share)
    public void shareTo(){
        // ACTION_SEND with text/plain offers the message to any app that accepts plain text, and
        // createChooser shows the picker even if the user has set a default app.
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT,"我为您的手机预约了一次深度清理，可以解决手机卡顿、发烫、垃圾多等各类问题，快来点击清理吧！\n\nhttps://sj.qq.com/myapp/detail.htm?apkName=com.example.sampleapp");
        startActivity(Intent.createChooser(shareIntent, "选择应用"));
    }
}
