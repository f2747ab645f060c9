/*
 * Connects KSActivity's views after its parent binding has run: the list, the scanning text, the
 * total size and unit texts, and the clear button. btn_clear is looked up once and serves both as
 * the mClearButton field and as the target of a debounced click listener that calls clearClick.
 * unbind nulls the five fields and then lets the parent binding clear its own. A second call
 * throws IllegalStateException before anything is touched.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.base.FullBaseActivity_ViewBinding;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

public class KSActivity_ViewBinding extends FullBaseActivity_ViewBinding {
  private KSActivity target;

  public KSActivity_ViewBinding(KSActivity target, View source) {
    // The parent binding must run first so that the parent activity's views are set before these.
    super(target, source);
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv_linear, "field 'mRecyclerView'", LRecyclerView.class);
    target.mScanningFile = Utils.findRequiredViewAsType(source, R.id.ui_tiktok_file, "field 'mScanningFile'", TextView.class);
    target.mTotalSize = Utils.findRequiredViewAsType(source, R.id.total_size, "field 'mTotalSize'", TextView.class);
    target.mTotalUnit = Utils.findRequiredViewAsType(source, R.id.total_unit, "field 'mTotalUnit'", TextView.class);
    View view;
    // The description names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.btn_clear, "field 'mClearButton' and method 'clearClick'");
    target.mClearButton = Utils.castView(view, R.id.btn_clear, "field 'mClearButton'", Button.class);
    // Debouncing drops extra taps that arrive before the first is handled, so clearClick is not
    // called twice from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearClick();
      }
    });
  }

  @Override
  public void unbind() {
    KSActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mScanningFile = null;
    target.mTotalSize = null;
    target.mTotalUnit = null;
    target.mClearButton = null;

    // The parent fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
