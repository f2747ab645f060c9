/*
 * Connects GameBoosterDetailActivity's rvGameList to the rv_game_list view, failing at once if
 * that view is missing or has another type. unbind clears the field, and a second unbind throws
 * IllegalStateException.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

public class GameBoosterDetailActivity_ViewBinding implements Unbinder {
  private GameBoosterDetailActivity target;

  public GameBoosterDetailActivity_ViewBinding(GameBoosterDetailActivity target, View source) {
    this.target = target;

    target.rvGameList = Utils.findRequiredViewAsType(source, R.id.rv_game_list, "field 'rvGameList'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    GameBoosterDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGameList = null;
  }
}
