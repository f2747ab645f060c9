package com.velrorix.gzhz.ctssubone.gzbz.ui.fragment.cleanup;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.mcaqwsx.ql.R;

import k.b.b;
import k.b.c;

/**
 * Binds the layout views into BaseCleanFragment's public fields. save_to and delete_button share
 * onBottomClick, which tells them apart by id, so these ids must match its case labels.
 */
public class BaseCleanFragment_ViewBinding implements Unbinder {
  public BaseCleanFragment_ViewBinding(BaseCleanFragment target, View source) {
    target.fileList = c.c(source,R.id.file_list, "field 'fileList'", RecyclerView.class);
    target.noContentContainer = c.c(source,R.id.no_content_container, "field 'noContentContainer'", LinearLayout.class);
    target.bottomActionContainer = c.c(source,R.id.bottom_action_container, "field 'bottomActionContainer'", LinearLayout.class);
    target.deleteSuggest = c.c(source,R.id.delete_suggest, "field 'deleteSuggest'", TextView.class);
    View view;
    view = c.b(source,R.id.save_to, "field 'saveTo' and method 'onBottomClick'");
    target.saveTo = c.a(view,R.id.save_to, "field 'saveTo'", TextView.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View view) {
        target.onBottomClick(view);
      }
    });
    view = c.b(source,R.id.delete_button, "field 'deleteButton' and method 'onBottomClick'");
    target.deleteButton = c.a(view,R.id.delete_button, "field 'deleteButton'", Button.class);
    view.setOnClickListener(new b() {
      @Override
      public void a(View view) {
        target.onBottomClick(view);
      }
    });
    // No click handler is bound for selectAll here; its listener is set in initView.
    target.selectAll = c.c(source,R.id.select_all, "field 'selectAll'", CheckBox.class);
  }

  @Override public void unbind() {
  }
}
