package com.beldezo.app.security.applocker;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import j.m.c;
import j.m.d;

import java.util.ArrayList;
import java.util.List;

import com.beldezo.app.security.applocker.databinding.ActivityCallBlockerBindingImpl;
import com.beldezo.app.security.applocker.databinding.ActivityCreateNewPatternBindingImpl;
import com.beldezo.app.security.applocker.databinding.ActivityIntrudersPhotosBindingImpl;
import com.beldezo.app.security.applocker.databinding.ActivityLockerMainBindingImpl;
import com.beldezo.app.security.applocker.databinding.ActivityLockerPermissionBindingImpl;
import com.beldezo.app.security.applocker.databinding.ActivityLockerSettingBindingImpl;
import com.beldezo.app.security.applocker.databinding.ActivityOverlayValidationBindingImpl;
import com.beldezo.app.security.applocker.databinding.ActivityPermissionsBindingImpl;
import com.beldezo.app.security.applocker.databinding.ActivityQuestionBindingImpl;
import com.beldezo.app.security.applocker.databinding.ActivityTrunOnBindingImpl;
import com.beldezo.app.security.applocker.databinding.ActivityVaultBindingImpl;
import com.beldezo.app.security.applocker.databinding.DialogAddToVaultBindingImpl;
import com.beldezo.app.security.applocker.databinding.DialogBlackListItemDeleteBindingImpl;
import com.beldezo.app.security.applocker.databinding.DialogCallBlockerAddToBlacklistBindingImpl;
import com.beldezo.app.security.applocker.databinding.DialogRemovalConfirmationBindingImpl;
import com.beldezo.app.security.applocker.databinding.DialogRemoveFromVaultBindingImpl;
import com.beldezo.app.security.applocker.databinding.DialogUsagePermissionBindingImpl;
import com.beldezo.app.security.applocker.databinding.FragmentCallBlockerBlacklistBindingImpl;
import com.beldezo.app.security.applocker.databinding.FragmentCallBlockerLogsBindingImpl;
import com.beldezo.app.security.applocker.databinding.FragmentSecurityBindingImpl;
import com.beldezo.app.security.applocker.databinding.FragmentSettingsBindingImpl;
import com.beldezo.app.security.applocker.databinding.FragmentVaultListBindingImpl;
import com.beldezo.app.security.applocker.databinding.ItemAppLockListBindingImpl;
import com.beldezo.app.security.applocker.databinding.ItemCallBlockerBlacklistBindingImpl;
import com.beldezo.app.security.applocker.databinding.ItemCallBlockerLogsBindingImpl;
import com.beldezo.app.security.applocker.databinding.ItemIntrudersPhotoBindingImpl;
import com.beldezo.app.security.applocker.databinding.ItemLockedListHeaderBindingImpl;
import com.beldezo.app.security.applocker.databinding.ItemVaultListBindingImpl;
import com.beldezo.app.security.applocker.databinding.ToolbarLayoutBindingImpl;
import com.beldezo.app.security.applocker.databinding.ViewPatternOverlayBindingImpl;

/**
 * Resolves the thirty data binding layouts of this module to their generated binding classes. Any
 * other layout id gets null.
 */
public class DataBinderMapperImpl extends c {
   // Maps layout resource ids to internal binding indices
   public static final SparseIntArray layoutIds = new SparseIntArray(30);

