/*
 * Drives the home screen: a header view sits above a two-column staggered menu list, and the
 * header shows one of three states or a storage-permission prompt. refreshStatus picks the state
 * on every resume, after a permission grant and on event 1014, and it redraws the header only when
 * the state changes. In the junk state a StorageScanner scan runs: EventBus type 1008 messages
 * fill in the running size, and the final total reaches onJunkScanned, which posts it to a
 * main-looper handler. Battery broadcasts keep the temperature field current. initView creates the
 * header views that every show method uses, so it must run before any refreshStatus call.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.base.BaseFragment;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.CPUCoolActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.CleanMoreActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.CompleteActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.DefaultPermissionActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.MemoryCleanActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.RubbishActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.VirusScanningActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.permission.CustomizePermissionActivity;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.cleanup.adapter.MainMenuAdapter;
import app.clean.model.CategoryGroup;
import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;
import app.clean.util.CleanCompleteHelper;
import app.clean.util.PrefsUtils;
import app.clean.event.EventMessage;
import app.cache.clean.FileSizeFormatter;
import app.cache.clean.JunkCleaner;
import app.cache.clean.StorageScanner;
import app.clean.util.data.prefs.AppPrefs;
import app.permission.request.PermissionHelper;
import app.permission.request.builder.PermissionRequest;
import app.permission.request.option.DialogMode;
import lib.perm.core.check.PermissionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class MainFragment extends BaseFragment {

    @BindView(R.id.lrv_linear)
    public LRecyclerView mRecyclerView;
    public MainMenuAdapter adapter;
    /**
     * The message code that onJunkScanned sets and handleMessage checks, read through
     * getScanMessageWhat.
     */
    public static int scanMessageWhat = 101;
    public AppCompatImageView headerImageView;
    public AppCompatTextView clearTipView;
    public Button actionButton;
    public TextView sizeTextView;
    public TextView unitTextView;
    public TextView tipTextView;
    public TextView tagTextView;
    /**
     * A static list shared by all instances: onJunkScanned clears and refills it, and event 1014
     * clears it.
     */
    public static ArrayList<CategoryGroup> junkItems = new ArrayList<>();
    /**
     * Set in showJunkFound and cleared in onJunkScanned, so only one scan runs at a time; while it
     * is true, onOneKeyClean refreshes the header instead of opening RubbishActivity.
     */
    public boolean scanning = false;
    /**
     * False from the start of a scan until its final result, so 1008 progress events update the
     * size only in that window and late ones cannot overwrite the final total.
     */
    public static boolean sizeReady = true;

    /**
     * 首页状态：1 垃圾待清理，3 温度过高，4 已优化
     */
    public int headerState = 0;
    /**
     * temperature
     */
    public int temperature = 0;

    /**
     * Reports the click, then lets onOneKeyClean decide between opening the cleaner and asking for
     * storage permission.
     */
    private void onCleanClick(View view) {
        ClickReporter.reportClick(requireActivity(), NotifyType.APP_CLICK.getValue(), "立即清理按钮");
        onOneKeyClean();
    }

    /**
     * 手机降温
     *
     * @param waitCleanView 待清理提示，点击后隐藏
     * @param view     被点击的view
     */
    private void onSpeedClick(TextView waitCleanView, View view) {
        ClickReporter.reportClick(requireActivity(), NotifyType.APP_CLICK.getValue(), "首页横条手机降温按钮");
        // A pending memory clean opens MemoryCleanActivity; otherwise the completion screen opens
        // directly for the speed event.
        if (AppPrefs.isMemoryCleanPending(requireContext())) {
            AppPrefs.setMemoryCleanPending(requireContext(), true);
            MemoryCleanActivity.start(requireContext());
        } else {
            AppPrefs.setMemoryCleanPending(requireContext(), false);
            CompleteActivity.startWithTimeReady(requireContext(), "EVENT_TYPE_SPEED", false);
        }

        // The wait-clean badge is hidden on the first tap only, and the preference MAIN_WAIT_CLEAN
        // is stored as false at the same time.
        if (waitCleanView.getVisibility() == View.VISIBLE) {
            waitCleanView.setVisibility(View.GONE);
            PrefsUtils.putPref(requireContext(), "MAIN_WAIT_CLEAN", false);
        }
    }

    private void onVirusClick(View view) {
        ClickReporter.reportClick(requireActivity(), NotifyType.APP_CLICK.getValue(), "首页横条病毒查杀按钮");

        VirusScanningActivity.start(requireContext());
    }

    /**
     * Granted-permission callback; the list is ignored and the header is redrawn now that
     * permission holds.
     */
    private void onPermissionResult(List<String> required) {
        refreshStatus();
    }

    /**
     * 深度优化
     */
    private void onDeepOptimizeClick(View v) {
        ClickReporter.reportClick(requireActivity(), NotifyType.APP_CLICK.getValue(), "深度优化按钮");
        CleanMoreActivity.Companion.start(requireActivity());
    }

    /**
     * 立即降温
     */
    private void onCoolDownClick(View v) {
        ClickReporter.reportClick(requireActivity(), NotifyType.APP_CLICK.getValue(), "立即降温按钮");
        CPUCoolActivity.launch(requireActivity());
    }

    /**
     * junk scanned.
     */
    private void onJunkScanned(ArrayList<CategoryGroup> categoryGroups) {
        // Both flags are reset before the null check, so an empty or null result still lets the
        // next showJunkFound start a new scan.
        scanning = false;
        sizeReady = true;
        junkItems.clear();

        // On a null or empty result no message is sent and the size text keeps its last value ("0
        // B" or the last progress). A non-empty list must hold at least four groups, or get(3)
        // throws.
        if (categoryGroups != null && categoryGroups.size() > 0) {
            junkItems.addAll(categoryGroups);
            // The total is the sum of getTotalSize over groups 0 to 3. FileSizeFormatter returns
            // "value-unit", which handleMessage splits on '-'.
            String formattedSize = FileSizeFormatter.format(categoryGroups.get(0).getTotalSize() + categoryGroups.get(1)
                    .getTotalSize() + categoryGroups.get(2).getTotalSize() + categoryGroups.get(3).getTotalSize());
            // Posting through messageHandler makes the text update run on the main looper,
            // whichever thread calls onJunkScanned.
            Message message = new Message();
            message.what = getScanMessageWhat();
            message.obj = formattedSize;
            messageHandler.sendMessage(message);
        }
    }

    /**
     * "All good" header. The button shows deep optimize.
     */
    public final void showCleanDone() {
        tipTextView.setVisibility(View.VISIBLE);
        sizeTextView.setVisibility(View.GONE);
        unitTextView.setVisibility(View.GONE);
        tipTextView.setText(getString(R.string.cache_good));

        headerImageView.setImageResource(R.mipmap.all_check_ok);
        clearTipView.setVisibility(View.GONE);
        tagTextView.setVisibility(View.GONE);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText("深度优化");
        // Replaces any earlier listener, so the one header button now opens deep optimize instead
        // of cleaning or cooling.
        actionButton.setOnClickListener(this::onDeepOptimizeClick);
    }

    /**
     * Chooses a header state. With storage permission: no rubbish cooling gives 1; rubbish cooling
     * but CPU not gives 3; both give 4. Without permission, the tip and button ask for it and
     * headerState is left as is.
     */
    public final void refreshStatus() {
        boolean hasPermission = PermissionUtils.hasPermissions(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (hasPermission) {
            if (!CleanCompleteHelper.isRubbishCooling(requireActivity())) {
                // Each show method runs only on a state change, so repeated onResume calls do not
                // restart the scan or rebind the button; two resumes in state 1 call showJunkFound
                // once.
                if (headerState != 1) {
                    headerState = 1;
                    showJunkFound();
                }
            } else {
                if (!CleanCompleteHelper.isCpuCoolCooling(requireActivity())) {
                    if (headerState != 3) {
                        headerState = 3;
                        showHighTemperature();
                    }

                } else {
                    if (headerState != 4) {
                        headerState = 4;
                        showCleanDone();
                    }
                }
            }
        } else {
            // headerState is not changed here; from its initial 0, the first refresh after a grant
            // always enters a new state and redraws.
            tipTextView.setVisibility(View.VISIBLE);
            sizeTextView.setVisibility(View.GONE);
            unitTextView.setVisibility(View.GONE);
            tipTextView.setText(getString(R.string.cache_arc_text_no_permission));
            // The button asks for the permission (onOneKeyClean).
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(this::onCleanClick);
        }
    }

    /**
     * Shows the temperature field as last set by batteryReceiver, which stays 0 until the first
     * broadcast arrives; while headerState is 3, the receiver keeps this text current.
     */
    public final void showHighTemperature() {
        headerImageView.setImageResource(R.mipmap.main_top_bg);
        clearTipView.setVisibility(View.GONE);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText("立即降温");
        actionButton.setOnClickListener(this::onCoolDownClick);
        tipTextView.setText("当前温度过高");
        sizeTextView.setVisibility(View.VISIBLE);
        unitTextView.setVisibility(View.VISIBLE);
        sizeTextView.setText(String.valueOf(temperature));
        unitTextView.setText("℃");
    }

    /**
     * The button is hidden first and shown again only inside the guard, so a call made while a
     * scan is running leaves it hidden. A new scan resets the text to "0 B" and clears sizeReady
     * so progress events can fill it in.
     */
    public final void showJunkFound() {
        headerImageView.setImageResource(R.mipmap.main_top_bg);
        clearTipView.setVisibility(View.VISIBLE);
        actionButton.setVisibility(View.GONE);
        if (!scanning) {
            scanning = true;
            tipTextView.setText("手机垃圾较多，建议立即清理");
            sizeTextView.setVisibility(View.VISIBLE);
            unitTextView.setVisibility(View.VISIBLE);
            sizeTextView.setText("0");
            unitTextView.setText(" B");
            sizeReady = false;
            StorageScanner.startScan(requireActivity(), this::onJunkScanned);
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setText("立即清理");
            actionButton.setOnClickListener(this::onCleanClick);
        }
    }

    /**
     * Splits the formatted "value-unit" string on '-': "12.5-MB" shows "12.5" in the size view and
     * "MB" in the unit view.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == getScanMessageWhat()) {
                String formattedSize = (String) msg.obj;
                sizeTextView.setText(formattedSize.split("-")[0]);
                unitTextView.setText(formattedSize.split("-")[1]);
            }
        }
    };

    public static int getScanMessageWhat() {
        return scanMessageWhat;
    }

    /**
     * EXTRA_TEMPERATURE is in tenths of a degree Celsius, and integer division truncates: 365
     * gives 36, and a missing extra (-1) gives 0.
     */
    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            MainFragment.this.requireActivity();
            if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                return;
            }
            try {
                int tenthsOfDegree = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
                temperature = tenthsOfDegree / 10;
                // Only the high-temperature header shows this number, so other states just store
                // it.
                if (headerState == 3) {
                    sizeTextView.setText(String.valueOf(temperature));
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current reading as
     * soon as it is registered. onDestroy undoes the receiver and EventBus registrations made
     * here.
     */
    @Override
    public void initView() {
        ViewGroup decorView = (ViewGroup) requireActivity().getWindow().getDecorView();
        EventBus.getDefault().register(this);

        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        requireActivity().registerReceiver(batteryReceiver, filter);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        adapter = new MainMenuAdapter(this, requireActivity());
        mRecyclerView.setAdapter(adapter);

        // decorView serves only as the parent for layout params (attachToRoot is false); the view
        // is then added as the list header.
        View headerView = LayoutInflater.from(requireActivity()).inflate(R.layout.fragment_main_header, decorView, false);
        headerImageView = headerView.findViewById(R.id.cleanImageView);
        clearTipView = headerView.findViewById(R.id.clear_tip);
        actionButton = headerView.findViewById(R.id.btn_action);
        sizeTextView = headerView.findViewById(R.id.sizeTextView);
        unitTextView = headerView.findViewById(R.id.junkUnitTextView);
        tipTextView = headerView.findViewById(R.id.tv_arc_no_permission);
        tagTextView = headerView.findViewById(R.id.txt_tag);

        mRecyclerView.addHeaderView(headerView);

        TextView waitClean = headerView.findViewById(R.id.tv_wait_clean);
        // The badge view is captured here so onSpeedClick can hide it on the first tap.
        headerView.findViewById(R.id.header_item_left).setOnClickListener(v -> onSpeedClick(waitClean, v));
        headerView.findViewById(R.id.header_item_right).setOnClickListener(this::onVirusClick);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * With storage permission it opens RubbishActivity, or refreshes the header if a scan is still
     * running. Without permission it builds a dialog-mode request (code 7) that stays open on
     * denial, allows a settings jump, and calls onPermissionResult on grant.
     */
    public final void onOneKeyClean() {
        if (PermissionUtils.hasPermissions(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ClickReporter.reportClick(requireActivity(), NotifyType.APP_CLICK.getValue(), "首页一键清理按钮");
            if (!scanning) {
                RubbishActivity.launch(requireActivity());
            } else {
                refreshStatus();
            }
        } else {
            PermissionRequest request = PermissionHelper.with(requireActivity());
            request.setMode(DialogMode.DIALOG);
            request.setGuideActivity(DefaultPermissionActivity.class);
            request.setCustomizeActivity(CustomizePermissionActivity.class);
            request.setRequestCode(7);
            request.permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            request.setFinishOnDenied(false);
            request.setSettingsEnabled(true);
            request.onGranted(this::onPermissionResult);
            request.request();
        }
    }

    /**
     * Undoes initView's registrations and resets the scanner state; the receiver was registered on
     * the activity, so it is unregistered there too.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        requireActivity().unregisterReceiver(batteryReceiver);
        StorageScanner.resetState();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Delivered on the main thread, so the text views can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {

        if (message.getType() == 1014) {

            refreshStatus();

            if (junkItems != null)
                junkItems.clear();
        }

        if (message.getType() == 1008) {

            if (sizeReady) {
                return;
            }
            // The second element of the message pair must hold a boxed Long for this cast to
            // succeed.
            long junkSize = (long) message.getMessage().second;
            String formattedSize = FileSizeFormatter.format(junkSize);
            sizeTextView.setText(formattedSize.split("-")[0]);
            unitTextView.setText(formattedSize.split("-")[1]);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        refreshStatus();
    }

    /**
     * Scrolls the list to position 4 each time the page becomes visible. The null check covers
     * calls made before the view is bound, and other exceptions are only logged.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                if (mRecyclerView != null)
                    mRecyclerView.scrollToPosition(4);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
