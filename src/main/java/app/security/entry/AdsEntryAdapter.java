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

    public void setItems(List<SecurityEntry> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List<SecurityEntry> list = this.items;
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public int getItemViewType(int i) {
        return this.items.get(i).getType() == SecurityEntry.SecurityEntryType.ADS ? 1001 : i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof SecurityGroupHolder) {
            ((SecurityGroupHolder) holder).bind(this.items.get(i));
        }
        if (holder instanceof AdsViewHolder) {
            ((AdsViewHolder) holder).bind(i);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return i == 1001 ? new AdsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.security_entry_item_ads, viewGroup, false)) : new SecurityGroupHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.security_entry_view_layout, viewGroup, false));
    }
}
