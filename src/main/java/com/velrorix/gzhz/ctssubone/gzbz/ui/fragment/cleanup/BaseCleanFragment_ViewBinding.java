/*
 * Binds the views of BaseCleanFragment by id into its public fields and routes clicks on the save
 * and delete views to onBottomClick.
 */
package com.velrorix.gzhz.ctssubone.gzbz.ui.fragment.cleanup;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.mcaqwsx.ql.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BaseCleanFragment_ViewBinding implements Unbinder {
  /**
   * Each required lookup throws if the id is missing or the view has another type, so the layout
   * must contain all seven ids.
   */
  public BaseCleanFragment_ViewBinding(BaseCleanFragment target, View source) {
    target.fileList = Utils.findRequiredViewAsType(source,R.id.file_list, "field 'fileList'", RecyclerView.class);
    target.noContentContainer = Utils.findRequiredViewAsType(source,R.id.no_content_container, "field 'noContentContainer'", LinearLayout.class);
    target.bottomActionContainer = Utils.findRequiredViewAsType(source,R.id.bottom_action_container, "field 'bottomActionContainer'", LinearLayout.class);
    target.deleteSuggest = Utils.findRequiredViewAsType(source,R.id.delete_suggest, "field 'deleteSuggest'", TextView.class);
    View view;
    // One found view serves both the field and the listener; the debouncing listener drops rapid
    // repeat clicks, so one tap opens only one dialog.
    view = Utils.findRequiredView(source,R.id.save_to, "field 'saveTo' and method 'onBottomClick'");
    target.saveTo = Utils.castView(view,R.id.save_to, "field 'saveTo'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBottomClick(view);
      }
    });
    view = Utils.findRequiredView(source,R.id.delete_button, "field 'deleteButton' and method 'onBottomClick'");
    target.deleteButton = Utils.castView(view,R.id.delete_button, "field 'deleteButton'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBottomClick(view);
      }
    });
    // No listener is set for selectAll here; BaseCleanFragment.initView adds it.
    target.selectAll = Utils.findRequiredViewAsType(source,R.id.select_all, "field 'selectAll'", CheckBox.class);
  }

  /**
   * Does nothing, so the fields keep their views and the click listeners stay attached after
   * unbind.
   */
  @Override public void unbind() {
  }
}
