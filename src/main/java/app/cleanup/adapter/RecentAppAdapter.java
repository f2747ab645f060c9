package app.cleanup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mcaqwsx.ql.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.clean.model.CleanFileItem;
import app.cache.clean.FileSizeFormatter;

/**
 * Lists CleanFileItem apps with an icon, name, install date, last-use date and combined cache and
 * data size. The list is set through setItems, and each row is bound into a ResetAppHolder
 * inflated from adapter_reset.
 */
public class RecentAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setItems is called, and getItemCount reads its size, so the list must be set
     * before the adapter is attached.
     */
    public List<CleanFileItem> items;

    public List<CleanFileItem> getItems() {
        return items;
    }

    public void setItems(List<CleanFileItem> items) {
        // Swaps the reference without a notify call.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CleanFileItem cleanFileItem = items.get(position);
        // onCreateViewHolder only builds ResetAppHolder, so this check passes for every row.
        if (holder instanceof ResetAppHolder) {
            ResetAppHolder resetAppHolder = (ResetAppHolder) holder;
            resetAppHolder.iconView.setImageDrawable(cleanFileItem.getIcon());
            resetAppHolder.titleView.setText(cleanFileItem.getName());
            // A new formatter is built for each bind and uses the device's default locale and time
            // zone. The pattern yields a four-digit year followed by a two-digit month and a
            // two-digit day.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // The install time is in epoch milliseconds, and the last-modified field is read as
            // the last-use time.
            String installTime = format.format(new Date(cleanFileItem.getInstallTime()));
            String recentTime = format.format(new Date(cleanFileItem.getLastModified()));
            // The labels mean install time and use time, and each is followed by its formatted
            // date.
            resetAppHolder.firstInstallView.setText("安装时间：" + installTime);
            resetAppHolder.recentTimeView.setText("使用时间：" + recentTime);
            // Shows cacheSize plus dataSize. Every '-' is removed from the text, so a negative
            // sum appears without its sign.
            resetAppHolder.sizeView.setText(
                    FileSizeFormatter.format(cleanFileItem.getCacheSize() + cleanFileItem.getDataSize()).replace("-", ""));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_reset, parent, false);
        return new ResetAppHolder(view);
    }

    public class ResetAppHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView titleView;
        public TextView firstInstallView;
        public TextView recentTimeView;
        public TextView sizeView;

        /**
         * Views are looked up once when the holder is made, so the layout must contain all five
         * ids.
         */
        public ResetAppHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.more4_icon);
            titleView = itemView.findViewById(R.id.more4_title);
            // 安装时间
            firstInstallView = itemView.findViewById(R.id.more4_first_install);
            // 最近使用时间
            recentTimeView = itemView.findViewById(R.id.more4_recent_time);
            sizeView = itemView.findViewById(R.id.tv_size);
        }
    }
}
