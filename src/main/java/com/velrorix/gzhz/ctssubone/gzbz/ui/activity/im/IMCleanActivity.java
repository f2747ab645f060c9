/*
 * Base screen for the messenger cleaning pages. It builds four time-range tabs and a
 * CleanPagerAdapter whose fragments get the subclass's clean type and the "CLEAN TYPE" string from
 * the launching intent. The tabs and the ViewPager are linked both ways, so swiping moves the tab
 * indicator and tapping a tab changes the page. Subclasses supply getCleanType and may set the
 * toolbar title before calling super.initView.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity.im;

import android.content.Intent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.cleanup.adapter.CleanPagerAdapter;
import app.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.mcaqwsx.ql.R;

public abstract class IMCleanActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;

    /**
     * Passed to the adapter as the numeric clean type; the subclasses in this code return 0 or 1.
     */
    public abstract int getCleanType();
    /**
     * Remains null when no intent is present, because initTabs is then skipped.
     */
    public PagerAdapter pagerAdapter;


    @Override
    public void initView() {
        showBackButton();
        Intent intent = getIntent();
        // Without an intent, no tabs and no adapter are created, and the pager stays empty.
        if (intent != null) {
            initTabs(intent);
        }

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_im_clean;
    }

    public final void initTabs(Intent intent) {
        // Set by the subclasses' startClean methods; it may be null if the activity is started
        // some other way, and it is handed to the adapter unchanged.
        String cleanType = intent.getStringExtra("CLEAN TYPE");
        TabLayout.Tab weekTab = tabLayout.newTab();
        weekTab.setText(R.string.one_week_limit_title);
        tabLayout.addTab(weekTab);

        TabLayout.Tab monthTab = tabLayout.newTab();
        monthTab.setText(R.string.one_month_limit_title);
        tabLayout.addTab(monthTab);

        TabLayout.Tab threeMonthTab = tabLayout.newTab();
        threeMonthTab.setText(R.string.three_month_limit_title);
        tabLayout.addTab(threeMonthTab);

        TabLayout.Tab earlyTab = tabLayout.newTab();
        earlyTab.setText(R.string.early_title);
        tabLayout.addTab(earlyTab);

        // Built after the four tabs are added, so tabLayout.getTabCount() gives 4 and the adapter
        // makes one page per tab.
        pagerAdapter =
                new CleanPagerAdapter(
                        getSupportFragmentManager(),
                        tabLayout.getTabCount(),
                        getCleanType(),
                        cleanType
                );
        viewPager.setAdapter(pagerAdapter);
        // Keeps every page in memory. With 4 pages the limit is 3, so all fragments stay alive
        // while tabs are switched; with a count of 1 or less the limit falls back to 1.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount() > 1 ?
                pagerAdapter.getCount() - 1 : 1);
        // This listener moves the tab indicator when a page is swiped, and the tab listener below
        // moves the pager when a tab is tapped.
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
                viewPager.setCurrentItem(tab.getPosition());
            }
        });

    }
}
