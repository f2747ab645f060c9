/*
 * Shows a security check screen that turns the current state of several device permissions into a
 * list of repair and feature suggestions. On every resume it re-reads the permission flags,
 * rebuilds the suggestion groups, refreshes the header and hands the groups to the adapter, so the
 * screen reflects changes made in system settings. Taps on list items arrive as EventBus messages
 * on the main thread, and onSecurityItemClick either starts a permission request or opens another
 * screen. The header's risk count is the size of the repair list built by buildSuggestions, so
 * that method must run before the views are refreshed.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity.security;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.custom.dynamic.uicomponents.DynamicDialogFragment;
import com.mcaqwsx.ql.R;
import com.velrorix.adsstatebaidupit.temp.IAccessibilityService;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.AppManagerActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.NotificationActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.PictureScanningActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.RubbishActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.im.WXScanActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.permission.CustomizePermissionActivity;

import java.text.MessageFormat;
import java.util.LinkedList;
import java.util.List;

import app.clean.dialog.DialogFactory;
import app.permission.request.PermissionHelper;
import app.permission.request.builder.PermissionRequest;
import app.permission.request.option.DialogMode;
import app.uikit.DialogContent;
import lib.perm.core.check.PermissionUtils;
import modules.common.dialog.content.style.span.HighlightSpan;
import app.device.vendor.VendorUtils;
import app.security.entry.AdsEntryAdapter;
import app.security.model.SecurityEntry;
import app.security.model.SecurityEntryItem;
import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;
import app.clean.util.PrefsUtils;
import app.clean.event.EventMessage;
import lib.app.widget.util.UiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 安全检测页
 */
public class SecurityActivity extends AppCompatActivity {

    /**
     * Views are bound by ButterKnife in onCreate and stay null until bind runs, so nothing may
     * touch them earlier.
     */
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    public TextView toolbarTitle;
    @BindView(R.id.toolbar_back)
    public AppCompatImageView toolbarBack;

    /**
     * Header background, swapped by refreshRiskHeader between a safe image and a risk image.
     */
    @BindView(R.id.top_bg)
    public AppCompatImageView mTopBg;

    @BindView(R.id.risk_count_text)
    public TextView riskCountText;
    @BindView(R.id.risk_count_subtitle)
    public TextView riskCountSubtitle;

    /**
     * Visible only when the risk count is zero; otherwise it is set to GONE.
     */
    @BindView(R.id.risk_done_star)
    public ImageView riskDoneStar;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * Groups handed to the adapter. buildSuggestions replaces this with a new list on each call,
     * and onDestroy clears it and sets it to null.
     */
    public List<SecurityEntry> suggestionGroups;

    /**
     * Repair items only. Its size is the risk count shown in the header and reported at the end of
     * buildSuggestions.
     */
    public List<SecurityEntryItem> suggestions;

    public AdsEntryAdapter suggestionAdapter;

    /**
     * Permission flags written in onResume and read by buildSuggestions. They default to false, so
     * before the first resume every permission counts as missing.
     */
    public boolean storageGranted;
    public boolean usageAccessGranted;
    public boolean notificationGranted;
    public boolean overlayGranted;
    public boolean backgroundPopupGranted;

