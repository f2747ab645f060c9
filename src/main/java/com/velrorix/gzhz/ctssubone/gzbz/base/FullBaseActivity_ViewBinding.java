package com.velrorix.gzhz.ctssubone.gzbz.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcaqwsx.ql.R;

public class FullBaseActivity_ViewBinding implements Unbinder {
   public FullBaseActivity_ViewBinding(FullBaseActivity target, View source) {
      // source must hold a LinearLayout with id top_bar, the type passed here.
      target.topBar = Utils.c(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
   }
}
