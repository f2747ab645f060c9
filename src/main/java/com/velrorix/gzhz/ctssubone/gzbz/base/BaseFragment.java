/*
 * Base fragment that wraps each subclass layout in a shared frame holding a loading indicator,
 * binds ButterKnife fields and calls initView. The root view is built on the first onCreateView
 * and kept in rootView. Later view creations return that same view without inflating or binding
 * again.
 */
package com.velrorix.gzhz.ctssubone.gzbz.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.mcaqwsx.ql.R;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class BaseFragment extends Fragment {

   public View rootView;
   /**
    * Taken from the shared frame. It stays null if no view has the fm_avi id, which is why
    * showLoading and hideLoading check it first.
    */
   public AVLoadingIndicatorView loadingView;

   public abstract void initView();

   /**
    * 获取resource layout 的id
    */
   public abstract int getLayoutId();


   public void hideLoading() {
      if (loadingView != null) {
         loadingView.setVisibility(View.GONE);
         // The view's visibility and the indicator's own animation are switched together.
         loadingView.hide();
      }
   }
   public void showLoading() {
      if (loadingView != null) {
         loadingView.setVisibility(View.VISIBLE);
         loadingView.show();
      }
   }

   public void navigateTo(@NonNull Class clazz) {
      startActivity(new Intent(getActivity(), clazz));
   }

   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      if (null == rootView) {
         rootView = inflater.inflate(R.layout.fragment_base, container, false);
         FrameLayout flContent = rootView.findViewById(R.id.fm_content);
         // Because a root is given, the subclass layout is attached straight into the fm_content
         // frame.
         inflater.inflate(getLayoutId(), flContent);
         loadingView = rootView.findViewById(R.id.fm_avi);
         // Binding follows both inflations so ButterKnife can find views from the subclass layout.
         // initView runs after binding so the bound fields are already set.
         ButterKnife.bind(this, rootView);
         initView();
      }
      return rootView;
   }
}
