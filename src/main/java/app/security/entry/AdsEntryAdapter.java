package app.security.entry;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mcaqwsx.ql.R;

import java.util.List;

import app.clean.holder.security.SecurityGroupHolder;
import app.security.model.SecurityEntry;

public class AdsEntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<SecurityEntry> items;

    public void setItems(List<SecurityEntry> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (this.items == null || this.items.isEmpty()) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.items.get(position).getType() == SecurityEntry.SecurityEntryType.ADS ? 1001 : position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SecurityGroupHolder) {
            ((SecurityGroupHolder) holder).bind(this.items.get(position));
        }
        if (holder instanceof AdsViewHolder) {
            ((AdsViewHolder) holder).bind(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == 1001 ? new AdsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.security_entry_item_ads, parent, false)) : new SecurityGroupHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.security_entry_view_layout, parent, false));
    }
}
