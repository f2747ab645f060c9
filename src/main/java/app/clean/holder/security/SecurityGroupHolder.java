/*
 * Shows a titled group of security entries as a nested, non-scrolling list inside one row. The
 * constructor runs initList, which configures the inner RecyclerView and then calls initAdapter to
 * create and attach the EntryAdapter; bind only swaps the title and hands the group's items to
 * that adapter, so it relies on that setup having finished.
 */
package app.clean.holder.security;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mcaqwsx.ql.R;

import app.security.entry.EntryAdapter;

import app.security.model.SecurityEntry;

/**
 * 安全检测 分组显示
 */

public class SecurityGroupHolder extends RecyclerView.ViewHolder {

  public final RecyclerView list;
  public final TextView title;
  /**
   * Created once by initAdapter during construction and reused for every group bound to this row.
   */
  public EntryAdapter adapter;

  public SecurityGroupHolder(View itemView) {
    super(itemView);
    title = itemView.findViewById(R.id.security_entry_title);
    list = itemView.findViewById(R.id.security_entry_list);
    initList();
  }

  public final void initAdapter() {
    adapter = new EntryAdapter();
    // Nested scrolling is off so the inner list does not take part in scrolling with the enclosing
    // list.
    list.setNestedScrollingEnabled(false);
    list.setAdapter(adapter);
  }

  public void bind(SecurityEntry group) {
    title.setText(group.getTitle());
    adapter.setItems(group.getItems());
  }

  public final void initList() {
    // No item animator, so changes from setItems are shown without item animations.
    list.setItemAnimator(null);
    // 内嵌列表不单独滚动
    LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext()) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    list.setLayoutManager(layoutManager);
    // Called last, after the layout manager is in place.
    initAdapter();
  }
}
