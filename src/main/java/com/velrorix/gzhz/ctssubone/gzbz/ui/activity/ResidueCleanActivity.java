/*
 * Shows a cache-residue list with per-item and select-all checkboxes plus a scanning ticker, and
 * opens a result page for the checked count. onCreate binds the views, fills the ticker from
 * CacheScanner.collectCacheFiles and starts a 100 ms Rx timer that keeps picking random paths
 * until onDestroy disposes it. The adapter is created lazily from the same scanner's categories.
 * onItemClick and the select-all listener keep item checks, hasSelection, the select-all box and
 * the action button colour in step. The action button reports a click, then opens CompleteActivity
 * if the overlay check passes, or later from onActivityResult with code 3002.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.permission.OverlayActivity;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import app.cleanup.adapter.ResidueCleanAdapter;
import app.cache.scan.CacheScanner;
import app.clean.model.ResidueCleanModel;
import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

/**
 * Residue-clean screen. A ticker shows scanned file paths, and a checkable list is built from
 * CacheScanner.getCacheCategories().
 */
public final class ResidueCleanActivity
        extends AppCompatActivity implements ResidueCleanAdapter.OnItemClickListener {

    /**
     * Static holder whose launch starts this activity; the static launch below delegates to it.
     */
    public static final Companion Companion = new Companion(null);

    @BindView(R.id.back)
    @SuppressLint("NonConstantResourceId")
    public AppCompatImageView back;

    @BindView(R.id.parentTitle)
    @SuppressLint("NonConstantResourceId")
    public AppCompatTextView parentTitle;

    @BindView(R.id.recyclerView)
    @SuppressLint({"NonConstantResourceId"})
    public RecyclerView recyclerView;

    @BindView(R.id.select_all)
    @SuppressLint("NonConstantResourceId")
    public CheckBox selectAll;

    @BindView(R.id.btn_action)
    @SuppressLint("NonConstantResourceId")
    public Button btnAction;

    @BindView(R.id.txt_scanner)
    @SuppressLint("NonConstantResourceId")
    public AppCompatTextView txtScanner;
    /**
     * Created on first use by ScannerFactory. startFileScan in onCreate is that first use, and the
     * adapter later reads its categories from the same instance.
     */
    public final Lazy<CacheScanner> fileScannerLazy = LazyKt.lazy(ScannerFactory.INSTANCE);

    /**
     * Built on the first getAdapter call, which in onCreate is setAdapter after startFileScan, so
     * the scanner already exists by then.
     */
    public final Lazy<ResidueCleanAdapter> adapterLazy = LazyKt.lazy(new AdapterFactory());

    public Disposable scanDisposable;
    /**
     * Updated in onItemClick and setAllChecked. openCompletePage also requires countSelected() > 0,
     * so a true value here alone never opens the result page.
     */
    public boolean hasSelection = true;

    // 延迟创建列表适配器
    private final class AdapterFactory extends Lambda<ResidueCleanAdapter> implements Function0<ResidueCleanAdapter> {
        /**
         * Arity 0 matches Function0, the form LazyKt.lazy takes.
         */
        AdapterFactory() {
            super(0);
        }

        @Override
        public final ResidueCleanAdapter invoke() {
            return new ResidueCleanAdapter(ResidueCleanActivity.scannerOf(ResidueCleanActivity.this).getCacheCategories());
        }
    }

    // ========== 初始化设置 ==========
    public final void initExtras() {
        // 预留，当前无操作
    }

    @SuppressLint("SetTextI18n")
    public final void startFileScan() {
        // Runs synchronously on the main thread inside onCreate. With an empty result the ticker
        // keeps its layout text and no timer starts.
        final List<String> filePaths = getFileScanner().collectCacheFiles(this);
        if(!filePaths.isEmpty()){
            txtScanner.setText("扫描文件:"+filePaths.get(randomIndex(0,filePaths.size()-1)));
            // Every 100 ms a random path from filePaths is shown. The subscription is kept so
            // onDestroy can dispose it.
            scanDisposable = Flowable.interval(0,100, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((tick) -> updateScanningText(this, filePaths, tick));
        }
    }

    /**
     * Inclusive at both ends: min 0 and max 4 give nextInt(5) + 0, so 0 to 4. Callers pass size -
     * 1 as max, so a one-path list always yields index 0.
     */
    public final int randomIndex(int min,int max){
        Random random = new Random();
        return random.nextInt(max-min+1)+min;
    }

    // ========== Activity 生命周期 ==========
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_residue_rubbish );
        ButterKnife.bind(this);

        setupStatusBar();
        startFileScan();

        // 点击事件
        getBack().setOnClickListener((view) -> onBackClick(ResidueCleanActivity.this, view));
        getParentTitle().setText(getResources().getString(R.string.residuerubbish_title));
        getRecyclerView().setAdapter(getAdapter());

        getSelectAll().setOnCheckedChangeListener((buttonView, isChecked) -> onSelectAllChanged(ResidueCleanActivity.this, buttonView, isChecked));
        getBtnAction().setOnClickListener((view) -> onActionClick(ResidueCleanActivity.this, view));
        getAdapter().setOnItemClickListener(this);

        initExtras();
    }

    @Override
    public void onDestroy() {
        // Disposing stops the interval, so the ticker no longer writes to txtScanner after
        // destroy. The null check covers the empty-path case, where no timer was started.
        if (scanDisposable != null && !scanDisposable.isDisposed()) {
            scanDisposable.dispose();
        }
        scanDisposable = null;
        super.onDestroy();
    }

    // ========== 工具方法 ==========
    @SuppressLint("SetTextI18n")
    public static final void updateScanningText(ResidueCleanActivity activity, List<String> filePaths, Long tick) {
        activity.getTxtScanner().setText("扫描文件:"+filePaths.get(activity.randomIndex(0,filePaths.size()-1)));
    }

    public final void setupStatusBar() {
        // Fullscreen plus stable layout lets the content draw under the status bar. The bar is
        // then made transparent on API 21 and up, where setStatusBarColor exists.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public final boolean anySelected() {
        boolean result = false;
        // Visits every item without stopping early; an empty list gives false.
        for (ResidueCleanModel model : getAdapter().getItems()) {
            if (model.isChecked()) {
                result = true;
            }
        }
        return result;
    }

    public final int countSelected() {
        int count = 0;
        for (ResidueCleanModel model : getAdapter().getItems()) {
            if (model.isChecked()) {
                count++;
            }
        }
        return count;
    }

    public final boolean allSelected() {
        // An empty list counts as all selected, since 0 equals 0. onSelectAllChanged then ignores
        // a check, and only an uncheck reaches setAllChecked.
        return countSelected() == getAdapter().getItems().size();
    }

    // ========== UI 回调 ==========
    @SuppressLint("NotifyDataSetChanged")
    public static final void refreshAdapter(ResidueCleanActivity activity) {
        activity.getAdapter().notifyDataSetChanged();
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged", "UseCompatLoadingForDrawables"})
    public void onItemClick(View view,final int position) {
        List<ResidueCleanModel> list = getAdapter().getItems();
        // Toggles the tapped item in the adapter's own list. The redraw is posted to the view's
        // queue, so it runs after this method has updated hasSelection, the select-all box and the
        // button.
        list.get(position).setChecked(!list.get(position).isChecked());
        view.post(() -> refreshAdapter(this));
        hasSelection = anySelected();
        // Example: with three items and two already checked, tapping the third gives hasSelection
        // true and allSelected true.
        boolean allSelected = allSelected(); // 计算“全部是否勾选”
        // If this changes the checkbox state, it fires onSelectAllChanged, which applies that same
        // state to every item only when they differ from it: here they never do.
        getSelectAll().setChecked(allSelected);

        // 更新按钮背景
        getBtnAction().setBackground(hasSelection ? getResources().getDrawable(R.drawable.btn_blue_24_background, null):getResources().getDrawable(R.drawable.btn_gray_24_background, null));
    }

    @SuppressLint({"NotifyDataSetChanged", "UseCompatLoadingForDrawables"})
    public final void setAllChecked(boolean checked) {
        // Applies the state to every item and to hasSelection, and recolours the button.
        for (ResidueCleanModel item : getAdapter().getItems()) {
            item.setChecked(checked);
        }
        hasSelection = checked;
        getAdapter().notifyDataSetChanged();
        // 更新按钮背景
        getBtnAction().setBackground(checked ? getResources().getDrawable(R.drawable.btn_blue_24_background, null):getResources().getDrawable(R.drawable.btn_gray_24_background,null));
    }

    public static final void onBackClick(ResidueCleanActivity activity, View view) {
        activity.finish();
    }

    public static final void onSelectAllChanged(ResidueCleanActivity activity, CompoundButton buttonView, boolean isChecked) {
        // onItemClick only brings the box in line with the items; such a change leaves them as they are.
        if (isChecked == activity.allSelected()) {
            return;
        }
        activity.setAllChecked(isChecked);
    }

    public static final void onActionClick(ResidueCleanActivity activity, View view) {
        activity.onCleanClick();
    }

    /**
     * 点击“立即清理”按钮
     */
    public final void onCleanClick() {
        // 上报点击
        ClickReporter.reportClick(
                this,
                NotifyType.APP_CLICK.getValue(),
                "残留清理-立即清理按钮"
        );

        // When the check returns false nothing opens here. The page can still open from
        // onActivityResult when request code 3002 returns with RESULT_OK.
        boolean canClean = OverlayActivity.checkOverlayPermission(this);
        if (canClean) {
            openCompletePage();
        }

    }

    /** 打开完成界面 */
    public final void openCompletePage() {
        if (hasSelection) {
            // Example: three checked items pass 3 to startCleanResult.
            int selectedCount = countSelected();
            if (selectedCount > 0) {
                CompleteActivity.startCleanResult(this, selectedCount);
            }
        }
    }

    /** 跳转处理 */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3002 && resultCode == Activity.RESULT_OK) {
            openCompletePage();
        }
    }

    public final ResidueCleanAdapter getAdapter() {
        return adapterLazy.getValue();
    }

    public final CacheScanner getFileScanner() {
        return fileScannerLazy.getValue();
    }

    public final AppCompatImageView getBack() {
        return back;
    }

    public final Button getBtnAction() {
        return btnAction;
    }

    public final AppCompatTextView getParentTitle() {
        return parentTitle;
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public final CheckBox getSelectAll() {
        return selectAll;
    }

    public final AppCompatTextView getTxtScanner() {
        return txtScanner;
    }

    /**
     * Delegates to the Companion instance, which starts this activity with a plain intent.
     */
    public static final void launch(Context context) {

        Companion.launch(context);
    }

    /**
     * Static accessor that AdapterFactory uses to reach this activity's lazily created scanner.
     */
    public static final CacheScanner scannerOf(ResidueCleanActivity activity) {
        return activity.getFileScanner();
    }

    public static final class Companion {
        public Companion() {}

        /**
         * The marker argument is ignored; this constructor only chains to the no-argument one,
         * matching the static field's new Companion(null).
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void launch(Context context) {
            context.startActivity(new Intent(context, ResidueCleanActivity.class));
        }
    }
}