    /**
     * Starts this screen from the given context with a plain intent carrying no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, SecurityActivity.class);
        context.startActivity(intent);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    @Override
    public void onStart() {
        // Lets the content draw under a transparent status bar. The transparent colour needs API
        // 21, while the light status bar flag (dark icons) needs API 23, hence the nested check.
        // The flags are set before super.onStart.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 6.0 及以上全屏布局并使用浅色状态栏（深色图标）
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife.bind, and bind must run before
        // the toolbar and title are used.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(getString(R.string.security_title));

        // Registered for the whole life of the activity and paired with unregister in onDestroy,
        // so item click events are received while the activity exists.
        EventBus.getDefault().register(this);

        // Only prepares the empty list; data is filled in later by onResume.
        setupViews();

        // The toolbar back arrow delegates to onBackPressed, so it behaves like the system back
        // key.
        toolbarBack.setOnClickListener(this::onBackClick);
    }

    public final void setupViews() {
        initRecyclerView();
    }

    @Override
    public void onDestroy() {
        // Unregisters first, so no click event reaches the activity while it is being torn down.
        EventBus.getDefault().unregister(this);
        //清空数据，帮助GC
        if (suggestionGroups != null && !suggestionGroups.isEmpty()) {
            suggestionGroups.clear();
            suggestionGroups = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Runs on first display and again after returning from settings or other screens. The
        // steps must stay in order: read the flags, then buildSuggestions (which reads them), then
        // refreshRiskViews (which reads suggestions), then pass the new groups to the adapter.
        super.onResume();
        //检测无障碍权限开关是否正常
        PermissionUtils.isServiceEnabled(this, IAccessibilityService.class);
        //每次onResume都重新检测几种开关状态
        storageGranted = PermissionUtils.hasStoragePermission(this);
        usageAccessGranted = PermissionUtils.isUsageAccessGranted(this);
        notificationGranted = PermissionUtils.isNotificationGranted(this);
        // Below API 23 the overlay permission is treated as granted, so no overlay repair item
        // appears there.
        overlayGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                PermissionUtils.isOverlayGranted(this) : true;
        backgroundPopupGranted = PermissionUtils.isBackgroundPopupGranted(this);
        buildSuggestions();
        refreshRiskViews();
        // The adapter is created in onCreate, before the first resume. setItems receives the
        // freshly built group list, which replaces the previous one.
        if (suggestionAdapter != null)
            suggestionAdapter.setItems(suggestionGroups);

    }

    /**
     * 刷新风险相关的视图，包括完成图标和头部
     */
    public final void refreshRiskViews() {
        // Zero risks shows the star. Any other count removes the star from the layout (GONE)
        // rather than just hiding it.
        UiUtils.setVisibility(riskDoneStar, getRiskCount() == 0 ? View.VISIBLE : View.GONE);
        refreshRiskHeader();
    }

    /**
     * <p>构建视图条目数据</p>
     */
    public final void buildSuggestions() {
        //构建视图数据
        suggestionGroups = new LinkedList<>();

        // Repair items are added only for missing permissions and use items only for granted ones,
        // each in a fixed order. For example, with storage granted, usage access denied and
        // everything else granted: suggestions holds the app list item, the use group holds the
        // WeChat item, the groups are repair, use, ads, and the risk count is 1.
        SecurityEntry repairGroup = new SecurityEntry("建议修复", SecurityEntry.SecurityEntryType.REPAIR);
        suggestions = new LinkedList<>();
        if (!storageGranted) {
            suggestions.add(new SecurityEntryItem(R.mipmap.ic_security_storage_suggest, "手机清理和加速失效", "需要开启存储权限", "去修复", SecurityEntryItem.ItemType.SUGGEST_STORAGE));
        }
        if (!usageAccessGranted) {
            suggestions.add(new SecurityEntryItem(R.mipmap.ic_security_applist_suggest, "应用安全防护失效", "需要开启应用使用情况权限", "去修复", SecurityEntryItem.ItemType.SUGGEST_APP_LIST));
        }
        if (!overlayGranted) {
            suggestions.add(new SecurityEntryItem(R.mipmap.ic_security_ovrelay_suggest, "风险拦截失效", "需要开启显示在上层权限", "去修复", SecurityEntryItem.ItemType.SUGGEST_OVRELAY));
        }
        if (!notificationGranted) {
            suggestions.add(new SecurityEntryItem(R.mipmap.main_item_noti, "通知栏清理失效", "需要开启通知栏使用权限", "去修复", SecurityEntryItem.ItemType.SUGGEST_NOTI));
        }
        // The background popup check counts only on manufacturers that VendorUtils supports; on
        // other devices a denied flag adds no item.
        if (VendorUtils.isSupportedManufacturer() && !backgroundPopupGranted) {
            suggestions.add(new SecurityEntryItem(R.mipmap.ic_security_ops_suggest, "优化提醒失效", "需要开启允许后台弹出界面权限", "去修复", SecurityEntryItem.ItemType.SUGGEST_OPS));
        }
        repairGroup.setItems(suggestions);
        //建议使用
        SecurityEntry useGroup = new SecurityEntry("建议使用", SecurityEntry.SecurityEntryType.USE);
        List<SecurityEntryItem> useSuggests = new LinkedList<>();
        if (storageGranted) {
            useSuggests.add(new SecurityEntryItem(R.mipmap.ic_security_wechat, "微信专清", "微信严重占用空间", "去清理", SecurityEntryItem.ItemType.USE_WX));
        }
        if (usageAccessGranted) {
            useSuggests.add(new SecurityEntryItem(R.mipmap.ic_tool_app, "应用管理", "一站式应用安全管理", "立即开启", SecurityEntryItem.ItemType.USE_APP_MANAGER));
        }
        useGroup.setItems(useSuggests);
        // A group is added only if it has items, so with every permission missing the use group is
        // left out entirely.
        if(!repairGroup.getItems().isEmpty()){
            suggestionGroups.add(repairGroup);
        }
        if(!useGroup.getItems().isEmpty()){
            suggestionGroups.add(useGroup);
        }
        SecurityEntry ads = new SecurityEntry("广告", SecurityEntry.SecurityEntryType.ADS);
        // The ads group is appended with no items and always comes last, so the list always holds
        // at least this group. The report that follows sends the number of repair items as a
        // string, for example "2".
        suggestionGroups.add(ads);
        // 上报风险条目数
        ClickReporter.reportClick(this, NotifyType.APP_WARNING.getValue(), String.valueOf(suggestions.size()));
    }

