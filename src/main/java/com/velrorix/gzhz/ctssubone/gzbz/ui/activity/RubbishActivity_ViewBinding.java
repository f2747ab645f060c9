package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.Button;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.base.FullBaseActivity_ViewBinding;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.LRecyclerView;

import k.b.b;
import k.b.c;

/**
 * Binds RubbishActivity's recycler and clear button after super has bound the fields shared with
 * the base activity.
 */
public class RubbishActivity_ViewBinding extends FullBaseActivity_ViewBinding {

  public RubbishActivity_ViewBinding(final RubbishActivity target, View source) {
    super(target, source);

    View view;
    target.mRecyclerView = c.c(source, R.id.lrv_linear, "field 'mRecyclerView'",
        LRecyclerView.class);
    view = c.b(source, R.id.btn_rubbish_clear, "field 'mClearButton' and method 'clearClick'");
    target.mClearButton = c.a(view, R.id.btn_rubbish_clear, "field 'mClearButton'", Button.class);
    // Every click on the clear button calls target.clearClick(); the listener holds the activity
    // for as long as the button keeps it.
    view.setOnClickListener(new b() {
      public void a(View p0) {
        target.clearClick();
      }
    });
  }

}
