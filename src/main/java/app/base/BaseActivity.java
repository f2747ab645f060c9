package app.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
        this.mToolbar = findViewById(R.id.toolbar);
        this.mToolbar.setTitle("");
        RelativeLayout toolbarLeft = findViewById(R.id.toolbar_left);
        this.mTVTitle = findViewById(R.id.toolbar_title);
        this.mBackButton = findViewById(R.id.toolbar_back);
        toolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseActivity.this.onBackClick();
            }
        });
        setSupportActionBar(this.mToolbar);
    }

    protected abstract void initView();

    public void dismissDialog() {
        if (this.persuadeDialog == null || !this.persuadeDialog.isVisible()) {
            return;
        }
        this.persuadeDialog.dismissAllowingStateLoss();
    }

    protected abstract int getContentLayout();

    public int getBaseLayout() {
        return R.layout.activity_base;
    }

    public void hideLoading() {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.GONE);
            this.loadingView.hide();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBaseLayout());
        LayoutInflater.from(this).inflate(getContentLayout(), findViewById(R.id.bs_content));
        this.loadingView = findViewById(R.id.avi);
        initToolbar();
        ButterKnife.bind(this);
        initView();
    }

    protected void onBackClick() {
        finish();
    }

    public void setToolbarTitle(String title) {
        if (this.mToolbar == null || this.mTVTitle == null) {
            return;
        }
        this.mTVTitle.setText(title);
    }

    public void showLoading() {
        if (this.loadingView != null) {
            this.loadingView.setVisibility(View.VISIBLE);
            this.loadingView.show();
        }
    }

    public void showPersuadeDialog() {
        this.persuadeDialog = DialogFactory.createDialogWithResources(this, R.string.persuade_dialog_title, R.string.persuade_dialog_text, R.string.persuade_dialog_positive, R.string.persuade_dialog_negative, null);
        this.persuadeDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    public void showBackButton() {
        if (this.mToolbar == null || this.mBackButton == null) {
            return;
        }
        this.mBackButton.setVisibility(View.VISIBLE);
    }

    public void setBackButtonIcon(int iconRes) {
        if (this.mToolbar == null || this.mBackButton == null) {
            return;
        }
        this.mBackButton.setVisibility(View.VISIBLE);
        this.mBackButton.setImageResource(iconRes);
    }

    public void startActivityAndFinish(Class<?> cls) {
        startActivity(new Intent(this, cls));
        finish();
    }
}
