/*
 * Shows the app manager screen: a usage-access prompt when the usage-stats app op is not granted,
 * otherwise a tabbed list of pages. Both initView and the grant callback run
 * hasUsageStatsPermission; when it passes they attach an AppManagerPagerAdapter to the ViewPager
 * and link the TabLayout to it. The activity keeps no reference to the pages. The toolbar search
 * and onResume talk to them only by posting EventBus messages with numeric codes, each carrying
 * the current page index. Any subscriber to those codes decides what happens next.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.mcaqwsx.ql.R;

import java.util.List;

import app.base.BaseActivity;
import app.cleanup.adapter.AppManagerPagerAdapter;
import app.clean.event.EventMessage;
import app.device.vendor.callback.ResultCallback;
import app.permission.request.PermissionHelper;
import app.permission.request.option.DialogMode;
import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;
import org.greenrobot.eventbus.EventBus;

public class AppManagerActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.ll_permission)
    public LinearLayout mPermissionLayout;
    @BindView(R.id.rl_list)
    public RelativeLayout mListLayout;
    @BindView(R.id.app_adsLayout)
    public RelativeLayout adsLayout;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-activity Context, such as an application or
     * service context, without the start failing.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AppManagerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        showBackButton();
        setToolbarTitle(getString(R.string.app_title));
        // Exactly one of the two panels is visible. The adapter is only created on the granted
        // branch, so on the prompt branch the ViewPager has no pages and getCurrentItem stays 0.
        if (!hasUsageStatsPermission(this)){
            mPermissionLayout.setVisibility(View.VISIBLE);
            mListLayout.setVisibility(View.GONE);
        }else {
            mPermissionLayout.setVisibility(View.GONE);
            mListLayout.setVisibility(View.VISIBLE);
            mViewPager.setAdapter(new AppManagerPagerAdapter(getSupportFragmentManager(), this));
            mTabLayout.setupWithViewPager(mViewPager);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_appmanager;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_app_manager, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        EditText editText = searchView.findViewById(R.id.search_src_text);
        // An Integer.MAX_VALUE minimum width makes the query field stretch across the whole
        // expanded action view instead of its narrow default.
        editText.setMinWidth(Integer.MAX_VALUE);
        // getDimension already returns pixels, hence COMPLEX_UNIT_PX; passing the value as sp
        // would scale it a second time.
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.normal));
        editText.setHint("请输入搜索的内容");
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                ClickReporter.reportClick(AppManagerActivity.this, NotifyType.APP_CLICK.getValue(),"应用管理页面查找按钮");
                // Posts code 1009 with a Pair of the visible tab index and the submitted text. A
                // subscriber can match the index to its own position, so only the page on screen
                // filters.
                EventBus.getDefault().post(new EventMessage<>(1009, new Pair<>(mViewPager.getCurrentItem(), query)));
                // Returning false lets SearchView also run its default submit handling after the
                // event is posted.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone posts nothing; only a submit triggers a search.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume, posts code 1012 with the current page index and the constant 1. This
        // also fires when no adapter is set, in which case the index is 0. The null check skips
        // the post if the views were never bound.
        if (mViewPager != null){
            EventBus.getDefault().post(new EventMessage<>(1012, new Pair<>(mViewPager.getCurrentItem(), 1)));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick({R.id.btn_permission})
    public void clickPermission(){
        // Reports the click, then requests usage access with no dialog, no rationale and no
        // settings fallback, using DefaultPermissionActivity as the guide screen.
        ClickReporter.reportClick(AppManagerActivity.this, NotifyType.APP_CLICK.getValue(),"应用管理立即开启按钮");
        PermissionHelper.with(this).setMode(DialogMode.NONE).setGuideActivity(DefaultPermissionActivity.class).permission("USAGE_ACCESS_SETTINGS").setRationaleEnabled(false).setSettingsEnabled(false)
                .onGranted(new ResultCallback<List<String>>() {
                    @Override
                    public void onResult(List<String> permissions) {
                        // Re-checks the app op rather than trusting the granted list, then builds
                        // the same pager as initView. Any change to the pager setup has to be made
                        // in both places.
                        if (!hasUsageStatsPermission(AppManagerActivity.this)) {
                            mPermissionLayout.setVisibility(View.VISIBLE);
                            mListLayout.setVisibility(View.GONE);
                        } else {
                            mPermissionLayout.setVisibility(View.GONE);
                            mListLayout.setVisibility(View.VISIBLE);
                            mViewPager.setAdapter(new AppManagerPagerAdapter(getSupportFragmentManager(), AppManagerActivity.this));
                            mTabLayout.setupWithViewPager(mViewPager);
                        }
                    }
                }).onDenied(new ResultCallback<List<String>>() {
            // A denial changes nothing, so the prompt panel stays visible and the button can be
            // tapped again.
            @Override
            public void onResult(List<String> permissions) {
            }
        }).request();
    }

    /**
     * Checks the usage-stats op for this app's own uid and package and returns whether it is
     * allowed.
     */
    public boolean hasUsageStatsPermission(Activity activity) {
        // Usage access came with API 21 (LOLLIPOP), so only older versions always report true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppOpsManager appOpsManager = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOpsManager.checkOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(),
                    activity.getPackageName());
            // MODE_ALLOWED gives true. MODE_IGNORED, MODE_ERRORED and any other mode give false
            // unless the branch below applies.
            boolean granted = mode == AppOpsManager.MODE_ALLOWED;
            // MODE_DEFAULT means the op defers to the ordinary permission, so the result comes
            // from PACKAGE_USAGE_STATS instead.
            if (mode == AppOpsManager.MODE_DEFAULT) {
                granted = activity.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED;
            }
            return granted;
        } else {
            return true;
        }
    }
}
