package com.velrorix.gzhz;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import j.m.c;
import j.m.d;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends c {
  /**
   * The map is empty, so get returns 0 for every id and both lookups below always return null.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding b(d bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding c(d bindingComponent, View[] view, int layoutId) {
    // Guards view[0], so a null or empty array yields null instead of an index error.
    if(view == null || view.length == 0) {
        return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      Object tag = view[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<c> a() {
    final ArrayList<c> result = new ArrayList<>(2);
    // Collected mappers, in insertion order.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.beldezo.app.security.applocker.DataBinderMapperImpl());
    return result;
  }

}
