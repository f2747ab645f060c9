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

    public void setItems(List<SecurityEntryItem> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List<SecurityEntryItem> list = this.items;
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof SecurityItemHolder) {
            ((SecurityItemHolder) holder).bind(this.items.get(i));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SecurityItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.security_entry_item_view_layout, viewGroup, false));
    }
}
