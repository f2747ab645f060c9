/*
 * ButterKnife binding that sets topBar on a FullBaseActivity from the source view and clears it on
 * unbind.
 */
package com.velrorix.gzhz.ctssubone.gzbz.base;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mcaqwsx.ql.R;

public class FullBaseActivity_ViewBinding implements Unbinder {
   private FullBaseActivity target;

   public FullBaseActivity_ViewBinding(FullBaseActivity target, View source) {
      this.target = target;

      // Throws if no top_bar view is found or if it is not a LinearLayout.
      target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
   }

   @Override
   public void unbind() {
      FullBaseActivity target = this.target;
      // Because target is nulled on the first unbind, a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.topBar = null;
   }
}
