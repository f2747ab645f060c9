/*
 * Generated binding for WaterMelonVideoActivity. It looks up the recycler view, the three text
 * views and the clear button from the inflated layout, and wires the button's clicks to
 * clearClick.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

public class WaterMelonVideoActivity_ViewBinding implements Unbinder {
  public WaterMelonVideoActivity_ViewBinding(final WaterMelonVideoActivity target, View source)
  {
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv_linear, "field 'mRecyclerView'", LRecyclerView.class);
    target.mScanningFile = Utils.findRequiredViewAsType(source, R.id.ui_tiktok_file, "field 'mScanningFile'", TextView.class);
    target.mTotalSize = Utils.findRequiredViewAsType(source, R.id.total_size, "field 'mTotalSize'", TextView.class);
    target.mTotalUnit = Utils.findRequiredViewAsType(source, R.id.total_unit, "field 'mTotalUnit'", TextView.class);
    View view;
    // The button is found once as a plain View, so the same reference serves both the field cast
    // and the click listener; a missing id throws.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mClearButton' and method 'clearClick'");
    target.mClearButton = Utils.castView(view, R.id.btn_clear, "field 'mClearButton'", Button.class);
    // The debouncing listener keeps a rapid double tap from calling clearClick twice, which would
    // open the animation screen twice.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.clearClick();
      }
    });
  }

  @Override
  public void unbind()
  {
    // Nothing is released here.
  }
}
