/*
 * Lists the main screen's clean cards, loaded once from CleanCard.getCards at construction, as
 * either a card row or an ad slot depending on each card's kind. Card rows copy title, button text
 * and colors, icon, bubble visibility and description from the card. Taps on the row and on its
 * button run the card's primary and secondary actions against the fragment's activity. Ad rows
 * only receive their adapter position as a tag on their layout.
 */
package app.cleanup.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.ui.fragment.MainFragment;
import com.velrorix.gzhz.ctssubone.gzbz.views.linear.GradientTextView;

import java.util.ArrayList;
import java.util.List;

import app.clean.model.CleanCard;
import app.clean.util.channel.ChannelUtils;

public class MainMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<CleanCard> items = new ArrayList<>();
    public final Context context;
    public final MainFragment fragment;

    public MainMenuAdapter(MainFragment fragment, Context context) {
        this.context = context;
        this.fragment = fragment;
        items.addAll(CleanCard.getCards());
    }


    private void onItemClicked(CleanCard cardItem, View v) {
        // requireActivity throws IllegalStateException if the fragment is not attached, so a tap
        // that arrives after detach fails here. The button handler below relies on the same call.
        cardItem.getPrimaryAction().invoke(fragment.requireActivity());
    }

    private void onButtonClicked(CleanCard cardItem, View v) {
        cardItem.getSecondaryAction().invoke(fragment.requireActivity());
    }

    /**
     * The tag holds the row's adapter position on the ad container; nothing in this adapter reads
     * it back.
     */
    public final void setTagPosition(int position, RelativeLayout adsLayout) {
        adsLayout.setTag(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a card's id changes whenever cards are inserted or removed
        // before it.
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        // The card's kind is returned directly as the view type.
        return items.get(position).getKind();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemHolder) {
            CleanCard cardItem = items.get(position);
            ItemHolder itemHolder = (ItemHolder) holder;
            itemHolder.title.setText(cardItem.getTitle());
            itemHolder.button.setText(cardItem.getButtonText());
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // both color strings of every card must be in a form it accepts, such as "#RRGGBB".
            itemHolder.button.setTextColor(Color.parseColor(cardItem.getButtonTextColor()));
            itemHolder.button.setStrokeColor(Color.parseColor(cardItem.getButtonBgColor()));
            itemHolder.button.setStrokeWidth(0);
            itemHolder.icon.setImageResource(cardItem.getIconRes());
            itemHolder.bubble.setVisibility(cardItem.getVisibility());
            itemHolder.text.setText(cardItem.getDescription());
            // Only the row at position 1 gets main_menu_bg_1. Every other card row, including
            // position 0, gets main_menu_bg_2.
            if (position == 1) {
                holder.itemView.setBackground(context.getDrawable(R.drawable.main_menu_bg_1));
            } else {
                holder.itemView.setBackground(context.getDrawable(R.drawable.main_menu_bg_2));
            }
            // Listeners are reassigned on each bind, so a recycled holder acts on the card it
            // currently shows rather than on an earlier one.
            holder.itemView.setOnClickListener(v -> {
                onItemClicked(cardItem, v);
            });
            itemHolder.button.setOnClickListener(v -> {
                onButtonClicked(cardItem, v);
            });
        } else if (holder instanceof AdsHolder) {
            // The empty branch does not clear the tag, so a recycled ad holder keeps any position
            // it was tagged with earlier.
            RelativeLayout adsLayout = ((AdsHolder) holder).adsLayout;
            // On the huawei channel the ad slot stays untagged until the cut-off time
            if ("huawei".equals(ChannelUtils.getChannel(context, "CHANNEL")) && System.currentTimeMillis() < 1635602400000L) {
            } else {
                setTagPosition(position, adsLayout);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kind 1 inflates the ad layout. Any other kind, including values the binder does not
        // expect, inflates a card row.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_ads, parent, false);
            return new AdsHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item, parent, false);
            return new ItemHolder(view);
        }
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView text;
        public GradientTextView button;
        public TextView bubble;

        public ItemHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_icon);
            title = itemView.findViewById(R.id.item_title);
            text = itemView.findViewById(R.id.item_text);
            button = itemView.findViewById(R.id.item_button);
            bubble = itemView.findViewById(R.id.item_bubble);
        }
    }

    public static class AdsHolder extends RecyclerView.ViewHolder {
        public RelativeLayout adsLayout;

        public AdsHolder(View itemView) {
            super(itemView);
            adsLayout = itemView.findViewById(R.id.ll_ads);
        }
    }
}