    /**
     * <p>初始化RecyclerView</p>
     */
    public final void initRecyclerView() {
        // With no item animator, replacing the items on each resume shows no change animation.
        recyclerView.setItemAnimator(null);
        // A vertical linear layout, with the adapter attached once here; onResume only swaps the
        // items.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        suggestionAdapter = new AdsEntryAdapter();
        recyclerView.setAdapter(suggestionAdapter);
    }

    /**
     * 刷新安全检测Header的文本和背景等
     */
    public final void refreshRiskHeader() {
        // With zero risks the header shows the safe background and hides the subtitle with
        // INVISIBLE, which keeps its space. The title switches to the main colour, and the
        // riskDoneStar is shown by refreshRiskViews.
        if (getRiskCount() == 0) {
            riskCountText.setText("您的手机棒呆了");
            mTopBg.setImageResource(R.mipmap.bg_security_header_safety);
            riskCountSubtitle.setVisibility(View.INVISIBLE);
            toolbarTitle.setTextColor(ContextCompat.getColor(this, R.color.main_color));
        } else {
            mTopBg.setImageResource(R.mipmap.bg_security_header);
            // getRiskCount returns a float, and MessageFormat prints a whole float with no decimal
            // part, so 3 becomes "3项". The spans cover offsets 0 to 1, which is the digit alone.
            // buildSuggestions adds at most five repair items, so the count is always a single
            // character.
            SpannableStringBuilder riskCount = SpannableStringBuilder.valueOf(MessageFormat.format("{0}项", getRiskCount()));
            riskCount.setSpan(new AbsoluteSizeSpan(UiUtils.getDimensionPixelSize(this, R.dimen.risk_count_text_size)),
                    0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            riskCount.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                    0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            riskCount.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            riskCountText.setText(riskCount);
            riskCountText.setMovementMethod(LinkMovementMethod.getInstance());
            riskCountSubtitle.setVisibility(View.VISIBLE);
            // On the risk background the toolbar title is drawn in white, taken from another
            // module's resources.
            toolbarTitle.setTextColor(ContextCompat.getColor(this, com.tool.bmi.R.color.white));
        }
    }

    /**
     * 获取风险个数
     *
     * @return 列表不为空返回列表长度否则返回0
     */
    public final float getRiskCount() {
        // Returns 0 both when the list is null, as before the first build, and when it is empty;
        // otherwise the list size as a float. For example, two repair items give 2.0.
        return suggestions == null || suggestions.isEmpty() ? 0 : suggestions.size();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onSecurityItemClick(EventMessage<SecurityEntryItem.ItemType, Integer> event) {
        // Only events of type 10021 are handled. The message is a Pair whose first element is the
        // tapped item's type. Any other event type does nothing, and a null item type stops after
        // the preference write.
        switch (event.getType()) {
            case 10021:
                // Written for every 10021 event, before the item type is checked.
                PrefsUtils.putPref(this, "MAIN_TOP_NUM", false);
                SecurityEntryItem.ItemType type = event.getMessage().first;
                if (type == null) {
                    break;
                }
                switch (type) {
                    case SUGGEST_STORAGE: {
                        ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "安全中心开启存储权限按钮");
                        // Every permission request in this method uses the same settings: no
                        // library dialog mode, request code 7, CustomizePermissionActivity as the
                        // guide screen, no rationale, and the activity stays open on denial. The
                        // dialog provider supplies the explanation dialog for this permission.
                        PermissionRequest request = PermissionHelper.with(this);
                        request.setMode(DialogMode.NONE);
                        request.permission("STORAGE");
                        request.setGuideActivity(CustomizePermissionActivity.class);
                        request.setRequestCode(7);
                        request.setDialogProvider(permissions -> buildStorageDialog(permissions));
                        request.setRationaleEnabled(false);
                        request.setFinishOnDenied(false);
                        // On grant, an event of type 1015 carrying Pair(1, 1) is posted so
                        // subscribers can re-check storage. This screen's own flags are re-read in
                        // onResume either way.
                        request.onGranted(permissions -> {
                            // 发送通知，重新检测存储
                            EventBus.getDefault().post(new EventMessage<>(1015, new Pair<>(1, 1)));
                        });
                        request.onDenied(permissions -> {
                        });
                        request.request();
                        break;
                    }
                    case SUGGEST_APP_LIST: {
                        ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "安全中心开启应用信息权限按钮");
                        PermissionRequest request = PermissionHelper.with(this);
                        request.setMode(DialogMode.NONE);
                        request.permission("USAGE_ACCESS_SETTINGS");
                        request.setRationaleEnabled(false);
                        request.setFinishOnDenied(false);
                        request.setGuideActivity(CustomizePermissionActivity.class);
                        request.setRequestCode(7);
                        request.setDialogProvider(permissions -> buildUsageAccessDialog(permissions));
                        // The grant and denial callbacks are empty; this screen picks up the new
                        // state only through the checks in onResume.
                        request.onGranted(permissions -> {
                        });
                        request.onDenied(permissions -> {
                        });
                        request.request();
                        break;
                    }

                    case SUGGEST_OPS: {
                        ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "安全中心开启后台弹出权限按钮");
                        PermissionRequest request = PermissionHelper.with(this);
                        request.setMode(DialogMode.NONE);
                        request.permission("OPS");
                        request.setRationaleEnabled(false);
                        request.setFinishOnDenied(false);
                        request.setGuideActivity(CustomizePermissionActivity.class);
                        request.setRequestCode(7);
                        request.setDialogProvider(permissions -> buildOpsPermissionDialog(permissions));
                        request.onGranted(permissions -> {
                        });
                        request.onDenied(permissions -> {
                        });
                        request.request();
                        break;
                    }
                    case USE_APP_MANAGER: {
                        ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "建议使用应用管理立即开启按钮");
                        // Feature items open their screen directly, with no permission request.
                        AppManagerActivity.start(this);
                        break;
                    }
                    case SUGGEST_OVRELAY: {
                        ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "安全中心开启悬浮窗权限按钮");
                        PermissionRequest request = PermissionHelper.with(this);
                        request.setMode(DialogMode.NONE);
                        request.permission("OVERLAY");
                        request.setRationaleEnabled(false);
                        request.setFinishOnDenied(false);
                        request.setGuideActivity(CustomizePermissionActivity.class);
                        request.setRequestCode(7);
                        request.setDialogProvider(permissions -> buildOverlayDialog(permissions));
                        request.onGranted(permissions -> {
                        });
                        request.onDenied(permissions -> {
                        });
                        request.request();
                        break;
                    }
                    // Same request settings as the other permission cases, for the lock screen
                    // permission, with its own dialog text.
                    case SUGGEST_LOCKER: {
                        ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "安全中心开启锁屏显示权限按钮");
                        PermissionRequest request = PermissionHelper.with(this);
                        request.permission("LOCK_SCREEN");
                        request.setMode(DialogMode.NONE);
                        request.setRationaleEnabled(false);
                        request.setFinishOnDenied(false);
                        request.setGuideActivity(CustomizePermissionActivity.class);
                        request.setRequestCode(7);
                        request.setDialogProvider(permissions -> buildLockScreenDialog(permissions));
                        request.onGranted(permissions -> {
                        });
                        request.onDenied(permissions -> {
                        });
                        request.request();
                        break;
                    }

                    case SUGGEST_NOTI: {
                        ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "安全中心开启使用通知权限按钮");
                        PermissionRequest request = PermissionHelper.with(this);
                        request.setMode(DialogMode.NONE);
                        request.permission("NOTIFICATION_LISTENER");
                        request.setRationaleEnabled(false);
                        request.setFinishOnDenied(false);
                        request.setGuideActivity(CustomizePermissionActivity.class);
                        request.setRequestCode(7);
                        request.setDialogProvider(this::buildNotificationDialog);
                        request.onGranted(permissions -> {
                        });
                        request.onDenied(permissions -> {
                        });
                        request.request();
                        break;
                    }
                    case USE_WX: {
                        ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "建议使用微信专清立即清理按钮");
                        // Opens the WeChat cleaning scan; this item is built only when storage is
                        // granted.
                        WXScanActivity.startScan(this);
                        break;
                    }
                    case USE_NOTI_CLEAN: {
                        ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "建议使用通知栏清理立即清理按钮");
                        NotificationActivity.launch(this);
                        break;
                    }
                    case USE_RUBBISH: {
                        ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "建议使用垃圾清理立即清理按钮");
                        RubbishActivity.launch(this);
                        break;
                    }
                    case USE_PIC: {
                        ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "建议使用图片专清立即清理按钮");
                        // 启动图片专清--图片扫描页
                        PictureScanningActivity.launch(this);
                        break;
                    }
                    case SUGGEST_FIREWALL: {
                        ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "安全中心开启无障碍权限按钮");
                        PermissionRequest request = PermissionHelper.with(this);
                        // Asks for the accessibility service class itself rather than a named
                        // permission string, with the same request settings as the other cases.
                        request.requireService(IAccessibilityService.class);
                        request.setMode(DialogMode.NONE);
                        request.setGuideActivity(CustomizePermissionActivity.class);
                        request.setRequestCode(7);
                        request.setRationaleEnabled(false);
                        request.setFinishOnDenied(false);
                        request.setDialogProvider(permissions -> buildAccessibilityDialog(permissions));
                        request.onGranted(permissions -> {
                        });
                        request.onDenied(permissions -> {
                        });
                        request.request();
                        break;
                    }
                    default:
                        break;
                }
                break;
            default:
                break;
        }

    }

    /**
     * Dialog provider for the accessibility request. It builds one text block with a highlight
     * span, and DialogFactory wraps it under the shared permission request title.
     */
    private DynamicDialogFragment buildAccessibilityDialog(List permissions) {
        DialogContent content = DialogContent.create();
        content.addText("【无障碍】开启失败！最高级风险拦截无法开启，建议立即修复！",
                new HighlightSpan(0, 5, null));
        return DialogFactory.create(SecurityActivity.this, R.string.permission_request_dialog_title, content);
    }

    /**
     * Dialog provider for the lock screen request, with the same structure as the other builders.
     */
    private DynamicDialogFragment buildLockScreenDialog(List permissions) {
        DialogContent content = DialogContent.create();
        content.addText("【锁屏显示】开启失败！锁屏保护、超快拦截无法生效，建议立即修复！",
                new HighlightSpan(2, 7, null));
        return DialogFactory.create(SecurityActivity.this, R.string.permission_request_dialog_title, content);
    }

    /**
     * Dialog provider for the storage request; it is shown through PermissionHelper when storage
     * is requested from the repair list.
     */
    private DynamicDialogFragment buildStorageDialog(List permissions) {
        DialogContent content = DialogContent.create();
        content.addText("缺少存储权限，无法检测内存垃圾，无法使用垃圾清理和专项清理功能。",
                new HighlightSpan(2, 7, null));
        return DialogFactory.create(SecurityActivity.this, R.string.permission_request_dialog_title, content);
    }

    /**
     * Dialog provider for the background popup request, which is reached only on manufacturers
     * that VendorUtils supports.
     */
    private DynamicDialogFragment buildOpsPermissionDialog(List permissions) {
        DialogContent content = DialogContent.create();
        content.addText("缺少后台弹出界面权限，无法提醒内存不足和手机卡顿",
                new HighlightSpan(2, 10, null));
        return DialogFactory.create(SecurityActivity.this, R.string.permission_request_dialog_title, content);
    }

    /**
     * Dialog provider for the usage access request, used by the app list repair item.
     */
    private DynamicDialogFragment buildUsageAccessDialog(List permissions) {
        DialogContent content = DialogContent.create();
        content.addText("缺少应用使用情况访问权限，无法管理应用耗电、内存占用情况，无法进行应游戏加速。",
                new HighlightSpan(2, 12, null));
        return DialogFactory.create(SecurityActivity.this, R.string.permission_request_dialog_title, content);
    }

    /**
     * Dialog provider for the overlay request. That item appears only on API 23 and above, since
     * lower versions treat overlay as granted.
     */
    private DynamicDialogFragment buildOverlayDialog(List permissions) {
        DialogContent content = DialogContent.create();
        content.addText("缺少悬浮窗权限，无法及时拦截并提示风险，无法开启应用锁保护信息安全。",
                new HighlightSpan(2, 7, null));
        return DialogFactory.create(SecurityActivity.this, R.string.permission_request_dialog_title, content);
    }

    /**
     * Dialog provider for the notification listener request, passed in as a method reference
     * rather than a lambda.
     */
    private DynamicDialogFragment buildNotificationDialog(List permissions) {
        DialogContent content = DialogContent.create();
        content.addText("缺少通知栏使用权限，无法拦截和清理无用的应用通知和骚扰信息。",
                new HighlightSpan(2, 9, null));
        return DialogFactory.create(SecurityActivity.this, R.string.permission_request_dialog_title, content);
    }
}
