package app.cleanup.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mcaqwsx.ql.R;

import java.util.List;

import app.clean.holder.EmptyHolder;
import app.clean.holder.PlaceholderHolder;
import app.clean.holder.SpaceHolder;
import app.clean.model.VirusUiModel;

/**
 * Shows VirusUiModel entries, with each model's getVirusType picking one of three layouts. Row ids
 * come from the models' hash codes.
 */
public class RiskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<VirusUiModel> items;
    public RiskAdapter(List<VirusUiModel> items) {
        setHasStableIds(true);
        this.items = items;
    }

    public void removeItem(int pos) {
        // A position at or past the end is ignored. The list changes, but no notify call is made
        // here.
        if (!items.isEmpty() && pos < items.size()) {
            items.remove(pos);
        }
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type drives onCreateViewHolder: 2 gives security_item_view, 0 gives
        // privacy_risk_item_view and 1 gives network_risk_item_view.
        return items.get(position).getVirusType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {}

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case 2:
                return new SpaceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.security_item_view, parent, false));
            case 0:
                return new PlaceholderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.privacy_risk_item_view, parent, false));
            case 1:
                return new EmptyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.network_risk_item_view, parent, false));
        }
        // Any other virus type makes row creation throw IllegalArgumentException.
        throw new IllegalArgumentException("view Type not support");
    }
}
