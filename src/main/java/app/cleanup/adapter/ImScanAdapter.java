package app.cleanup.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.adapter.holder.wechat.ImScanningItemViewHolder;

import java.util.List;

import app.base.BaseActivity;
import app.clean.model.DeepCleanItem;

/**
 * Shows DeepCleanItem models in ImScanningItemViewHolder rows. Each holder gets the owning
 * activity when it is created and its model at bind time, and row ids are taken from the models'
 * hash codes.
 */
public class ImScanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<DeepCleanItem> models;
    public final BaseActivity activity;

    public ImScanAdapter(BaseActivity activity, List<DeepCleanItem> models) {
        // Stable ids from hashCode let RecyclerView keep rows matched to models when it redraws.
        setHasStableIds(true);
        this.activity = activity;
        this.models = models;
    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    @Override
    public long getItemId(int position) {
        return models.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds this holder type.
        ImScanningItemViewHolder itemViewHolder = (ImScanningItemViewHolder) holder;
        // Passes false only at position 4, whatever the list length; every other row passes true.
        itemViewHolder.bind(models.get(position), position != 4);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImScanningItemViewHolder(activity, LayoutInflater.from(parent.getContext()).inflate(R.layout.im_scan_item_holder, parent, false));
    }
}
