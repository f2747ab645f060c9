/*
 * Settings screen that shows a version line. A tap either opens one of three agreement pages in a
 * web view or reports an update-check click, depending on the tapped view's id. A page-browse
 * statistic is reported when the screen is first set up and again each time an existing instance
 * receives a new intent, so a reused screen still counts as a visit.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mcaqwsx.ql.R;
import com.velrorix.adsstatecommonshop.activity.WebViewActivity;

import app.base.BaseActivity;
import app.event.type.EventType;
import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;
import app.event.pagebrowse.PageBrowseEvent;
import app.clean.util.PrivacyUrls;
import app.stat.PageEvent;
import app.stat.StatReporter;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.version)
    public TextView version;
    @BindView(R.id.update)
    public TextView update;
    @BindView(R.id.policy)
    public TextView privacy;
    @BindView(R.id.agreement)
    public TextView agreement;
    @BindView(R.id.rights)
    public TextView rights;
    @BindView(R.id.update_layout)
    public RelativeLayout updateLayout;

    @Override
    public void initView() {
        showBackButton();
        setToolbarTitle(getString(R.string.me_setting));
        // The version text is built from the fixed string 1.0.0, not read from the installed
        // package.
        version.setText(String.format("当前版本V%s", "1.0.0"));
        reportPageBrowse();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_setting;
    }

    @OnClick({R.id.update_layout, R.id.policy, R.id.agreement, R.id.rights})
    public void onClick(View view) {
        String url = "";
        String title = "";
        switch (view.getId()) {
            // The update row only reports a click and returns early, so it never reaches
            // WebViewActivity.
            case R.id.update_layout:
                reportUpdateClick();
                return;
            case R.id.policy:
                url = PrivacyUrls.getPrivacyPolicyUrl(this);
                title = "隐私权政策";
                break;
            case R.id.agreement:
                url = PrivacyUrls.getUserAgreementUrl(this);
                title = "用户协议";
                break;
            case R.id.rights:
                url = PrivacyUrls.getRightsUrl(this);
                title = "权益服务协议";
                break;
            // Any other id returns without opening a page.
            default:
                return;
        }
        // Reached only from the three agreement cases, and each of them sets both url and title.
        WebViewActivity.start(this, url, title);

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        reportPageBrowse();
    }

    public final void reportPageBrowse() {
        PageEvent pageEvent = new PageEvent();
        PageBrowseEvent pageBrowseEvent = new PageBrowseEvent();
        // The page is recorded under the fully qualified class name.
        pageBrowseEvent.setPageBrowseName(SettingActivity.class.getName());
        pageEvent.setEventType(EventType.PAGE_BROWSE.getValue());
        pageEvent.setEventData(pageBrowseEvent);
        StatReporter.report(pageEvent);
    }
    public final void reportUpdateClick(){
        String description = "我的设置点击检查更新按钮";
        ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), description);
    }

}
