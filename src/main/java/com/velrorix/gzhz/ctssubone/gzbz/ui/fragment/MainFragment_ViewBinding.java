/*
 * Binds MainFragment's recycler view from the layout and clears it on unbind; a second unbind
 * throws IllegalStateException.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

public class MainFragment_ViewBinding implements Unbinder {
  private MainFragment target;

  public MainFragment_ViewBinding(MainFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv_linear, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
