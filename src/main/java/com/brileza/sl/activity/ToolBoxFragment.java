/*
 * Shows a two-column grid of tool entries inside a fragment. onCreateView inflates the layout.
 * onViewCreated then finds the RecyclerView, stores it in toolList and calls loadTools, which
 * builds one ToolBoxItem per title–icon pair and hands the list to a ToolsAdapter. toolList is the
 * shared state here: getToolList throws until setToolList has run, so the lookup must come before
 * loadTools. viewCache is cleared when the view is destroyed.
 */
package com.brileza.sl.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mcaqwsx.ql.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.tools.adapter.ToolsAdapter;
import app.clean.model.ToolBoxItem;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ToolBoxFragment extends Fragment {
   public RecyclerView toolList;
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   public void clearViewCache() {
      this.viewCache.clear();
   }

   public final RecyclerView getToolList() {
      RecyclerView list = this.toolList;
      // toolList stays null until onViewCreated stores the list, and reading it earlier throws
      // UninitializedPropertyAccessException. The throw below only gives this path the return or
      // throw that Java requires.
      if (list != null) {
         return list;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("rcvToolList");
         throw null;
      }
   }

   public final void loadTools() {
      List titles = CollectionsKt.listOf(new String[]{"健康", "常识", "星座", "日历", "每日鸡汤", "垃圾分类"});
      List icons = CollectionsKt.listOf(new Integer[]{R.mipmap.item_box_1, R.mipmap.item_box_2, R.mipmap.item_box_3, R.mipmap.item_box_4, R.mipmap.item_box_5, R.mipmap.item_box_6});
      Context context = this.requireContext();
      // Two spans per row, so the six entries fill three rows.
      GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
      this.getToolList().setLayoutManager(layoutManager);
      ArrayList<ToolBoxItem> items = new ArrayList<>();
      // The count comes from titles, so icons needs at least as many entries, or icons.get(i)
      // throws IndexOutOfBoundsException.
      int count = titles.size();

      // Pair each title with the icon at the same position
      for(int i = 0; i < count; ++i) {
         String title = (String)titles.get(i);
         items.add(new ToolBoxItem(title, ((Number)icons.get(i)).intValue()));
      }

      Context adapterContext = this.requireContext();
      Intrinsics.checkNotNullExpressionValue(adapterContext, "requireContext()");
      ToolsAdapter adapter = new ToolsAdapter(items, adapterContext);
      this.getToolList().setAdapter(adapter);
   }

   public final void setToolList(RecyclerView list) {
      Intrinsics.checkNotNullParameter(list, "<set-?>");
      this.toolList = list;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // attachToRoot is false because the fragment manager adds the returned view to the container
      // itself.
      return inflater.inflate(R.layout.fragment_tool_box, container, false);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      View found = view.findViewById(R.id.rcv_tools_list);
      Intrinsics.checkNotNullExpressionValue(found, "view.findViewById(R.id.rcv_tools_list)");
      // The list must be stored before loadTools runs, because its getToolList calls would
      // otherwise throw.
      this.setToolList((RecyclerView)found);
      this.loadTools();
   }
}