   static {
      // Indices run from 1 to 30 without gaps and must match the switch cases in b(). 0 is never
      // used because SparseIntArray.get returns 0 for a missing key, and b() and c() read 0 as
      // "not in this table". Adding a layout needs both a put here and a new case.
      layoutIds.put(R$layout.activity_call_blocker, 1);
      layoutIds.put(R$layout.activity_create_new_pattern, 2);
      layoutIds.put(R$layout.activity_intruders_photos, 3);
      layoutIds.put(R$layout.activity_locker_main, 4);
      layoutIds.put(R$layout.activity_locker_permission, 5);
      layoutIds.put(R$layout.activity_locker_setting, 6);
      layoutIds.put(R$layout.activity_overlay_validation, 7);
      layoutIds.put(R$layout.activity_permissions, 8);
      layoutIds.put(R$layout.activity_question, 9);
      layoutIds.put(R$layout.activity_trun_on, 10);
      layoutIds.put(R$layout.activity_vault, 11);
      layoutIds.put(R$layout.dialog_add_to_vault, 12);
      layoutIds.put(R$layout.dialog_black_list_item_delete, 13);
      layoutIds.put(R$layout.dialog_call_blocker_add_to_blacklist, 14);
      layoutIds.put(R$layout.dialog_removal_confirmation, 15);
      layoutIds.put(R$layout.dialog_remove_from_vault, 16);
      layoutIds.put(R$layout.dialog_usage_permission, 17);
      layoutIds.put(R$layout.fragment_call_blocker_blacklist, 18);
      layoutIds.put(R$layout.fragment_call_blocker_logs, 19);
      layoutIds.put(R$layout.fragment_security, 20);
      layoutIds.put(R$layout.fragment_settings, 21);
      layoutIds.put(R$layout.fragment_vault_list, 22);
      layoutIds.put(R$layout.item_app_lock_list, 23);
      layoutIds.put(R$layout.item_call_blocker_blacklist, 24);
      layoutIds.put(R$layout.item_call_blocker_logs, 25);
      layoutIds.put(R$layout.item_intruders_photo, 26);
      layoutIds.put(R$layout.item_locked_list_header, 27);
      layoutIds.put(R$layout.item_vault_list, 28);
      layoutIds.put(R$layout.toolbar_layout, 29);
      layoutIds.put(R$layout.view_pattern_overlay, 30);
   }

   /**
    * Dependency mappers. Every call builds a fresh one-element list that holds only the base
    * adapters mapper from the data binding library.
    */
   @Override
   public List<c> a() {
      ArrayList<c> mappers = new ArrayList<>(1);
      mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return mappers;
   }

