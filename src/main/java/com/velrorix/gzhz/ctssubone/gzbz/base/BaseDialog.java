/*
 * Base for fragment dialogs that inflate a subclass layout and then call initListeners, then
 * initData, once the view exists. The dialog it builds cannot be canceled by the back key or an
 * outside touch. In onStart it gives the window a transparent background and a wrap-content width.
 * Showing and dismissing both use the state-loss-tolerant calls, so neither throws after the host
 * has saved its state.
 */
package com.velrorix.gzhz.ctssubone.gzbz.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseDialog extends DialogFragment {
   /**
    * Keeps insertion order. This class never fills it and only empties it in onDestroyView.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   @Override
   public void dismiss() {
      // Every dismiss goes through the state-loss variant, so dismissing after onSaveInstanceState
      // does not throw IllegalStateException.
      dismissAllowingStateLoss();
   }

   public void clearViewCache() {
      viewCache.clear();
   }

   /**获取资源*/
   public abstract int getLayoutId();

   /**初始化监听*/
   public abstract void initListeners();

   /**初始化数据*/
   public abstract void initData();

   @NonNull
   @Override
   public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
      Dialog dialog = new Dialog(requireActivity());
      // With back and outside touches blocked, closing is left to code that calls dismiss.
      dialog.setCancelable(false);
      dialog.setCanceledOnTouchOutside(false);
      return dialog;
   }

   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // attachToRoot is false because the DialogFragment attaches the returned view itself.
      return inflater.inflate(getLayoutId(), container, false);
   }

   @Override
   public void onDestroyView() {
      // The instanceof test is also false for a null view, so requireView is reached only when a
      // view exists.
      if (getView() instanceof ViewGroup) {
         ((ViewGroup) requireView()).removeAllViews();
      }
      super.onDestroyView();
      // This runs after super, so an override such as the one in PerEnsureDialog runs once the
      // view is already destroyed.
      clearViewCache();
   }

   @Override
   public void onStart() {
      super.onStart();
      Dialog dialog = requireDialog();
      Window window = dialog.getWindow();
      if (window != null) {
         WindowManager.LayoutParams param = window.getAttributes();
         // With the window background transparent, the layout's own background is what shows; the
         // width follows the layout instead of the theme.
         window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         param.width = ViewGroup.LayoutParams.WRAP_CONTENT;
         window.setAttributes(param);
      }
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Listeners are wired before data is loaded, and both run after the view is created, so
      // subclasses can read getView inside them.
      initListeners();
      initData();
   }

   @Override
   public void show(@NonNull FragmentManager manager, @Nullable String tag) {
      // Uses commitAllowingStateLoss in place of the usual commit, so showing after state is saved
      // does not throw; the add still runs asynchronously.
      manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
   }

}
