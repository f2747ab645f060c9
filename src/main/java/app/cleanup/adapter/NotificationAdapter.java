/*
 * Lists recorded notification tasks with the posting app's icon, title, summary and time. For each
 * row the icon is looked up through the package manager by package name. If that fails, the icon
 * comes from a fixed table of package names, and any other name gets the launcher icon. Items are
 * supplied through setItems, and the context given at construction serves every lookup.
 */
package app.cleanup.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mcaqwsx.ql.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.clean.model.TaskItem;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<TaskItem> items;
    public Context context;

    public NotificationAdapter(Context context) {
        this.context = context;
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed. The catch
     * takes that and any other exception, so every failed lookup ends in getDefaultIcon.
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
        return getDefaultIcon(context, packageName);
    }
    
    /**
     * Names that share a case group share a drawable, and any name not listed gets the launcher
     * icon. Switching on a null String throws NullPointerException, so a null package name fails
     * here even though the lookup above caught its own error.
     */
    public final Drawable getDefaultIcon(Context context, String packageName) {
        Resources resources = context.getResources();
        switch (packageName) {
            case "com.battery.random":
            case "com.ui.random":
                return resources.getDrawable(R.drawable.notification_battery);
            case "com.appstore.random":
                return resources.getDrawable(R.drawable.notification_appstore);
            case "com.usb.random":
            case "com.overlay.random":
                return resources.getDrawable(R.drawable.notification_usb);
            case "com.browser.random":
                return resources.getDrawable(R.drawable.notification_browser);
            default:
                return resources.getDrawable(R.mipmap.ic_launcher);
        }
    }

    public void setItems(List<TaskItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders are reused only for the same position.
        return position;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TaskItem item = items.get(position);
        if (holder instanceof NotificationHolder) {
            String packageName = item.getPackageName();
            // The icon is looked up on every bind, so scrolling a long list repeats the
            // package-manager query for each row it binds.
            Drawable drawable = loadAppIcon(context, packageName);
            ((NotificationHolder) holder).icon.setImageDrawable(drawable);
            ((NotificationHolder) holder).title.setText(item.getTitle());
            ((NotificationHolder) holder).text.setText(item.getSummary());
            // The pattern gives a 24-hour date and time in the default time zone. For example, a
            // timestamp of 0 reads 1970-01-01 00:00:00 when that zone is UTC.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String timeText = sdf.format(new Date(item.getTimestamp()));
            ((NotificationHolder) holder).timeText.setText(timeText);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_notification, parent, false);
        return new NotificationHolder(view);
    }

    public class NotificationHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView text;
        public TextView timeText;

        public NotificationHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.notification_icon);
            title = itemView.findViewById(R.id.notification_title);
            text = itemView.findViewById(R.id.notification_text);
            timeText = itemView.findViewById(R.id.notification_time);
        }
    }
}
