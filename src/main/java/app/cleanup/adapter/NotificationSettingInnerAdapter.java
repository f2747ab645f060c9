/*
 * Lists apps with a switch icon per row and keeps a JSON array of allowed package names in
 * preferences under SP_NOTIFICATION_WHITE_LIST. Each item's path is used as its package name, both
 * for the icon lookup and for the stored entry. Tapping a row flips the item's checked flag and
 * redraws the whole list. It then removes that package from the stored array or appends it, and
 * shows a toast for the new state.
 */
package app.cleanup.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.mcaqwsx.ql.R;

import java.util.List;

import app.clean.model.CleanFileItem;
import app.clean.util.PrefsUtils;

import org.json.JSONArray;

public class NotificationSettingInnerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<CleanFileItem> items;
    public Context context;

    public NotificationSettingInnerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Any failure in the lookup falls back to the launcher icon; there is no per-package table
     * here.
     */
    public final Drawable loadAppIcon(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            if (packageInfo != null) {
                return packageInfo.applicationInfo.loadIcon(pm);
            }
        } catch (Exception e) {
            // 应用未安装或其他错误
        }
        // 返回默认图标
        return context.getResources().getDrawable(R.mipmap.ic_launcher);
    }

    public void setItems(List<CleanFileItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // items must be set before layout, since its size is read with no null check.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CleanFileItem item = items.get(position);
        if (holder instanceof InnerHolder) {
            String packageName = item.getPath();
            Drawable drawable = loadAppIcon(context, packageName);
            ((InnerHolder) holder).icon.setImageDrawable(drawable);
            ((InnerHolder) holder).title.setText(item.getName());
            // The listener uses this value captured at bind time, not a fresh read of the item.
            // That is only correct because notifyDataSetChanged right after the flip rebinds the
            // row with the new value.
            boolean checked = item.isChecked();
            ((InnerHolder) holder).switchIcon.setImageResource(checked ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        item.setChecked(!checked);
                        // The list redraws before the preference work, so the switch already shows
                        // the new state if that work later returns early or throws.
                        NotificationSettingInnerAdapter.this.notifyDataSetChanged();
                        String packageName = item.getPath();
                        if (!checked) {// switched on: drop the package from the white list, its notifications get blocked
                            String whiteListJson = (String) PrefsUtils.getPref(view.getContext(),"SP_NOTIFICATION_WHITE_LIST","");
                            // With nothing stored there is nothing to remove from, so the handler
                            // returns without a toast, though the checked flag has already
                            // flipped.
                            if(TextUtils.isEmpty(whiteListJson))
                                return;
                            JSONArray whiteList = new JSONArray(whiteListJson);
                            if (whiteList.length() > 0) {
                                // remove(i--) steps the index back so the element that slides into
                                // slot i is tested too, removing every copy. For example, with
                                // ["a","a","b"] and "a": i=0 removes, i goes to -1 then 0, removes
                                // again, and ["b"] remains.
                                for (int i = 0; i <whiteList.length() ; i++) {
                                    if(whiteList.get(i).equals(packageName)){
                                        whiteList.remove(i--);
                                    }
                                }
                                // The array is written back and the toast shown even when the
                                // package was not in it.
                                PrefsUtils.putPref(view.getContext(), "SP_NOTIFICATION_WHITE_LIST", whiteList.toString());
                                CharSequence message = item.getName() + "的通知会被拦截";
                                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                            }else{
                                return;
                            }
                        } else {
                            String whiteListJson = (String) PrefsUtils.getPref(view.getContext(),"SP_NOTIFICATION_WHITE_LIST","");
                            // With no stored list yet, the list starts empty.
                            JSONArray whiteList = new JSONArray(TextUtils.isEmpty(whiteListJson) ? "[]" : whiteListJson);
                            // put appends even if the package is already present; the removal loop
                            // above clears every copy when the switch is turned back on.
                            whiteList.put(packageName);
                            PrefsUtils.putPref(view.getContext(), "SP_NOTIFICATION_WHITE_LIST", whiteList.toString());
                            CharSequence message = item.getName() + "的通知不会被拦截";
                            Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // Any exception, such as a stored value that is not a JSON array or not a
                        // String, ends the handler silently after the checked flag has flipped.
                        return;
                    }
                }
            });


        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_notification_setting_inner, parent, false);
        return new InnerHolder(view);
    }

    public class InnerHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public ImageView switchIcon;

        public InnerHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            title = itemView.findViewById(R.id.tv_title);
            switchIcon = itemView.findViewById(R.id.iv_switch);
        }
    }
}
