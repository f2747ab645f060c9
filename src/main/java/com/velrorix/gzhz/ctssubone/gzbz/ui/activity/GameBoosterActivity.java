/*
 * Game speed-up screen that lets the user pick games, lists the chosen ones and enables a pulsing
 * boost button once any are saved. The picked games are kept in preferences under
 * SelectedAppCacheKey. Tapping a game container first requests usage access, and only on grant
 * opens GameBoosterDetailActivity for a result. When that screen returns, onActivityResult reloads
 * the saved list and refreshSelectionState switches between the empty and filled layouts, which
 * also decides whether the boost button is enabled and animated. While the booster is cooling
 * down, start skips this screen and opens the completion screen instead.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mcaqwsx.ql.R;

import java.util.Arrays;
import java.util.List;

import app.cleanup.adapter.SelectedGameAdapter;
import app.base.BaseActivity;
import app.event.notify.ClickReporter;
import app.event.notify.NotifyType;
import app.clean.util.CleanCompleteHelper;
import app.clean.util.PrefsUtils;
import app.cleaner.core.common.main.widget.recycler.decoration.GridItemDecoration;
import app.permission.request.PermissionHelper;
import app.permission.request.builder.PermissionRequest;
import app.permission.request.option.DialogMode;

// 游戏加速
@SuppressWarnings("ALL")
public class GameBoosterActivity extends BaseActivity {

    @BindView(R.id.btn_game_booster)
    public LinearLayout btnBooster;

    @BindView(R.id.rv_selected_game_list)
    public RecyclerView rvSelectedGameList;

    @BindView(R.id.ll_add_game_container)
    public LinearLayout llAddGameContainer;

    @BindView(R.id.ll_selected_game)
    public LinearLayout llSelectedGameContainer;

    @BindView(R.id.tv_add_game_tips)
    public TextView tvAddGameTips;

    @BindView(R.id.tv_selected_game_tips)
    public TextView tvSelectedGameTips;

    @BindView(R.id.rl_game_speed_ads)
    public RelativeLayout rlGameSpeedAds;

    @BindView(R.id.tv_double_speed_up)
    public TextView tvDoubleSpeedUp;

    @BindView(R.id.tv_free_use)
    public TextView tvFreeUse;

    /**
     * Comma-separated saved game entries as returned by loadSelectedGames; updated whenever the
     * selection state is rebuilt.
     */
    public String selectedGames;
    /**
     * Request code for the detail screen. onActivityResult compares against this field, which its
     * parameter of the same name hides.
     */
    public int requestCode = 1024;

    @Override
    public int getContentLayout() {
        return R.layout.activity_game_speed_up;
    }

    public static void start(Context context) {
        // While cooling, the completion screen opens with the game speed-up type and a false flag
        // instead of this activity.
        if (CleanCompleteHelper.isGameBoosterCooling(context)) {
            CompleteActivity.startWithTimeReady(context, "EVENT_TYPE_GAME_SPEED", false);
        } else {
            Intent intent = new Intent(context, GameBoosterActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets callers pass a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Asks for usage access through the permission helper in dialog mode, with a guide screen and
     * a settings shortcut and no rationale step. Granting opens the game picker; denying closes
     * this whole screen.
     */
    public final void requestUsagePermission() {
        PermissionRequest request = PermissionHelper.with(GameBoosterActivity.this);
        request.setMode(DialogMode.DIALOG);
        request.setGuideActivity(DefaultPermissionActivity.class);
        request.permission("USAGE_ACCESS_SETTINGS");
        request.setRationaleEnabled(false);
        request.setSettingsEnabled(true);
        request.onGranted(this::onUsageAccessGranted);
        request.onDenied(this::onUsageAccessDenied);
        request.request();
    }

    private void onUsageAccessGranted(List<String> permissions) {
        openGameDetail();
    }

    private void onUsageAccessDenied(List<String> permissions) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        showBackButton();
        setToolbarTitle(getString(R.string.game_speed_up));
        refreshSelectionState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pulses the boost button while the given layout is enabled: it scales from 100% to 80% around
     * its centre over 500 ms and back again, repeating forever, so one full cycle takes 1 s. When
     * the layout is disabled the animation is cleared, so the grey button stays still.
     */
    public final void updateBoosterAnimation(LinearLayout layout) {
        if (layout.isEnabled()) {
            Animation anim = new ScaleAnimation(
                    1.0F,
                    0.8F, 1.0F, 0.8F, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5F);
            anim.setDuration(500);
            anim.setRepeatCount(Animation.INFINITE);
            anim.setRepeatMode(Animation.REVERSE);
            anim.setInterpolator(new LinearInterpolator());
            btnBooster.setAnimation(anim);
        } else {
            btnBooster.clearAnimation();
        }
    }

    /**
     * Reports the click and opens the game speed-up.
     */
    @OnClick(R.id.btn_game_booster)
    public void gameBooster() {
        ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "游戏加速的双倍加速按钮");
        startActivity(new Intent(this, SpeedUpActivity.class));
    }

    /**
     * Both bound containers lead here, so tapping either one runs the permission request again
     * before the picker opens.
     */
    @OnClick({R.id.ll_selected_game, R.id.ll_game_container})
    public void selectGame() {
        ClickReporter.reportClick(this, NotifyType.APP_CLICK.getValue(), "游戏加速的添加游戏按钮");
        requestUsagePermission();
    }

    public final void openGameDetail() {
        // The result is only used as a signal to reload; the chosen games are read from
        // preferences afterwards.
        startActivityForResult(new Intent(GameBoosterActivity.this, GameBoosterDetailActivity.class), requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, triggers a reload, since the selection is read from
        // preferences rather than from the returned intent.
        if(requestCode == this.requestCode)  {
            selectedGames = loadSelectedGames();
            refreshSelectionState();
        }
    }

    /**
     * Reads the saved list string and strips brackets and spaces, so a value such as "[a, b]"
     * becomes "a,b". An empty or missing value is returned as the empty default.
     */
    public final String loadSelectedGames() {
        String selectedGames = (String) PrefsUtils.getPref(this, "SelectedAppCacheKey", "");
        if(!TextUtils.isEmpty(selectedGames)) {
            selectedGames = selectedGames.replace("[", "")
                    .replace("]", "")
                    .replace(" ", "");
        }
        return selectedGames;
    }

    public final void refreshSelectionState() {
        // 检查是否已保存选中的游戏
        selectedGames = loadSelectedGames();
        // The two branches mirror each other: with games saved, the list shows and the yellow
        // button is enabled; with none, the add prompt shows and the button is grey and disabled.
        if(!TextUtils.isEmpty(selectedGames)) {
            llAddGameContainer.setVisibility(View.GONE);
            llSelectedGameContainer.setVisibility(View.VISIBLE);
            tvSelectedGameTips.setText(Html.fromHtml("平均可提升<font color='#D0331B'><big>35%</big></font>游戏速度"));
            // Six columns per row. A new layout manager and a new adapter are created on every
            // refresh.
            GridLayoutManager layoutManager = new GridLayoutManager(this, 6);
            rvSelectedGameList.setLayoutManager(layoutManager);
            // This method runs from initView and after each return from the picker, so the count
            // check stops another decoration being stacked on every refresh.
            if (rvSelectedGameList.getItemDecorationCount() == 0) rvSelectedGameList.addItemDecoration(new GridItemDecoration(this, RecyclerView.VERTICAL, new int[]{1, 1}));
            // For "a,b" the split gives two entries; String.split drops trailing empty strings, so
            // a trailing comma adds no blank entry.
            List<String> gameList = Arrays.asList(selectedGames.split(","));
            SelectedGameAdapter adapter = new SelectedGameAdapter(this);
            adapter.setData(gameList);
            rvSelectedGameList.setAdapter(adapter);

            btnBooster.setBackground(getResources().getDrawable(R.drawable.btn_yellow_background));
            btnBooster.setEnabled(true);

            tvDoubleSpeedUp.setTextColor(getResources().getColor(R.color.speed_button_text_color));
            tvFreeUse.setTextColor(getResources().getColor(R.color.speed_button_text_color));
        } else {
            llAddGameContainer.setVisibility(View.VISIBLE);
            llSelectedGameContainer.setVisibility(View.GONE);
            tvAddGameTips.setText(Html.fromHtml("平均可提升<font color='#D0331B'><big>35%</big></font>游戏速度"));

            btnBooster.setBackground(getResources().getDrawable(R.drawable.btn_un_enable_gray_bg));
            btnBooster.setEnabled(false);

            tvDoubleSpeedUp.setTextColor(getResources().getColor(com.tool.bmi.R.color.white));
            tvFreeUse.setTextColor(getResources().getColor(com.tool.bmi.R.color.white));
        }
        // Runs after setEnabled so the animation matches the state just set.
        updateBoosterAnimation(btnBooster);
    }
}
