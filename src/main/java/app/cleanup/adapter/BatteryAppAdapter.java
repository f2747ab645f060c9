package app.cleanup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mcaqwsx.ql.R;

import java.util.List;

import app.clean.model.CleanFileItem;

/**
 * Shows a list of CleanFileItem rows, each with the item's icon, its name and a checkbox image
 * chosen from its checked flag. The list is set from outside through setItems, and each row is
 * bound into a BatteryAppHolder inflated from adapter_battery_app.
 */
public class BatteryAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Stays null until setItems is called, and getItemCount reads its size, so the list must be
     * set before the adapter is attached.
     */
    public List<CleanFileItem> items;

    public List<CleanFileItem> getItems() {
        return items;
    }

    public void setItems(List<CleanFileItem> items) {
        // Only the reference is swapped. No notify call is made here, so the caller decides when
        // the view refreshes.
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same position.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CleanFileItem cleanFileItem = items.get(position);
        if (holder instanceof BatteryAppHolder) {
            BatteryAppHolder batteryAppHolder = (BatteryAppHolder) holder;
            batteryAppHolder.iconView.setImageDrawable(cleanFileItem.getIcon());
            batteryAppHolder.titleView.setText(cleanFileItem.getName());
            // Uses ic_checkbox_selected for checked items and ic_checkbox otherwise. The image
            // only shows the state; no click handling is set here.
            batteryAppHolder.checkView.setImageResource(
                    cleanFileItem.isChecked() ? R.drawable.ic_checkbox_selected : R.drawable.ic_checkbox);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_battery_app, parent, false);
        return new BatteryAppHolder(view);
    }

    public class BatteryAppHolder extends RecyclerView.ViewHolder {

        public ImageView iconView;
        public TextView titleView;
        public ImageView checkView;

        public BatteryAppHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.more4_icon);
            titleView = itemView.findViewById(R.id.more4_title);
            checkView = itemView.findViewById(R.id.iv_arrow);
        }
    }
}
