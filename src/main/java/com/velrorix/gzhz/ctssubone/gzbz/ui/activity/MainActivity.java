/*
 * Hosts the app's three-tab home screen: a view pager of three fragments driven by a tab layout
 * whose custom tab views swap icon and text colour as the selection changes. onCreate registers
 * with EventBus, binds the views and then builds the tabs, so every bound field is set before
 * initView uses it; onDestroy unregisters. onStart refreshes a security indicator from six
 * permission checks, and onResume shows or hides a number tip from a stored preference. A back
 * press first returns to tab 0, and a stored timestamp keeps the third tab's red dot hidden for 30
 * minutes after that tab was last opened.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.mcaqwsx.ql.R;
import com.velrorix.adsstatebaidupit.temp.IAccessibilityService;
import com.velrorix.gzhz.adstate.GlobalAdsControl;
import com.velrorix.gzhz.ctssubone.gzbz.service.NotificationCleanListener;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.guide.GuideFirstActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.security.SecurityActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.fragment.MainFragment;
import com.velrorix.gzhz.ctssubone.gzbz.ui.fragment.MeFragment;
import com.velrorix.gzhz.ctssubone.gzbz.ui.fragment.SecurityFragment;
import com.velrorix.gzhz.ctssubone.gzbz.views.viewpager.NoAnimationViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lib.app.base.view.PermissionResultListener;
import app.cleanup.adapter.FragmentListPagerAdapter;
import app.clean.util.CleanCompleteHelper;
import app.clean.util.NotificationUtils;
import app.clean.util.PrefsUtils;
import app.clean.util.channel.ChannelUtils;
import app.clean.event.EventMessage;
import lib.app.widget.util.UiUtils;
import lib.perm.core.check.PermissionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity implements PermissionResultListener {

    @BindView(R.id.main_view_pager)
    public NoAnimationViewPager mViewPager;
    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.security_warning)
    public LottieAnimationView securityWarning;
    @BindView(R.id.security_no_warning)
    public AppCompatImageView securityNoWarning;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.num_tip)
    public TextView numTip;
    /**
     * tabTitles, tabIcons and selectedTabIcons are parallel arrays indexed by tab position and
     * filled in initTabData; createTabView and the tab listener index all three by position, so
     * each must have an entry for every page in the adapter.
     */
    public int[] tabTitles;
    public int[] tabIcons;
    public int[] selectedTabIcons;
    public FragmentListPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        // Binding must come before initView, which reads toolbar, mTabLayout and mViewPager
        // straight away.
        ButterKnife.bind(this);
        initView();
        GlobalAdsControl.Companion.init(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public final void initView() {
        setSupportActionBar(toolbar);
        if (!NotificationUtils.isListenerPackageEnabled(this)) {
            NotificationUtils.restartComponent(this, NotificationCleanListener.class);
        }
        NotificationUtils.initNotificationWhiteList(this);
        // setupTabs runs before the listener is added because the listener reads each tab's custom
        // view, which exists only after setupTabs; the first tab's selected look therefore comes
        // from createTabView rather than from onTabSelected.
        setupTabs();
        addTabSelectedListener();
    }

    public final void addTabSelectedListener() {
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the unselected icon and text colour for the tab being left.
                int position = tab.getPosition();
                ((ImageView) tab.getCustomView().findViewById(R.id.tabIcon)).setImageResource(tabIcons[position]);
                ((TextView) tab.getCustomView().findViewById(R.id.tabText))
                        .setTextColor(getResources().getColor(R.color.color_tab_text_unSelect));
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Tab 0 shows the app name in the toolbar instead of its own tab title; every
                // other tab shows tabTitles[position].
                toolbarTitle.setText(getString(position == 0 ? R.string.app_name : tabTitles[position]));
                ((ImageView) tab.getCustomView().findViewById(R.id.tabIcon)).setImageResource(selectedTabIcons[position]);
                ((TextView) tab.getCustomView().findViewById(R.id.tabText))
                        .setTextColor(getResources().getColor(R.color.color_tab_text_select));
                // Opening the third tab hides its red dot and stores the current time under
                // SP_MAIN_RED_CIRCLE, which setupTabs compares against a 30-minute window on the
                // next launch.
                if (position == 2) {
                    tab.getCustomView().findViewById(R.id.tabCircle).setVisibility(View.GONE);
                    PrefsUtils.putPref(MainActivity.this, "SP_MAIN_RED_CIRCLE", System.currentTimeMillis());
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        if (message.getType() == 110021 && mViewPager != null) {
            if (pagerAdapter != null) {
                int count = pagerAdapter.getCount();
                for (int i = 0; i < count - 1; i++) {
                }
            }
        }
        if (message.getType() == 1051) {
            openGuideIfNeeded();
        }
    }

    /**
     * Opens GuideFirstActivity only when CleanCompleteHelper.isGuideFirst returns false; it is
     * reached from an EventBus message of type 1051.
     */
    public final void openGuideIfNeeded() {
        if (!CleanCompleteHelper.isGuideFirst(this)) {
            GuideFirstActivity.start(MainActivity.this);
        }
    }

    /**
     * Both the warning animation and the no-warning image share this handler, so the click opens
     * SecurityActivity whichever of the two updateSecurityView left visible.
     */
    @OnClick({R.id.security_warning, R.id.security_no_warning}) public void onClick(View view) {
        SecurityActivity.launch(this);
    }

    /**
     * showLoading and hideLoading are empty implementations required by PermissionResultListener.
     */
    @Override public void showLoading() {
    }

    @Override public void hideLoading() {
    }

    @Override public void onStart() {
        // Above M the status bar gets dark icons and the content is laid out behind it; from
        // Lollipop on the bar is made transparent. Both are set before super.onStart.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        super.onStart();
        // Re-checking on every start means permissions granted on another screen update the
        // indicator when the user returns.
        updateSecurityView();
    }

    /**
     * Returns true only when all six checks pass; for example, with the accessibility service off
     * the result is false even if everything else is granted, so the warning animation stays
     * visible. Storage counts as granted below M.
     */
    public final boolean isSecurityEnabled() {
        boolean accessibility = PermissionUtils.isServiceEnabled(this, IAccessibilityService.class);
        boolean runtimePermissions = PermissionUtils.hasPermissions(this, PermissionUtils.PERMISSIONS);

        boolean notification = PermissionUtils.isNotificationGranted(this);
        boolean showOnLocked = PermissionUtils.isShowOnLockedGranted(this);
        boolean sdWriting;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            sdWriting = PermissionUtils.hasStoragePermission(this);
        } else {
            sdWriting = true;
        }
        boolean autoStart = PermissionUtils.isAutoStartGranted(this);
        return accessibility && runtimePermissions && sdWriting && notification && showOnLocked && autoStart;
    }

    public final void updateSecurityView() {
        if (!isSecurityEnabled()) {
            UiUtils.setVisibility(securityWarning, View.VISIBLE);
            UiUtils.setVisibility(securityNoWarning, View.GONE);
        } else {
            UiUtils.setVisibility(securityWarning, View.GONE);
            // Stops the Lottie warning animation once it is hidden.
            securityWarning.cancelAnimation();
            UiUtils.setVisibility(securityNoWarning, View.VISIBLE);
            securityNoWarning.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_security_no_warning));
        }
    }

    @Override public void onResume() {
        super.onResume();
        // The default is true, so the tip stays visible until MAIN_TOP_NUM is stored as false.
        boolean mainTopNum = (boolean) PrefsUtils.getPref(this, "MAIN_TOP_NUM", true);
        numTip.setVisibility(mainTopNum ? View.VISIBLE : View.GONE);
    }

    @Override public void onBackPressed() {
        // huawei 渠道在该时间点之前不响应返回键
        String channel = ChannelUtils.getChannel(this, "CHANNEL");
        // A null channel counts as non-huawei because the literal sits on the left of equals; the
        // cutoff is compared in epoch milliseconds.
        if (!"huawei".equals(channel) || System.currentTimeMillis() >= 1635602400000L) {
            exitApp();
        }
    }

    public final void exitApp() {
        finish();
    }

    /**
     * Builds one custom tab view; position must be valid for the three arrays. The layout is
     * inflated without a parent, so its root layout params are not applied.
     */
    public View createTabView(int position, boolean isSelected, boolean isNew) {
        View tabView = LayoutInflater.from(this).inflate(R.layout.view_tabbar_item, null);
        ImageView tabIcon = tabView.findViewById(R.id.tabIcon);
        TextView tabText = tabView.findViewById(R.id.tabText);
        ImageView tabCircle = tabView.findViewById(R.id.tabCircle);
        tabIcon.setImageResource(isSelected ? selectedTabIcons[position] : tabIcons[position]);
        tabText.setText(getString(tabTitles[position]));
        tabText.setTextColor(getResources().getColor(
                isSelected ? R.color.color_tab_text_select : R.color.color_tab_text_unSelect));
        tabCircle.setVisibility(isNew ? View.VISIBLE : View.GONE);
        return tabView;
    }

    /**
     * The fragment order must match the array order; setupWithViewPager creates one tab per
     * adapter page, which is what the loop in setupTabs walks over.
     */
    public final void initTabData() {

        tabTitles = new int[] {
                R.string.tab1, R.string.tab2, R.string.tab5
        };
        tabIcons = new int[] {
                R.mipmap.ic_tab_clean, R.mipmap.ic_tab_tools, R.mipmap.ic_tab_me
        };
        selectedTabIcons = new int[] {
                R.mipmap.ic_tab_clean_selected,

                R.mipmap.ic_tab_tools_selected,
                R.mipmap.ic_tab_me_selected
        };
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MainFragment());
        fragments.add(new SecurityFragment());
        fragments.add(new MeFragment());
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    public final void setupTabs() {
        initTabData();
        long dotClearedTime = (long) PrefsUtils.getPref(this, "SP_MAIN_RED_CIRCLE", 0L);
        // Example: if the dot was cleared 10 minutes ago the difference is 600,000 ms, below
        // 1,800,000, so the dot stays hidden; with the default 0 the difference is huge and the
        // dot shows.
        boolean needDismiss = System.currentTimeMillis() - dotClearedTime < TimeUnit.MINUTES.toMillis(30);
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            // Only tab 0 starts in the selected style, and only tab 2 can show the red dot.
            tab.setCustomView(createTabView(i, i == 0, i == 2 && !needDismiss));
        }
        mViewPager.setOffscreenPageLimit(-1);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on any tab except the first switches to the first and returns without calling
        // super, so the press does not reach onBackPressed; only back from tab 0 can exit.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (mViewPager.getCurrentItem() != 0)) {
            mViewPager.setCurrentItem(0);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    @Deprecated
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Acts only on RESULT_OK: 3100 opens RubbishActivity and 3101 opens
            // WifiSpeedScannerActivity; other codes and cancelled results do nothing.
            if (requestCode == 3100) {
                RubbishActivity.launch(this);
            } else if (requestCode == 3101) {
                WifiSpeedScannerActivity.start(this);
            }
        }
    }
}
