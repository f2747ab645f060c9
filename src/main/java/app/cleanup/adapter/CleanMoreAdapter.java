package app.cleanup.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mcaqwsx.ql.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import app.security.model.SecurityEntryItem;

/**
 * Shows SecurityEntryItem rows with a title, content, image, action text, a recommended tag and a
 * divider, and forwards taps on the action view to a ClickListener by position. setItems copies
 * the given entries into the adapter's own list and onBindViewHolder fills one CleanMoreHolder per
 * row. The static onItemClick reads the listener at tap time, so the listener may be set after
 * binding.
 */
public final class CleanMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty rather than null, so getItemCount works before setItems is called.
     */
    public List<SecurityEntryItem> items = new ArrayList<>();
    public ClickListener listener;

    public final List<SecurityEntryItem> getItems() {
        return this.items;
    }

    public final @NotNull SecurityEntryItem getItem(int position) {
            // Throws IndexOutOfBoundsException for a position outside the list.
            return this.items.get(position);
     }

    public final void setListener(@NotNull ClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setItems(@NotNull List<SecurityEntryItem> items) {
        // The entries are copied into this list, so later changes to the caller's list do not
        // reach the adapter until setItems runs again.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so holders are not shared between rows.
        return position;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        CleanMoreHolder cleanMoreHolder = (CleanMoreHolder) holder;
        SecurityEntryItem item = this.items.get(position);
         cleanMoreHolder.getTitle().setText(item.getTitle());
         cleanMoreHolder.getContent().setText(item.getContent());
         cleanMoreHolder.getImage().setImageDrawable(ContextCompat.getDrawable(cleanMoreHolder.itemView.getContext(), item.getImageRes()));
         cleanMoreHolder.getAction().setText(item.getActionText());
         // The divider is hidden only on the last row; with 4 items, position 3 gets GONE.
         cleanMoreHolder.getLine().setVisibility(position == this.getItemCount() - 1 ? View.GONE : View.VISIBLE);
         cleanMoreHolder.getTag().setVisibility(item.isRecommended() ? View.VISIBLE: View.GONE);
        // Replaces the text set from getActionText, so the action reads 去完成 when the item is
        // enabled and 点击查看 otherwise.
        cleanMoreHolder.getAction().setText(item.isEnabled() ? "去完成" : "点击查看");

        // The lambda captures the position at bind time, so the listener receives the index from
        // the row's most recent bind.
        cleanMoreHolder.getAction().setOnClickListener(view -> onItemClick(this,position,view));
    }

    public static final void onItemClick(CleanMoreAdapter adapter, int position, View view) {
        ClickListener listener = adapter.listener;
        // A tap with no listener set does nothing.
        if (listener != null) {
            listener.onClick(position);
        }

    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_clean_more, parent, false);
        return new CleanMoreHolder(view);
    }

    public interface ClickListener {
        /**
         * Receives the adapter position of the tapped row.
         */
        void onClick(int position);
    }

    /**
     * Views are looked up once per holder. item_clean_more must hold all six ids with these view
     * types, or the lookups fail with ClassCastException.
     */
    public static final class CleanMoreHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView contentView;
        public ImageFilterView imageView;
        public AppCompatTextView actionView;
        public View lineView;
        public TextView tagView;

        public final View getLine() {
            return this.lineView;
        }

        public final AppCompatTextView getAction() {
            return this.actionView;
        }

        public final TextView getContent() {
            return this.contentView;
        }

        public final ImageFilterView getImage() {
            return this.imageView;
        }

        public final TextView getTitle() {
            return this.titleView;
        }

        public final TextView getTag() {
            return this.tagView;
        }

        public CleanMoreHolder(@NotNull View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.security_title);
            this.contentView = itemView.findViewById(R.id.security_content);
            this.imageView = itemView.findViewById(R.id.security_image);
            this.actionView = itemView.findViewById(R.id.security_action);
            this.lineView = itemView.findViewById(R.id.line);
            this.tagView = itemView.findViewById(R.id.tag_view);
        }
    }
}
