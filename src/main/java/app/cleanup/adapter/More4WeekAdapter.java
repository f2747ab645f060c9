/*
 * Lists app items with icon, name, install and last-use dates, a combined size and a checkbox for
 * the checked state. Items come from setItems, and each bind formats dates and size afresh from
 * the item. The adapter registers no tap handling. A change to an item's checked state made
 * elsewhere appears only once the adapter is notified and the row is rebound.
 */
package app.cleanup.adapter;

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

import app.clean.model.CleanFileItem;
import app.cache.clean.FileSizeFormatter;

public class More4WeekAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be set before the RecyclerView asks for getItemCount, which reads its size with no null
     * check.
     */
    public List<CleanFileItem> items;

    public List<CleanFileItem> getItems() {
        return items;
    }

    public void setItems(List<CleanFileItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position means a holder is reused only for the same position.
        return position;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CleanFileItem item = items.get(position);
        if (holder instanceof More4WeekHolder) {
            ((More4WeekHolder) holder).icon.setImageDrawable(item.getIcon());
            ((More4WeekHolder) holder).title.setText(item.getName());
            // The pattern keeps only the day, so two times on the same date show identical text.
            // It uses the device's default locale and time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // The install time is read from the installTime field as epoch milliseconds. In the
            // device's default time zone, 86400000 formats as 1970-01-02 when that zone is UTC.
            String installTime = sdf.format(new Date(item.getInstallTime()));
            // The recent-use date comes from the item's lastModified value and uses the same
            // day-only pattern as the install date.
            String recentTime = sdf.format(new Date(item.getLastModified()));
            ((More4WeekHolder) holder).firstInstallText.setText("安装时间：" + installTime);
            ((More4WeekHolder) holder).recentTimeText.setText("最近使用：" + recentTime);
            // The shown size is cacheSize plus dataSize. Every '-' in the formatted text is
            // removed, so no sign is displayed.
            String size = FileSizeFormatter.format(item.getCacheSize() + item.getDataSize()).replace("-","");
            ((More4WeekHolder) holder).sizeText.setText(size);
            ((More4WeekHolder) holder).checkView.setImageResource(item.isChecked() ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same row layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_more4week, parent, false);
        return new More4WeekHolder(view);
    }

    public class More4WeekHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView firstInstallText;
        public TextView recentTimeText;
        public TextView sizeText;
        public ImageView checkView;

        public More4WeekHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.more4_icon);
            title = itemView.findViewById(R.id.more4_title);
            firstInstallText = itemView.findViewById(R.id.more4_first_install);
            recentTimeText = itemView.findViewById(R.id.more4_recent_time);
            sizeText = itemView.findViewById(R.id.tv_size);
            // The checkbox image is set on the view with id iv_arrow.
            checkView = itemView.findViewById(R.id.iv_arrow);
        }
    }
}
