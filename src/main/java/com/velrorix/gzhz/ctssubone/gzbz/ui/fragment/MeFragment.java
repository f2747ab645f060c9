/*
 * Drives the "me" tab: initView registers for EventBus and fills the day counter. Click handlers
 * open the system app-details page, feedback and three web pages whose URLs come from PrivacyUrls.
 * The counter shows "1" for one channel before a fixed cutoff time, and otherwise the number of
 * whole days since first install, with a minimum of 1. It is refreshed again each time the tab
 * becomes visible with its views bound.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.base.BaseFragment;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.FeedbackActivity;
import com.velrorix.adsstatecommonshop.activity.WebViewActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.security.SecurityActivity;

import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;
import app.clean.util.PrefsUtils;
import app.clean.util.channel.ChannelUtils;
import app.clean.event.EventMessage;
import app.cache.clean.FileSizeFormatter;
import app.clean.util.PrivacyUrls;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment {
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.adsLayout)
    public RelativeLayout mAdsLayout;
    @BindView(R.id.ll_user_permission)
    public View llUserPermission;

    @Override
    public void initView() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        initHeader();
        initAdsLayout();
        refreshDayCount();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Opens the system details page for this package; any exception, such as no activity to handle
     * the intent, is logged instead of thrown.
     */
    @OnClick(R.id.ll_user_permission)
    public void userPermissionClick() {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ll_feed)
    public void feedClick() {
        ClickReporter.reportClick(requireActivity(), NotifyType.APP_CLICK.getValue(), "我的问题反馈按钮");
        navigateTo(FeedbackActivity.class);
    }

    @OnClick(R.id.ll_setting)
    public void settingClick() {
        WebViewActivity.start(requireContext(), PrivacyUrls.getPrivacyPolicyUrl(requireContext()), "隐私权政策");
    }

    @OnClick(R.id.ll_right)
    public void rightClick() {
        WebViewActivity.start(requireContext(), PrivacyUrls.getRightsUrl(requireContext()), "权益服务协议");
    }

    @OnClick(R.id.ll_user)
    public void userClick() {
        WebViewActivity.start(requireContext(), PrivacyUrls.getUserAgreementUrl(requireContext()), "用户协议");
    }

    @OnClick(R.id.ll_permission)
    public void permissionQuestion() {
        SecurityActivity.launch(requireContext());
    }

    public final void initHeader() {

    }

    public final void initAdsLayout() {
    }

    /**
     * EventBus 注解 方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage message) {
        // Reads the stored cache size, or 0 when it is absent, and formats it.
        if (message.getType() == 1011) {
            long junkSize = (long) PrefsUtils.getPref(getActivity(), "SP_CACHE_SETTING_SIZE", 0L);
            FileSizeFormatter.format(junkSize);
        }
    }

    public final void refreshDayCount() {
        // The channel is read under the key "CHANNEL" and compared with "huawei" together with a
        // fixed epoch-millisecond cutoff.
        String channel = ChannelUtils.getChannel(requireContext(), "CHANNEL");
        //渠道 + 时间控制
        if ("huawei".equals(channel) && System.currentTimeMillis() < 1635602400000L) {
            tvNum.setText("1");
        } else {
            loadAds();
            showInstallDays();
        }
    }

    /**
     * 显示安装天数
     */
    public final void showInstallDays() {
        // Whole days since first install, truncated: 36 hours gives 1, and under 24 hours gives 0,
        // which is raised to 1. Both branches set the same text, so every count is shown. Any
        // failure leaves the text unchanged.
        try {
            PackageManager packageManager = requireContext().getApplicationContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(requireContext().getPackageName(), 0);
            long firstInstallTime = packageInfo.firstInstallTime;
            //首次安装时间
            long days = (System.currentTimeMillis() - firstInstallTime) / 1000 / 60 / 60 / 24;
            if (days == 0) days = 1;
            if (days < 10) {
                tvNum.setText(String.valueOf(days));
            }
            if (days >= 10) {
                tvNum.setText(String.valueOf(days));
            }
        } catch (Exception e) {

        }
    }

    public final void loadAds() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mAdsLayout being non-null shows that the views are bound, so refreshDayCount never
        // writes to a null tvNum.
        if (isVisibleToUser && getActivity() != null && mAdsLayout != null) {
            try {
                refreshDayCount();
                initHeader();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
