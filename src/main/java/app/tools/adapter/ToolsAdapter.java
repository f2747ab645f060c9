/*
 * Shows tool entries in a RecyclerView and opens ToolsBoxActivity for the tapped entry.
 * onCreateViewHolder inflates item_tools, and the holder caches its icon, title and parent views.
 * onBindViewHolder fills them from the ToolBoxItem at that position, picks a background by
 * position and attaches a click listener. A tap runs prepareLaunch and then starts the activity
 * with the item name as the KEY_VALUE extra, using the context given to the constructor.
 */
package app.tools.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.ToolsBoxActivity;

import java.util.List;

import app.clean.model.ToolBoxItem;

public final class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ToolsViewHolder> {

    /**
     * The constructor stores the caller's list itself, so changes to that list appear once the
     * adapter is notified.
     */
    public List<ToolBoxItem> items;
    public Context context;

    public ToolsAdapter(List<ToolBoxItem> itemList, Context context) {
        super();
        this.items = itemList;
        this.context = context;
    }

    @Override
    public ToolsAdapter.ToolsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the view layout params from the
        // RecyclerView and leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tools, parent, false);
        return new ToolsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ToolsAdapter.ToolsViewHolder holder, int position) {
        final ToolBoxItem item = getItem(position);
        // getItem yields null only for a null or empty list; binding then stops and leaves the
        // view as it was.
        if (item == null) {
            return;
        }

        holder.getTitle().setText(item.getItemName());
        holder.getIcon().setImageResource(item.getItemResource());
        // Positions 0 to 5 each get their own background. Higher positions set none, so a recycled
        // view keeps the background from its previous bind or from the layout.
        switch (position) {
            case  0:
                holder.getParent().setBackgroundResource(R.drawable.shape_item_tools_bg);
                break;
            case 1:
                holder.getParent().setBackgroundResource(R.drawable.shape_item_tools_bg1);
                break;
            case 2:
                holder.getParent().setBackgroundResource(R.drawable.shape_item_tools_bg2);
                break;
            case 3:
                holder.getParent().setBackgroundResource(R.drawable.shape_item_tools_bg3);
                break;
            case 4:
                holder.getParent().setBackgroundResource(R.drawable.shape_item_tools_bg4);
                break;
            case 5:
                holder.getParent().setBackgroundResource(R.drawable.shape_item_tools_bg5);
                break;
        }
        // The listener captures this bind's item, and rebinding a recycled view replaces it with
        // the new item's listener.
        holder.itemView.setOnClickListener((v) -> onItemClick(this, item, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final ToolBoxItem getItem(int position) {
        // On a non-empty list, an out-of-range position still throws from List.get.
        return items == null || items.isEmpty() ? null : items.get(position);
    }

    public static final void onItemClick(ToolsAdapter adapter, ToolBoxItem item, View view) {
        adapter.prepareLaunch();
        adapter.startToolsBox(item.getItemName());
    }

    public final void prepareLaunch() {

    }

    public final void startToolsBox(String itemName) {
        Intent intent = new Intent(context, ToolsBoxActivity.class);
        // Only the item name is sent, under KEY_VALUE, so the name alone identifies the chosen
        // tool to ToolsBoxActivity.
        intent.putExtra("KEY_VALUE", itemName);
        context.startActivity(intent);
    }

    public final class ToolsViewHolder extends RecyclerView.ViewHolder {

        public final AppCompatImageView icon;
        public final TextView title;
        /**
         * The view whose background onBindViewHolder sets per position.
         */
        public final ConstraintLayout parent;

        public ToolsViewHolder(View itemView) {
            super(itemView);

            // These rely on item_tools declaring these ids with these view types. A mismatch
            // throws ClassCastException when the holder is created.
            this.icon = itemView.findViewById(R.id.item_tools_img);
            this.title = itemView.findViewById(R.id.item_tools_text);
            this.parent = itemView.findViewById(R.id.item_parent);
        }

        public final AppCompatImageView getIcon() {
            return this.icon;
        }

        public final TextView getTitle() {
            return this.title;
        }

        public final ConstraintLayout getParent() {
            return this.parent;
        }

    }

}
