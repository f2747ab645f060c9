/*
 * Dialog fragment that shows a fixed layout on a transparent window, with one wired button that
 * dismisses it.
 */
package com.velrorix.gzhz.ctssubone.gzbz.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.mcaqwsx.ql.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class NPermissionGrabRedDialog extends AppCompatDialogFragment {
   /**
    * This class never fills it; it is emptied when the view is destroyed.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   public void clearViewCache() {
      viewCache.clear();
   }

   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      // Dialog fragments get a null container, and with a null root inflate returns the layout's
      // own root view.
      return inflater.inflate(R.layout.npermission_grab_red_dialog, container);
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      clearViewCache();
   }

   @Override
   public void onStart() {
      super.onStart();
      // This runs after super.onStart has shown the dialog, so the window exists and its
      // background is replaced by the layout's own background.
      requireDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // The layout must contain btn_clear, or findViewById returns null and this call throws.
      view.findViewById(R.id.btn_clear).setOnClickListener(this::onClearClicked);
   }

   private void onClearClicked(View v) {
      dismiss();
   }

}
