package app.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.custom.dynamic.uicomponents.DynamicDialogFragment;
import com.mcaqwsx.ql.R;
import com.wang.avi.AVLoadingIndicatorView;

import app.clean.dialog.DialogFactory;

public abstract class BaseActivity extends AppCompatActivity {
    public AVLoadingIndicatorView loadingView;
    public ImageView mBackButton;
    public Toolbar mToolbar;
    public TextView mTVTitle;
    public DynamicDialogFragment persuadeDialog;

    public final void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.mToolbar = toolbar;
        toolbar.setTitle("");
        RelativeLayout toolbarLeft = (RelativeLayout) findViewById(R.id.toolbar_left);
        this.mTVTitle = (TextView) findViewById(R.id.toolbar_title);
        TextView toolbarAction = (TextView) findViewById(R.id.toolbar_action);
        this.mBackButton = (ImageView) findViewById(R.id.toolbar_back);
        toolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                BaseActivity.this.onBackClick();
            }
        });
        setSupportActionBar(this.mToolbar);
    }

    protected abstract void initView();

    public void dismissDialog() {
        DynamicDialogFragment dynamicDialogFragment = this.persuadeDialog;
        if (dynamicDialogFragment == null || !dynamicDialogFragment.isVisible()) {
            return;
        }
        this.persuadeDialog.dismissAllowingStateLoss();
    }

    protected abstract int getContentLayout();

    public int getBaseLayout() {
        return R.layout.activity_base;
    }

    public void hideLoading() {
        AVLoadingIndicatorView aVLoadingIndicatorView = this.loadingView;
        if (aVLoadingIndicatorView != null) {
            aVLoadingIndicatorView.setVisibility(8);
            this.loadingView.hide();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBaseLayout());
        LayoutInflater.from(this).inflate(getContentLayout(), (FrameLayout) findViewById(R.id.bs_content));
        this.loadingView = (AVLoadingIndicatorView) findViewById(R.id.avi);
        initToolbar();
        ButterKnife.bind(this);
        initView();
    }

    protected void onBackClick() {
        finish();
    }

    public void setToolbarTitle(String str) {
        Toolbar toolbar = this.mToolbar;
        if (toolbar == null || this.mTVTitle == null) {
            return;
        }
        this.mTVTitle.setText(str);
    }

    public void showLoading() {
        AVLoadingIndicatorView aVLoadingIndicatorView = this.loadingView;
        if (aVLoadingIndicatorView != null) {
            aVLoadingIndicatorView.setVisibility(0);
            this.loadingView.show();
        }
    }

    public void showPersuadeDialog() {
        this.persuadeDialog = DialogFactory.createDialogWithResources(this, R.string.persuade_dialog_title, R.string.persuade_dialog_text, R.string.persuade_dialog_positive, R.string.persuade_dialog_negative, null);
        this.persuadeDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    public void showBackButton() {
        Toolbar toolbar = this.mToolbar;
        if (toolbar == null || this.mBackButton == null) {
            return;
        }
        this.mBackButton.setVisibility(0);
    }

    public void setBackButtonIcon(int i) {
        Toolbar toolbar = this.mToolbar;
        if (toolbar == null || this.mBackButton == null) {
            return;
        }
        this.mBackButton.setVisibility(0);
        this.mBackButton.setImageResource(i);
    }

    public void startActivityAndFinish(Class<?> cls) {
        startActivity(new Intent(this, cls));
        finish();
    }
}
