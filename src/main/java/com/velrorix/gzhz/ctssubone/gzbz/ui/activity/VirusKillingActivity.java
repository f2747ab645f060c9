/*
 * Lists risk rows read from AppPrefs and clears them, either all at once or one by one, then asks
 * for the accessibility service and the "OPS" and "LOCK_SCREEN" permissions before leaving for the
 * finish animation. initView builds up to three VirusUiModel rows (type 0 app risk, 1 system risk,
 * 2 accessibility service off) and a header with the risk count. The deal-all button chains three
 * handler steps one second apart, while row clicks arrive as EventBus messages. Both paths end in
 * completeKill when the request is granted, or in a plain finish when it is denied. Every row
 * removal re-reads the risk count and posts event 1002.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcaqwsx.ql.R;
import com.velrorix.adsstatebaidupit.temp.IAccessibilityService;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.cleanup.adapter.RiskAdapter;
import app.base.BaseActivity;
import app.clean.model.VirusUiModel;
import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;
import app.clean.util.PrefsUtils;
import app.clean.event.EventMessage;
import app.clean.util.data.prefs.AppPrefs;
import module.app.clean.client.core.view.recycler.decoration.ResultDecoration;
import app.permission.request.PermissionHelper;
import app.permission.request.builder.PermissionRequest;
import app.permission.request.option.DialogMode;
import lib.perm.core.check.PermissionUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VirusKillingActivity extends BaseActivity {

    /**
     * Created in initView over the row list; refreshResultStep removes rows from it by index.
     */
    public RiskAdapter resultAdapter;
    /**
     * Set only for events 2001 to 2003 and then handed to refreshResultStep, which treats it as
     * one-based.
     */
    public Integer clickedPosition;

    @BindView(R.id.virus_result_list)
    public LRecyclerView virusResultList;
    /**
     * Header text view, rewritten after each removal so it shows the current AppPrefs risk count.
     */
    public TextView riskText;
    /**
     * Carries the delayed deal-all steps; onDestroy clears it so those steps do not run after the
     * activity is gone.
     */
    private final Handler handler = new Handler();

    @Override
    public void initView() {
        // Pairs with the unregister in onDestroy; onItemClick receives messages only while
        // registered.
        EventBus.getDefault().register(this);
        showBackButton();
        setToolbarTitle(getString(R.string.virus_title));
        // One span turns the staggered grid into a plain vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        virusResultList.setLayoutManager(layoutManager);
        virusResultList.addItemDecoration(new ResultDecoration(this));

        List<VirusUiModel> models = new ArrayList<>();

        // Rows are added in a fixed order, so with both risks set the app-risk row is at index 0
        // and the system-risk row at index 1.
        if (AppPrefs.hasAppRisk(getApplicationContext())) {
            VirusUiModel model = new VirusUiModel();
            model.setVirusType(0);
            models.add(model);
        }
        if (AppPrefs.hasSystemRisk(getApplicationContext())) {
            VirusUiModel model = new VirusUiModel();
            model.setVirusType(1);
            models.add(model);
        }

        // The accessibility row is added only on API 23 and above, and only while
        // IAccessibilityService is off; below that level at most two rows appear.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtils.isServiceEnabled(this, IAccessibilityService.class)) {
                VirusUiModel model = new VirusUiModel();
                model.setVirusType(2);
                models.add(model);
            }
        }
        resultAdapter = new RiskAdapter(models);
        virusResultList.setAdapter(resultAdapter);

        // Inflated with no parent and attached through addHeaderView, so it sits above the adapter
        // rows; the count is formatted into the string as text.
        View header = LayoutInflater.from(this).inflate(R.layout.virus_result_top, null);
        riskText = header.findViewById(R.id.risk_text);
        riskText.setText(getString(R.string.virus_risk_text, String.valueOf(AppPrefs.getRiskCount(getApplicationContext()))));
        virusResultList.addHeaderView(header);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_virus_killing;
    }

    @OnClick(R.id.deal_all_btn)
    public void onDealAllClick() {
        ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "病毒查杀一键处理按钮");
        showLoading();
        // Three steps run one second apart: app risk, system risk, then the permission request.
        // Loading stays visible until requestKillPermissions hides it.
        handler.postDelayed(this::removeAppRisk, 1000);
    }

    /**
     * First deal-all step: clears the app risk, removes the top row, then schedules the
     * system-risk step one second later.
     */
    private void removeAppRisk() {
        AppPrefs.clearAppRisk(getApplicationContext());
        // Passing 1 removes adapter index 0; the row that was at index 1 then moves up to index 0,
        // which is why removeSystemRisk passes 1 as well.
        refreshResultStep(1);
        handler.postDelayed(this::removeSystemRisk, 1000);
    }

    private void removeSystemRisk() {
        AppPrefs.clearSystemRisk(getApplicationContext());
        refreshResultStep(1);
        handler.postDelayed(this::requestKillPermissions, 1000);
    }

    /**
     * The step is one-based, so step 2 removes index 1. The list is redrawn, event 1002 is posted,
     * and the header count is read again after the caller has already cleared its pref.
     */
    public final void refreshResultStep(int step) {
        resultAdapter.removeItem(step - 1);
        virusResultList.notifyDataSetChanged();
        EventBus.getDefault().post(new EventMessage<>(1002, new Pair<>("", "")));

        riskText.setText(getString(R.string.virus_risk_text, String.valueOf(AppPrefs.getRiskCount(getApplicationContext()))));

    }

    /**
     * Last deal-all step; loading is hidden first so it does not cover the dialog. When
     * needsAccessibility is true the service is required as well. Both branches ask for "OPS" and
     * "LOCK_SCREEN"; a grant goes to onKillGranted and a denial to finishWithVirusAnimation.
     */
    private void requestKillPermissions() {
        hideLoading();
        PermissionRequest request = PermissionHelper.with(this);
        request.setMode(DialogMode.DIALOG);
        request.setGuideActivity(DefaultPermissionActivity.class);
        if (PermissionUtils.needsAccessibility()) {
            request.requireService(IAccessibilityService.class).permission("OPS", "LOCK_SCREEN");
        } else {
            request.permission("OPS", "LOCK_SCREEN");
        }
        request.setSettingsEnabled(true);
        request.onGranted(this::onKillGranted);
        request.onDenied(this::finishWithVirusAnimation);
        request.request();
    }

    /**
     * finish() inside completeKill does not stop this method, so event 1006 is still posted after
     * the screen starts closing.
     */
    private void onKillGranted(List results) {
        completeKill();
        EventBus.getDefault().post(new EventMessage<>(1006, new Pair<>("", "")));
    }

    /**
     * A denial records no clean and leaves the prefs unchanged, but shows the same finish
     * animation as a grant.
     */
    private void finishWithVirusAnimation(List results) {
        FinishAnimationActivity.start(this, "EVENT_TYPE_VIRUS");
        finish();
    }

    /**
     * Stores the current time under "SP_VIRUS", records the clean in AppPrefs, posts 1002, then
     * launches the finish animation and closes this screen.
     */
    public final void completeKill() {
        PrefsUtils.putPref(this, "SP_VIRUS", System.currentTimeMillis());
        AppPrefs.recordVirusClean(getApplicationContext());
        EventBus.getDefault().post(new EventMessage<>(1002, new Pair<>("", "")));
        FinishAnimationActivity.start(this, "EVENT_TYPE_VIRUS");
        finish();
    }

    @Override
    public void onDestroy() {
        // Pending deal-all steps are dropped before teardown, so none of them touches the adapter
        // or header afterwards.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. 2001 clears the app risk and posts 1004, 2002 clears the system
     * risk and posts 1005, and each removes the clicked row. 2003 starts the same permission
     * request as deal-all, with the row callbacks. Other types fall through.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onItemClick(EventMessage eventMessage) {
        // Item clicks carry the clicked position as the first value of the pair
        if (eventMessage.getType() == 2001 || eventMessage.getType() == 2002 || eventMessage.getType() == 2003) {
            // The cast requires the pair's first value to be an Integer for these three types.
            clickedPosition = (Integer) eventMessage.getMessage().first;
        }
        switch (eventMessage.getType()) {
            case 2001:
                AppPrefs.clearAppRisk(getApplicationContext());
                EventBus.getDefault().post(new EventMessage<>(1004, new Pair<>("", "")));
                // refreshResultStep subtracts one, so the position carried must be the adapter
                // index plus one, for example 1 for the first row.
                refreshResultStep(clickedPosition);
                break;
            case 2002:
                AppPrefs.clearSystemRisk(getApplicationContext());
                EventBus.getDefault().post(new EventMessage<>(1005, new Pair<>("", "")));
                refreshResultStep(clickedPosition);
                break;
            case 2003:
                // Same request setup as requestKillPermissions, except that no loading indicator
                // is shown here and so none needs hiding.
                PermissionRequest request = PermissionHelper.with(this);
                request.setMode(DialogMode.DIALOG);
                request.setGuideActivity(DefaultPermissionActivity.class);
                if (PermissionUtils.needsAccessibility()) {
                    request.requireService(IAccessibilityService.class).permission("OPS", "LOCK_SCREEN");
                } else {
                    request.permission("OPS", "LOCK_SCREEN");
                }
                request.setSettingsEnabled(true);
                request.onGranted(this::onKillGrantedFromItem);
                request.onDenied(this::finishWithAnimationFromItem);
                request.request();
                break;
        }
    }

    /**
     * Ends the same way as a grant from the deal-all chain.
     */
    private void onKillGrantedFromItem(List results) {
        completeKill();
        EventBus.getDefault().post(new EventMessage<>(1006, new Pair<>("", "")));
    }

    /**
     * Ends the same way as a denial from the deal-all chain.
     */
    private void finishWithAnimationFromItem(List results) {
        FinishAnimationActivity.start(this, "EVENT_TYPE_VIRUS");
        finish();
    }

}
