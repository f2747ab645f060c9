/*
 * Shows a list of game items, each row with its icon, name and a state icon that depends on the
 * checked flag. The list comes from setItems and must be non-null before layout, since
 * getItemCount reads its size directly. onCreateViewHolder only creates GameInfoHolder, so the
 * type check when binding matches every row.
 */
package app.cleanup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mcaqwsx.ql.R;

import java.util.List;

import app.clean.model.CleanFileItem;

public class GameInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<CleanFileItem> items;

    public List<CleanFileItem> getItems() {
        return items;
    }

    public void setItems(List<CleanFileItem> items) {
        this.items = items;
    }



    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CleanFileItem item = items.get(position);
        // A checked item shows ic_minus and an unchecked one ic_select_game. The image is set on
        // every bind, so a rebind after a change in the checked flag updates the row.
        if (holder instanceof GameInfoHolder) {
            ((GameInfoHolder) holder).icon.setImageDrawable(item.getIcon());
            ((GameInfoHolder) holder).title.setText(item.getName());
            ((GameInfoHolder) holder).stateIcon.setImageResource(item.isChecked()? R.drawable.ic_minus : R.drawable.ic_select_game);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_game_info, parent, false);
        return new GameInfoHolder(view);
    }


    public static class GameInfoHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public ImageView stateIcon;

        public GameInfoHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_app_icon);
            title = itemView.findViewById(R.id.tv_app_title);
            stateIcon = itemView.findViewById(R.id.fl_select_state);
        }
    }

}
