package app.security.entry;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mcaqwsx.ql.R;

import java.util.List;

import app.clean.holder.security.SecurityItemHolder;
import app.security.model.SecurityEntryItem;

public class EntryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<SecurityEntryItem> items;

    public void setItems(List<SecurityEntryItem> items) {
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
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SecurityItemHolder) {
            ((SecurityItemHolder) holder).bind(this.items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SecurityItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.security_entry_item_view_layout, parent, false));
    }
}