   /**
    * Builds the binding for a layout with a single root view. A layout missing from the table
    * returns null. A known layout whose root has no tag, or the wrong tag, throws.
    */
   @Override
   public ViewDataBinding b(d component, View view, int layoutId) {
      // Example: an id missing from the table gives 0, skips every check and falls through to
      // return null.
      int index = layoutIds.get(layoutId);
      if (index > 0) {
         // The tag is checked before the switch, so every known layout fails the same way when its
         // root view has no tag.
         Object tag = view.getTag();
         // For a known layout, a missing tag is an error rather than a miss, so this throws a
         // RuntimeException instead of returning null.
         if (tag == null) {
            StringBuilder message = new StringBuilder();
            message.append("view must have a tag");
            throw new RuntimeException(message.toString());
         }

         // Every case either returns or throws, so no case falls through into the next. Each case
         // accepts only the "_0" tag of its own layout.
         switch(index) {
         case 1:
            // Example: a root inflated from activity_call_blocker must carry exactly
            // "layout/activity_call_blocker_0". Calling equals on the literal means a tag that is
            // not a String just fails the match instead of throwing a ClassCastException.
            if ("layout/activity_call_blocker_0".equals(tag)) {
               return new ActivityCallBlockerBindingImpl(component, view);
            }

            // The error names the expected layout and repeats the received tag, so a view passed
            // with the wrong layout id shows both.
            StringBuilder message = new StringBuilder();
            message.append("The tag for activity_call_blocker is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         // message is declared in case 1. All cases share one switch scope, so later cases
         // reassign it instead of declaring it again.
         case 2:
            if ("layout/activity_create_new_pattern_0".equals(tag)) {
               return new ActivityCreateNewPatternBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for activity_create_new_pattern is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 3:
            if ("layout/activity_intruders_photos_0".equals(tag)) {
               return new ActivityIntrudersPhotosBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for activity_intruders_photos is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 4:
            if ("layout/activity_locker_main_0".equals(tag)) {
               return new ActivityLockerMainBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for activity_locker_main is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 5:
            if ("layout/activity_locker_permission_0".equals(tag)) {
               return new ActivityLockerPermissionBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for activity_locker_permission is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 6:
            if ("layout/activity_locker_setting_0".equals(tag)) {
               return new ActivityLockerSettingBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for activity_locker_setting is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 7:
            if ("layout/activity_overlay_validation_0".equals(tag)) {
               return new ActivityOverlayValidationBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for activity_overlay_validation is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 8:
            if ("layout/activity_permissions_0".equals(tag)) {
               return new ActivityPermissionsBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for activity_permissions is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 9:
            if ("layout/activity_question_0".equals(tag)) {
               return new ActivityQuestionBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for activity_question is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 10:
            if ("layout/activity_trun_on_0".equals(tag)) {
               return new ActivityTrunOnBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for activity_trun_on is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 11:
            if ("layout/activity_vault_0".equals(tag)) {
               return new ActivityVaultBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for activity_vault is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 12:
            if ("layout/dialog_add_to_vault_0".equals(tag)) {
               return new DialogAddToVaultBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for dialog_add_to_vault is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 13:
            if ("layout/dialog_black_list_item_delete_0".equals(tag)) {
               return new DialogBlackListItemDeleteBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for dialog_black_list_item_delete is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 14:
            if ("layout/dialog_call_blocker_add_to_blacklist_0".equals(tag)) {
               return new DialogCallBlockerAddToBlacklistBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for dialog_call_blocker_add_to_blacklist is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 15:
            if ("layout/dialog_removal_confirmation_0".equals(tag)) {
               return new DialogRemovalConfirmationBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for dialog_removal_confirmation is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 16:
            if ("layout/dialog_remove_from_vault_0".equals(tag)) {
               return new DialogRemoveFromVaultBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for dialog_remove_from_vault is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 17:
            if ("layout/dialog_usage_permission_0".equals(tag)) {
               return new DialogUsagePermissionBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for dialog_usage_permission is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 18:
            if ("layout/fragment_call_blocker_blacklist_0".equals(tag)) {
               return new FragmentCallBlockerBlacklistBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for fragment_call_blocker_blacklist is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 19:
            if ("layout/fragment_call_blocker_logs_0".equals(tag)) {
               return new FragmentCallBlockerLogsBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for fragment_call_blocker_logs is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 20:
            if ("layout/fragment_security_0".equals(tag)) {
               return new FragmentSecurityBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for fragment_security is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 21:
            if ("layout/fragment_settings_0".equals(tag)) {
               return new FragmentSettingsBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for fragment_settings is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 22:
            if ("layout/fragment_vault_list_0".equals(tag)) {
               return new FragmentVaultListBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for fragment_vault_list is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 23:
            if ("layout/item_app_lock_list_0".equals(tag)) {
               return new ItemAppLockListBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for item_app_lock_list is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 24:
            if ("layout/item_call_blocker_blacklist_0".equals(tag)) {
               return new ItemCallBlockerBlacklistBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for item_call_blocker_blacklist is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 25:
            if ("layout/item_call_blocker_logs_0".equals(tag)) {
               return new ItemCallBlockerLogsBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for item_call_blocker_logs is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 26:
            if ("layout/item_intruders_photo_0".equals(tag)) {
               return new ItemIntrudersPhotoBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for item_intruders_photo is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 27:
            if ("layout/item_locked_list_header_0".equals(tag)) {
               return new ItemLockedListHeaderBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for item_locked_list_header is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 28:
            if ("layout/item_vault_list_0".equals(tag)) {
               return new ItemVaultListBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for item_vault_list is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 29:
            if ("layout/toolbar_layout_0".equals(tag)) {
               return new ToolbarLayoutBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for toolbar_layout is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         case 30:
            if ("layout/view_pattern_overlay_0".equals(tag)) {
               return new ViewPatternOverlayBindingImpl(component, view);
            }

            message = new StringBuilder();
            message.append("The tag for view_pattern_overlay is invalid. Received: ");
            message.append(tag);
            throw new IllegalArgumentException(message.toString());
         }
      }

      // Reached only for ids missing from the table, because indices 1 to 30 all return or throw
      // above.
      return null;
   }

   /**
    * Variant for layouts with several root views. Only the first view's tag is checked. None of
    * these layouts produces a binding here, so every call that does not throw returns null.
    */
   @Override
   public ViewDataBinding c(d component, View[] views, int layoutId) {
      // A null or empty array, or an id missing from the table, skips the tag check and returns
      // null.
      if (views != null && views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
         StringBuilder message = new StringBuilder();
         message.append("view must have a tag");
         throw new RuntimeException(message.toString());
      } else {
         return null;
      }
   }
}
