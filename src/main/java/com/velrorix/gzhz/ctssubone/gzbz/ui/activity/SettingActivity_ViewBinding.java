/*
 * Binds six views of SettingActivity. Four of them (agreement, policy, rights and the update row)
 * get debouncing click listeners, and all four forward to the one onClick(View), which switches on
 * the view id. Each clickable view is also kept in a private field so unbind can remove its
 * listener. The update and version text views are bound without listeners.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.mcaqwsx.ql.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These four references exist only so unbind can remove the listeners after the target's own
   * fields have been nulled.
   */
  private View agreementView;

  private View policyView;

  private View rightsView;

  private View updateLayoutView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.agreement, "field 'agreement' and method 'onClick'");
    target.agreement = Utils.castView(view, R.id.agreement, "field 'agreement'", TextView.class);
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        // p0 is the tapped view; passing it on lets onClick tell the four sources apart by id.
        target.onClick(p0);
      }
    });
    // The policy view goes into the field named privacy. The description strings name that field
    // in the exception thrown if the view is missing or of another type.
    view = Utils.findRequiredView(source, R.id.policy, "field 'privacy' and method 'onClick'");
    target.privacy = Utils.castView(view, R.id.policy, "field 'privacy'", TextView.class);
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rights, "field 'rights' and method 'onClick'");
    target.rights = Utils.castView(view, R.id.rights, "field 'rights'", TextView.class);
    rightsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_layout, "field 'updateLayout' and method 'onClick'");
    target.updateLayout = Utils.castView(view, R.id.update_layout, "field 'updateLayout'", RelativeLayout.class);
    updateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreement = null;
    target.privacy = null;
    target.rights = null;
    target.updateLayout = null;
    target.update = null;
    target.version = null;

    agreementView.setOnClickListener(null);
    agreementView = null;
    policyView.setOnClickListener(null);
    policyView = null;
    rightsView.setOnClickListener(null);
    rightsView = null;
    updateLayoutView.setOnClickListener(null);
    updateLayoutView = null;
  }
}
