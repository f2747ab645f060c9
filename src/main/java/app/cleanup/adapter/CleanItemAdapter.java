package app.cleanup.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mcaqwsx.ql.R;

import java.util.List;

import app.clean.holder.file.FileItemHolder;
import app.clean.holder.file.MediaItemHolder;
import app.clean.holder.media.MediaHolder;
import app.clean.model.WechatFileModel;

/**
 * Lists WechatFileModel entries in one of three holder layouts, picked by the category string
 * given at construction. getItemViewType maps that string to a code, onCreateViewHolder turns the
 * code into a holder, and onBindViewHolder hands each model to whichever holder type it received.
 */
public class CleanItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<WechatFileModel> items;
    public final String type;

    public CleanItemAdapter(List<WechatFileModel> items, String type) {
        this.items = items;
        this.type = type;
        // Stable ids come from each model's hashCode in getItemId, so models with equal hash codes
        // share an id.
        setHasStableIds(true);
    }

    public void setItems(List<WechatFileModel> models) {
        this.items = models;
        // Replaces the whole list and redraws every row.
        notifyDataSetChanged();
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
        // The result depends only on type, so every row shares one view type. For example, type 语音
        // gives 2 and every row becomes a FileItemHolder, while a type outside the listed strings
        // gives 0, which onCreateViewHolder rejects.
        switch (type) {
            case "下载":
            case "语音":
                return 2;
            case "视频":
            case "表情":
            case "图片":
                return 1;
            case "PIC":
                return 3;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MediaItemHolder) {
            MediaItemHolder viewHolder = (MediaItemHolder) holder;
            viewHolder.bind(items.get(position));
        }
        if (holder instanceof FileItemHolder) {
            FileItemHolder itemHolder = (FileItemHolder) holder;
            // The second argument is false only for the last row; with 5 items, position 4 passes
            // false.
            itemHolder.bind(items.get(position), position != getItemCount() - 1);
        }
        if (holder instanceof MediaHolder) {
            MediaHolder mediaHolder = (MediaHolder) holder;
            mediaHolder.bind(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case 1:
                //图片、表情、视频需要显示的ITEM
                viewHolder = new MediaItemHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.clean_square_item_holder, parent, false), type);
                break;
            case 2:
                //语音，下载需要显示的Item
                viewHolder = new FileItemHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.clean_rectangle_item_holder, parent, false), type);
                break;
            case 3:
                viewHolder = new MediaHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.clean_square_item_holder, parent, false));
                break;
        }
        // Reached for view type 0, so the adapter cannot show rows for an unlisted type.
        if (viewHolder == null) {
            throw new IllegalArgumentException("cleanType not support: " + viewType);
        }
        return viewHolder;
    }

}
