/*
 * Shows a security-check screen that lists missing permissions as repair suggestions, feature
 * shortcuts as use suggestions, and a closing ads section, all in one RecyclerView. On each
 * onResume the six permission flags are re-read, buildSuggestions turns them into sections,
 * updateRiskViews refreshes the header from the repair count, and the sections go to the adapter.
 * Item taps arrive as EventBus messages on the main thread. onSecurityItemClick either opens a
 * feature activity or configures and sends a permission request whose dialog comes from one of the
 * create...Dialog builders. The fragment registers with the bus in initView and unregisters in
 * onDestroy.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.custom.dynamic.uicomponents.DynamicDialogFragment;
import com.mcaqwsx.ql.R;
import com.velrorix.adsstatebaidupit.temp.IAccessibilityService;
import com.velrorix.gzhz.ctssubone.gzbz.base.BaseFragment;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.AppManagerActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.NotificationActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.PictureScanningActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.RubbishActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.im.WXScanActivity;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.permission.CustomizePermissionActivity;

import java.text.MessageFormat;
import java.util.LinkedList;
import java.util.List;

import androidx.core.util.Pair;
import app.device.vendor.VendorUtils;
import app.security.entry.AdsEntryAdapter;
import app.security.model.SecurityEntry;
import app.security.model.SecurityEntryItem;
import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;
import app.clean.util.PrefsUtils;
import app.clean.event.EventMessage;
import lib.app.widget.util.UiUtils;
import app.clean.dialog.DialogFactory;
import app.permission.request.PermissionHelper;
import app.permission.request.builder.PermissionRequest;
import app.permission.request.option.DialogMode;
import app.uikit.DialogContent;
import lib.perm.core.check.PermissionUtils;
import modules.common.dialog.content.style.span.HighlightSpan;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SecurityFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.risk_count_text)
    public TextView riskCountText;
    @BindView(R.id.risk_count_subtitle)
    public TextView riskCountSubtitle;
    @BindView(R.id.risk_done_star)
    public ImageView riskDoneStar;
    /**
     * Stays null until initView runs initToolbarRecycler, which is why onResume checks it before
     * use.
     */
    public AdsEntryAdapter adapter;
    /**
     * Rebuilt from scratch by every buildSuggestions call, in the order repair, use, ads, and set
     * to null in onDestroy.
     */
    public List<SecurityEntry> sections;
    /**
     * The six has* flags keep their defaults (false) until onResume reads the real states, and
     * buildSuggestions must run only after that.
     */
    public boolean hasAccessibilityService = false;
    public boolean hasStoragePermission;
    public boolean hasUsageAccess;
    public boolean hasNotificationAccess;
    public boolean hasOverlayPermission;
    public boolean hasBackgroundPopupPermission;
    /**
     * Holds only the repair items; its size is the risk count shown in the header and reported to
     * ClickReporter.
     */
    public List<SecurityEntryItem> suggestionItems;

    /**
     * Supplies the dialog for the SUGGEST_LOCKER request: one text line with a HighlightSpan,
     * under the shared permission_request_dialog_title string.
     */
    private DynamicDialogFragment createLockScreenDialog(List denies) {
        FragmentActivity activity = getActivity();
        DialogContent content = DialogContent.create();
        content.addText("【锁屏显示】开启失败！锁屏保护、超快拦截无法生效，建议立即修复！",
                new HighlightSpan(2, 7, null));
        return DialogFactory.create(activity, R.string.permission_request_dialog_title, content);
    }

    /**
     * Dialog for the SUGGEST_STORAGE request, built the same way as the other create...Dialog
     * methods.
     */
    private DynamicDialogFragment createStorageDialog(List denies) {
        FragmentActivity activity = getActivity();
        DialogContent content = DialogContent.create();
        content.addText("缺少存储权限，无法检测内存垃圾，无法使用垃圾清理和专项清理功能。",
                new HighlightSpan(2, 7, null));
        return DialogFactory.create(activity, R.string.permission_request_dialog_title, content);
    }

    /**
     * Dialog for the SUGGEST_APP_LIST (usage access) request.
     */
    private DynamicDialogFragment createUsageAccessDialog(List denies) {
        FragmentActivity activity = getActivity();
        DialogContent dialogContent = DialogContent.create();
        dialogContent.addText("缺少应用使用情况访问权限，无法管理应用耗电、内存占用情况，无法进行应游戏加速。", new HighlightSpan(
                2, 12, null));
        return DialogFactory.create(activity, R.string.permission_request_dialog_title,
                dialogContent);
    }

    /**
     * Dialog for the SUGGEST_FIREWALL request, which asks for IAccessibilityService.
     */
    private DynamicDialogFragment createFirewallDialog(List denies) {
        FragmentActivity activity = getActivity();
        DialogContent content = DialogContent.create();
        content.addText("【无障碍】开启失败！最高级风险拦截无法开启，建议立即修复！",
                new HighlightSpan(0, 5, null));
        return DialogFactory.create(activity, R.string.permission_request_dialog_title, content);
    }

    /**
     * Dialog for the SUGGEST_OVRELAY (overlay) request.
     */
    private DynamicDialogFragment createOverlayDialog(List denies) {
        FragmentActivity activity = getActivity();
        DialogContent content = DialogContent.create();
        content.addText(
                "缺少悬浮窗权限，无法及时拦截并提示风险，无法开启应用锁保护信息安全。",
                new HighlightSpan(2, 7, null));
        return DialogFactory.create(activity, R.string.permission_request_dialog_title, content);
    }

    /**
     * Dialog for the SUGGEST_NOTI (notification listener) request.
     */
    private DynamicDialogFragment createNotificationDialog(List denies) {
        FragmentActivity activity = getActivity();
        DialogContent content = DialogContent.create();
        content.addText(
                "缺少通知栏使用权限，无法拦截和清理无用的应用通知和骚扰信息。",
                new HighlightSpan(2, 9, null));
        return DialogFactory.create(activity, R.string.permission_request_dialog_title, content);
    }

    /**
     * Dialog for the SUGGEST_OPS (background popup) request.
     */
    private DynamicDialogFragment createBackgroundPopupDialog(List denies) {
        FragmentActivity activity = getActivity();
        DialogContent content = DialogContent.create();
        content.addText(
                "缺少后台弹出界面权限，无法提醒内存不足和手机卡顿",
                new HighlightSpan(2, 10, null));
        return DialogFactory.create(activity, R.string.permission_request_dialog_title, content);
    }

    /**
     * When there are no risks, a fixed message is shown and the subtitle is made INVISIBLE, so it
     * keeps its layout space. Otherwise the count is formatted into the header, and the size,
     * white colour and bold spans cover only character 0.
     */
    public final void updateRiskText() {
        if (getRiskCount() == 0) {
            riskCountText.setText("您的手机棒呆了");
            riskCountSubtitle.setVisibility(View.INVISIBLE);
        } else {
            final int start = 0;
            final int end = 1;
            // getRiskCount returns a float, but MessageFormat's default number format drops the
            // zero fraction, so 3.0f becomes "3项". The span range 0..1 therefore covers the whole
            // number, because buildSuggestions adds at most six repair items.
            final SpannableStringBuilder risk = SpannableStringBuilder.valueOf(MessageFormat.format
                    ("{0}项", getRiskCount()));
            risk.setSpan(new AbsoluteSizeSpan(UiUtils.getDimensionPixelSize(getContext(),
                    R.dimen.risk_count_text_size)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            risk.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            risk.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            riskCountText.setText(risk);
            riskCountText.setMovementMethod(LinkMovementMethod.getInstance());
            riskCountSubtitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run after buildSuggestions: the star shows only at zero risks, and the text is
     * refreshed from the same count.
     */
    public final void updateRiskViews() {
        UiUtils.setVisibility(riskDoneStar, getRiskCount() == 0 ? View.VISIBLE : View.GONE);
        updateRiskText();
    }

    public final void initList() {
        initToolbarRecycler();
    }

    /**
     * Reads the has* flags, so it must follow their refresh in onResume. A repair item is added
     * for each missing permission. The accessibility item appears only when
     * PermissionUtils.needsAccessibility() is true, and the background-popup item only on a
     * manufacturer VendorUtils supports. Use items appear only when their permission is granted.
     * Example: storage granted, usage access missing, everything else granted, no accessibility
     * needed gives repair [SUGGEST_APP_LIST], use [USE_WX], then ads, and reports "1".
     */
    public final void buildSuggestions() {
        sections = new LinkedList<>();
        SecurityEntry repairSection = new SecurityEntry("建议修复", SecurityEntry
                .SecurityEntryType.REPAIR);
        suggestionItems = new LinkedList<>();
        if (PermissionUtils.needsAccessibility() && (!
                hasAccessibilityService)) {
            suggestionItems.add(new SecurityEntryItem(R.mipmap.ic_security_firewall,
                    "最高级别防火墙无响应", "开启无障碍设置，防护等级升至最高", "去修复",
                    SecurityEntryItem.ItemType.SUGGEST_FIREWALL));
        }
        if (!hasStoragePermission) {
            suggestionItems.add(new SecurityEntryItem(R.mipmap
                    .ic_security_storage_suggest, "手机清理和加速失效", "需要开启存储权限",
                    "去修复", SecurityEntryItem.ItemType.SUGGEST_STORAGE));
        }
        if (!hasUsageAccess) {
            suggestionItems.add(new SecurityEntryItem(R.mipmap
                    .ic_security_applist_suggest, "应用安全防护失效", "需要开启应用使用情况权限",
                    "去修复", SecurityEntryItem.ItemType.SUGGEST_APP_LIST));
        }
        if (!hasOverlayPermission) {
            suggestionItems.add(new SecurityEntryItem(R.mipmap.ic_security_ovrelay_suggest,
                    "风险拦截失效", "需要开启显示在上层权限", "去修复", SecurityEntryItem.ItemType
                    .SUGGEST_OVRELAY));
        }
        if (!hasNotificationAccess) {
            suggestionItems.add(new SecurityEntryItem(R.mipmap.main_item_noti, "通知栏清理失效",
                    "需要开启通知栏使用权限",  "去修复", SecurityEntryItem.ItemType
                    .SUGGEST_NOTI));
        }
        if (VendorUtils.isSupportedManufacturer()
                && !hasBackgroundPopupPermission) {
            suggestionItems.add(new SecurityEntryItem(R.mipmap.ic_security_ops_suggest, "优化提醒失效",
                    "需要开启允许后台弹出界面权限",  "去修复", SecurityEntryItem.ItemType.SUGGEST_OPS));
        }

        repairSection.setItems(suggestionItems);
        SecurityEntry useSection = new SecurityEntry("建议使用", SecurityEntry
                .SecurityEntryType.USE);
        List<SecurityEntryItem> uses = new LinkedList<>();
        if (hasStoragePermission) {
            uses.add(new SecurityEntryItem(R.mipmap.ic_security_wechat,
                    "微信专清", "微信严重占用空间", "去清理",
                    SecurityEntryItem.ItemType.USE_WX));
        }
        if (hasUsageAccess) {
            uses.add(new SecurityEntryItem(R.mipmap.ic_tool_app, "应用管理", "一站式应用安全管理",
                    "立即开启", SecurityEntryItem.ItemType.USE_APP_MANAGER));
        }
        useSection.setItems(uses);
        // Empty sections are left out so the list shows no header without items; if every
        // permission is granted, the repair section disappears.
        if (!repairSection.getItems().isEmpty()) {
            sections.add(repairSection);
        }
        if (!useSection.getItems().isEmpty()) {
            sections.add(useSection);
        }
        // The ads section is always appended last, so sections is never empty after this call.
        sections.add(new SecurityEntry("广告", SecurityEntry
                .SecurityEntryType.ADS));
        // Runs on every rebuild, so the count is reported again on each resume.
        ClickReporter.reportClick(getActivity(), NotifyType.APP_WARNING.getValue(), String.valueOf
                (suggestionItems.size()));
    }

    /**
     * The adapter starts without data; onResume fills it. Item animations are turned off, so
     * replacing the whole list on each resume does not animate.
     */
    public final void initToolbarRecycler() {
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AdsEntryAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Registering here has to be matched by the unregister in onDestroy. Otherwise the bus keeps
     * delivering clicks to a dead fragment.
     */
    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        initList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_security;
    }

    /**
     * Returns 0 while suggestionItems is still null, which is the case before the first onResume.
     */
    public final float getRiskCount() {
        return suggestionItems == null || suggestionItems.isEmpty() ? 0f : suggestionItems.size();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public void onDestroy() {
        // Unregisters before the sections are cleared, so no click event is delivered while the
        // fragment is being torn down.
        EventBus.getDefault().unregister(this);
        if (sections != null && !sections.isEmpty()) {
            sections.clear();
            sections = null;
        }
        super.onDestroy();
    }

    /**
     * Permissions are re-read on every resume, so changes the user made elsewhere while the
     * fragment was paused, such as in a system settings screen opened by a permission request,
     * show up at once. Then the list and header are rebuilt.
     */
    @Override
    public void onResume() {
        super.onResume();
        hasAccessibilityService = PermissionUtils.isServiceEnabled(getContext(),
                IAccessibilityService.class);
        hasStoragePermission = PermissionUtils.hasStoragePermission(getContext());
        hasUsageAccess = PermissionUtils.isUsageAccessGranted(getActivity());
        hasNotificationAccess = PermissionUtils.isNotificationGranted(getContext());
        // Below API 23 (M) overlay is treated as granted, so no overlay repair item is offered
        // there.
        hasOverlayPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PermissionUtils
                .isOverlayGranted(getContext()) : true;//判断是否拥有悬浮窗权限值
        hasBackgroundPopupPermission = PermissionUtils.isBackgroundPopupGranted(getActivity());
        buildSuggestions();
        updateRiskViews();
        // Guards the case where onResume runs before initView has created the adapter;
        // buildSuggestions and updateRiskViews still run.
        if (adapter != null) {
            adapter.setItems(sections);
        }
    }

    /**
     * Handles list-item taps posted on the bus. SUGGEST_* types configure a PermissionRequest and
     * send it. USE_* types report the click and start an activity, and null or unlisted types do
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onSecurityItemClick(
            final EventMessage<SecurityEntryItem.ItemType, Integer> data) {
        // A tap on SecurityActivity, shown over MainActivity, is that screen's own to handle.
        if (!isResumed()) return;
        // Messages of any other type on the same bus, such as the 1015 posted below, are ignored
        // here.
        if (data.getType() == 10021) {
            PrefsUtils.putPref(getContext(), "MAIN_TOP_NUM", Boolean.FALSE);
            // The message is a Pair; only its first value, the tapped item type, is used. A null
            // type skips the switch entirely.
            final SecurityEntryItem.ItemType clickItem = data.getMessage().first;
            // Every case that ends in break assigns request first, so request.request() after the
            // switch always has a configured request.
            PermissionRequest request;
            if (null != clickItem) {
                switch (clickItem) {
                    // Each SUGGEST_* case sets DialogMode.NONE, request code 7,
                    // CustomizePermissionActivity as the guide, rationale and settings off, and
                    // its own dialog provider. Only the permission and the dialog differ.
                    case SUGGEST_FIREWALL:
                        ClickReporter.reportClick(getActivity(), NotifyType.APP_CLICK.getValue(),
                                "安全中心开启无障碍权限按钮");
                        request = PermissionHelper.with(getActivity());
                        request.requireService(IAccessibilityService.class);
                        request.setMode(DialogMode.NONE);
                        request.setGuideActivity(CustomizePermissionActivity.class);
                        request.setRequestCode(7);
                        request.setRationaleEnabled(false);
                        request.setSettingsEnabled(false);
                        request.setDialogProvider(list -> createFirewallDialog(list));
                        request.onDenied(list -> {
                        });
                        request.onGranted(list -> {
                        });
                        break;
                    case SUGGEST_LOCKER:
                        ClickReporter.reportClick(getActivity(), NotifyType.APP_CLICK.getValue(),
                                "安全中心开启锁屏显示权限按钮");
                        request = PermissionHelper.with(getActivity());
                        request.permission("LOCK_SCREEN");
                        request.setMode(DialogMode.NONE);
                        request.setRationaleEnabled(false);
                        request.setSettingsEnabled(false);
                        request.setGuideActivity(CustomizePermissionActivity.class);
                        request.setRequestCode(7);
                        request.setDialogProvider(list -> createLockScreenDialog(list));
                        request.onDenied(list -> {
                        });
                        request.onGranted(list -> {
                        });
                        break;
                    case SUGGEST_STORAGE:
                        ClickReporter.reportClick(getActivity(), NotifyType.APP_CLICK.getValue(),
                                "安全中心开启存储权限按钮");
                        request = PermissionHelper.with(getActivity());
                        request.setMode(DialogMode.NONE);
                        request.permission("STORAGE");
                        request.setGuideActivity(CustomizePermissionActivity.class);
                        request.setRequestCode(7);
                        request.setDialogProvider(list -> createStorageDialog(list));
                        request.setRationaleEnabled(false);
                        request.setSettingsEnabled(false);
                        // Storage is the only request whose denial does something: it posts a
                        // type-1015 message for other subscribers, while every other callback is
                        // empty.
                        request.onDenied(list -> {
                            EventBus.getDefault().post(new EventMessage<>(1015, new Pair<>(1, 1)));
                        });
                        request.onGranted(list -> {
                        });
                        break;
                    case SUGGEST_APP_LIST:
                        ClickReporter.reportClick(getActivity(), NotifyType.APP_CLICK.getValue(),
                                "安全中心开启应用信息权限按钮");
                        request = PermissionHelper.with(getActivity());
                        request.setMode(DialogMode.NONE);
                        request.permission("USAGE_ACCESS_SETTINGS");
                        request.setRationaleEnabled(false);
                        request.setSettingsEnabled(false);
                        request.setGuideActivity(CustomizePermissionActivity.class);
                        request.setRequestCode(7);
                        request.setDialogProvider(list -> createUsageAccessDialog(list));
                        request.onDenied(list -> {
                        });
                        request.onGranted(list -> {
                        });
                        break;
                    case SUGGEST_OVRELAY:
                        ClickReporter.reportClick(getActivity(), NotifyType.APP_CLICK.getValue(),
                                "安全中心开启悬浮窗权限按钮");
                        request = PermissionHelper.with(getActivity());
                        request.setMode(DialogMode.NONE);
                        request.permission("OVERLAY");
                        request.setRationaleEnabled(false);
                        request.setSettingsEnabled(false);
                        request.setGuideActivity(CustomizePermissionActivity.class);
                        request.setRequestCode(7);
                        request.setDialogProvider(list -> createOverlayDialog(list));
                        request.onDenied(list -> {
                        });
                        request.onGranted(list -> {
                        });
                        break;
                    case SUGGEST_NOTI:
                        ClickReporter.reportClick(getActivity(), NotifyType.APP_CLICK.getValue(),
                                "安全中心开启使用通知权限按钮");
                        request = PermissionHelper.with(getActivity());
                        request.setMode(DialogMode.NONE);
                        request.permission("NOTIFICATION_LISTENER");
                        request.setRationaleEnabled(false);
                        request.setSettingsEnabled(false);
                        request.setGuideActivity(CustomizePermissionActivity.class);
                        request.setRequestCode(7);
                        request.setDialogProvider(list -> createNotificationDialog(list));
                        request.onDenied(list -> {
                        });
                        request.onGranted(list -> {
                        });
                        break;
                    case SUGGEST_OPS:
                        ClickReporter.reportClick(getActivity(), NotifyType.APP_CLICK.getValue(),
                                "安全中心开启后台弹出权限按钮");
                        request = PermissionHelper.with(getActivity());
                        request.setMode(DialogMode.NONE);
                        request.permission("OPS");
                        request.setRationaleEnabled(false);
                        request.setSettingsEnabled(false);
                        request.setGuideActivity(CustomizePermissionActivity.class);
                        request.setRequestCode(7);
                        request.setDialogProvider(list -> createBackgroundPopupDialog(list));
                        request.onDenied(list -> {
                        });
                        request.onGranted(list -> {
                        });
                        break;
                    // USE_* cases return instead of break, so they never reach request.request().
                    case USE_WX:
                        ClickReporter.reportClick(getActivity(), NotifyType.APP_CLICK.getValue(),
                                "建议使用微信专清立即清理按钮");
                        WXScanActivity.startScan(getActivity());
                        return;
                    case USE_APP_MANAGER:
                        ClickReporter.reportClick(getActivity(), NotifyType.APP_CLICK.getValue(),
                                "建议使用应用管理立即开启按钮");
                        AppManagerActivity.start(getActivity());
                        return;
                    case USE_NOTI_CLEAN:
                        ClickReporter.reportClick(getActivity(), NotifyType.APP_CLICK.getValue(),
                                "建议使用通知栏清理立即清理按钮");
                        NotificationActivity.launch(getActivity());
                        return;
                    case USE_RUBBISH:
                        ClickReporter.reportClick(getActivity(), NotifyType.APP_CLICK.getValue(),
                                "建议使用垃圾清理立即清理按钮");
                        RubbishActivity.launch(getActivity());
                        return;
                    case USE_PIC:
                        ClickReporter.reportClick(getActivity(), NotifyType.APP_CLICK.getValue(),
                                "建议使用图片专清立即清理按钮");
                        PictureScanningActivity.launch(getActivity());
                        return;
                    // Item types not listed, including any added to the enum later, fall here and
                    // do nothing.
                    default:
                        return;
                }
                // Reached only through a break, that is, only for the SUGGEST_* cases.
                request.request();
            }
        }
    }

    /**
     * Changes the host activity's window, so it affects the whole activity and not just this
     * fragment. On API 23+ the status bar gets dark icons and the layout extends under it, and on
     * API 21+ the bar is made transparent. All of this happens before super.onStart.
     */
    @Override
    public void onStart() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getActivity().getWindow().getDecorView().setSystemUiVisibility(View
                        .SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        super.onStart();
    }
}
