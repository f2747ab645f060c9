/*
 * Binds the RubbishActivity views after the FullBaseActivity binding has run. It puts the recycler
 * list and the clear button into the activity's fields and sends taps on that button to clearClick
 * through a debouncing listener. unbind reverses this: it nulls its own two fields first, then
 * hands over to the parent unbind.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.Button;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.base.FullBaseActivity_ViewBinding;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RubbishActivity_ViewBinding extends FullBaseActivity_ViewBinding {

  private RubbishActivity target;

  public RubbishActivity_ViewBinding(final RubbishActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lrv_linear, "field 'mRecyclerView'",
        LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_rubbish_clear, "field 'mClearButton' and method 'clearClick'");
    target.mClearButton = Utils.castView(view, R.id.btn_rubbish_clear, "field 'mClearButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.clearClick();
      }
    });
  }

  @Override
  public void unbind() {
    RubbishActivity target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mClearButton = null;

    super.unbind();
  }
}
