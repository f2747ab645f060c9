/*
 * Shows two tabs of images taken from the MediaCleanTask singleton: cache images, and screenshots
 * together with other images, each tab labelled with its total size. A ViewPager fed by
 * PictureCleanPagerAdapter holds the pages, and listeners keep tab and page selection in step in
 * both directions. EventBus registration happens in initView and ends in onDestroy, which also
 * calls MediaCleanTask.clean(). While registered, event 4009 recomputes one tab's size label and
 * 4010 sets it to zero.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.mcaqwsx.ql.R;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.cleanup.adapter.PictureCleanPagerAdapter;
import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;
import app.base.BaseActivity;
import app.clean.scan.MediaCleanTask;
import app.clean.util.FileUtils;
import app.clean.event.EventMessage;

import androidx.viewpager.widget.PagerAdapter;
import androidx.core.util.Pair;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 图片专清
 */

public class PictureCleanActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    /**
     * Both lists are filled in initView and read again by onFileDeleted to recompute a tab's size;
     * screenshotFiles holds screenshots followed by the other images.
     */
    private List<File> cacheFiles;
    private List<File> screenshotFiles;


    public static void launch(Context context) {
        Intent intent = new Intent(context, PictureCleanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        /**
         * 显示返回键 设置页头
         */
        showBackButton();
        setToolbarTitle(getString(R.string.image_clean_title));
        /**
         * 获得所有媒体文件
         */
        LinkedList<File> cacheFiles = MediaCleanTask.getInstance().getCacheFiles();
        LinkedList<File> screenshotFiles = MediaCleanTask.getInstance().getScreenshotFiles();
        //其他图片
        LinkedList<File> otherFiles = MediaCleanTask.getInstance().getOtherFiles();
        // New ArrayLists are built here, so later changes to the task's LinkedLists do not change
        // these lists.
        List<File> cacheFileList = new ArrayList<>();
        cacheFileList.addAll(cacheFiles);
        this.cacheFiles = cacheFileList;
        List<File> screenshotFileList = new ArrayList<>();
        screenshotFileList.addAll(screenshotFiles);
        screenshotFileList.addAll(otherFiles);
        this.screenshotFiles = screenshotFileList;
        /**
         * 设置tablayout,数据属性
         */
        for (int i = 0; i < 2; i++) {
            View tabView = LayoutInflater.from(this).inflate(R.layout.item_tab_layout, null);
            TextView tvName = tabView.findViewById(R.id.tab_title);
            TextView tvSize = tabView.findViewById(R.id.tab_size);
            switch (i) {
                case 0:
                    tvName.setText("缓存图片");
                    tvSize.setText(
                            Formatter.formatShortFileSize(this, FileUtils.getTotalSize(this.cacheFiles)).toUpperCase());
                    break;
                case 1:
                    tvName.setText("手机截图");
                    tvSize.setText(
                            Formatter.formatShortFileSize(this, FileUtils.getTotalSize(this.screenshotFiles)).toUpperCase());
                    break;
                case 2:
                    tvName.setText("相似照片");
                    break;
                case 3:
                    tvName.setText("模糊照片");
                    break;
                default:
                    break;
            }
            tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));
        }
        //初始化ViewPager
        pagerAdapter = new PictureCleanPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount(), "图片");
        viewPager.setAdapter(pagerAdapter);
        // Keeps count - 1 pages off screen, but at least 1; with two pages this is 1, so both
        // pages stay alive while switching.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() > 1 ? pagerAdapter.getCount() - 1 : 1);
        // Pager swipes move the tab indicator; the tab listener below covers the other direction,
        // tab taps moving the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                /* 在这里操作子界面 */
                viewPager.setCurrentItem(tab.getPosition());
            }
        });


        onSetupComplete();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_picture_clean;
    }

    private void onSetupComplete() {

    }

    @Override
    protected void onDestroy() {
        // Unregistered before MediaCleanTask.clean() so no event reaches this screen during or
        // after the task's cleanup.
        EventBus.getDefault().unregister(this);
        MediaCleanTask.getInstance().clean();
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onFileDeleted(EventMessage msg) {
        if (msg.getType() == 4009) {
            ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "图片专清删除按钮");
            /**
             * 根据被删除的文件类型，对fragment对应的tab大小字段 进行更新
             */
            Pair<Integer, Long> payload = (Pair<Integer, Long>) msg.getMessage();
            int fragmentPos = payload.first;
            long deletedSize = payload.second;
            if (tabLayout != null) {
                // getTabAt returns null for a position outside the tabs, so such events change
                // nothing.
                TabLayout.Tab tab = tabLayout.getTabAt(fragmentPos);
                if (tab != null) {
                    // getCustomView is set because every tab was created with setCustomView in
                    // initView.
                    TextView tvSize = tab.getCustomView().findViewById(R.id.tab_size);
                    if (tvSize != null) {
                        List<File> tabFiles;
                        switch (fragmentPos) {
                            case 0: {
                                tabFiles = cacheFiles;
                                break;
                            }
                            case 1: {
                                tabFiles = screenshotFiles;
                                break;
                            }
                            default:
                                // A position that has a tab but is neither 0 nor 1 throws; with
                                // the two tabs built in initView, only 0 and 1 get this far.
                                throw new IllegalArgumentException(MessageFormat.format(
                                        "fragmentPos: {0} not support", fragmentPos));
                        }
                        // The new label comes from FileUtils.getTotalSize over the tab's list, the
                        // same call that produced the initial label.
                        long originSize = FileUtils.getTotalSize(tabFiles);
                        tvSize.setText(
                                Formatter.formatShortFileSize(this, originSize).toUpperCase());
                    }
                }
            }
        }

        if (msg.getType() == 4010) {

            // The payload is read as a Pair whose first value is the tab position; the label for
            // that tab is set to the formatted size of 0 bytes.
            Pair<Integer, Integer> payload = (Pair<Integer, Integer>) msg.getMessage();
            int fragmentPos = payload.first;
            if (tabLayout != null) {
                TabLayout.Tab tab = tabLayout.getTabAt(fragmentPos);
                if (tab != null) {
                    TextView tvSize = tab.getCustomView().findViewById(R.id.tab_size);
                    tvSize.setText(Formatter.formatShortFileSize(this, 0).toUpperCase());
                }
            }
        }
    }
}
