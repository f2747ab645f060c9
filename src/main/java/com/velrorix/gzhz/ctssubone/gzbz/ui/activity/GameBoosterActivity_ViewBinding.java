/*
 * Binds GameBoosterActivity's views by id and wires three click targets. The boost button calls
 * gameBooster, and both the selected-game container and the ll_game_container view call
 * selectGame. Every lookup is required, so a missing id fails during binding with the quoted
 * description. unbind is empty and releases no references.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mcaqwsx.ql.R;

public class GameBoosterActivity_ViewBinding implements Unbinder {

    public GameBoosterActivity_ViewBinding(GameBoosterActivity target, View source) {
        View view;
        // The boost button keeps its listener even while disabled; Android delivers no taps to a
        // disabled view, so gameBooster fires only after refreshSelectionState has enabled the
        // button.
        view = Utils.findRequiredView(source, R.id.btn_game_booster, "field 'btnBooster' and method 'gameBooster'");
        target.btnBooster = Utils.castView(view, R.id.btn_game_booster, "field 'btnBooster'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gameBooster();
            }
        });
        target.rvSelectedGameList = Utils.findRequiredViewAsType(source, R.id.rv_selected_game_list, "field 'rvSelectedGameList'", RecyclerView.class);
        target.llAddGameContainer = Utils.findRequiredViewAsType(source, R.id.ll_add_game_container, "field 'llAddGameContainer'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_selected_game, "field 'llSelectedGameContainer' and method 'selectGame'");
        target.llSelectedGameContainer = Utils.castView(view, R.id.ll_selected_game, "field 'llSelectedGameContainer'", LinearLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectGame();
            }
        });
        target.tvAddGameTips = Utils.findRequiredViewAsType(source, R.id.tv_add_game_tips, "field 'tvAddGameTips'", TextView.class);
        target.tvSelectedGameTips = Utils.findRequiredViewAsType(source, R.id.tv_selected_game_tips, "field 'tvSelectedGameTips'", TextView.class);
        target.rlGameSpeedAds = Utils.findRequiredViewAsType(source, R.id.rl_game_speed_ads, "field 'rlGameSpeedAds'", RelativeLayout.class);
        target.tvDoubleSpeedUp = Utils.findRequiredViewAsType(source, R.id.tv_double_speed_up, "field 'tvDoubleSpeedUp'", TextView.class);
        target.tvFreeUse = Utils.findRequiredViewAsType(source, R.id.tv_free_use, "field 'tvFreeUse'", TextView.class);
        // This view gets a listener but is stored in no field, so the lookup's description names
        // only the method.
        view = Utils.findRequiredView(source, R.id.ll_game_container, "method 'selectGame'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectGame();
            }
        });
    }

    @Override
    public void unbind() {
    }

}
