/*
 * Shows two fixed sections, each a titled nested list: position 0 for blocked apps and position 1
 * for allowed apps. Each section binds a fresh NotificationSettingInnerAdapter over its list, with
 * a vertical layout manager and one divider decoration. A section whose list is null or empty is
 * left unbound and shows only what its inflated layout defines.
 */
package app.cleanup.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.views.recycleview.FixRecyclerView;

import java.util.List;

import app.clean.model.CleanFileItem;
import app.cleaner.core.common.main.widget.recycler.decoration.DividerItemDecoration;

public class NotificationSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<CleanFileItem> allowedItems;
    public List<CleanFileItem> blockedItems;
    public Context context;

    /**
     * pair.first becomes the allowed list and pair.second the blocked list, while position 0 shows
     * the blocked one. A caller passing the pair in the other order sees the two sections'
     * contents swapped.
     */
    public NotificationSettingAdapter(Context context, Pair<List<CleanFileItem>, List<CleanFileItem>> pair) {
        this.context = context;
        this.allowedItems = pair.first;
        this.blockedItems = pair.second;
    }

    @Override
    public int getItemCount() {
        // Always two rows, even when both lists are empty.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This branch checks the holder type but the position 1 branch casts directly. Both rely
        // on onCreateViewHolder producing only NotificationSettingHolder.
        if (position == 0 && holder instanceof NotificationSettingHolder && blockedItems != null && blockedItems.size() > 0) {
            ((NotificationSettingHolder) holder).title.setText("应用-拦截通知");
            LinearLayoutManager llm = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            ((NotificationSettingHolder) holder).recyclerView.setLayoutManager(llm);
            // The count check stops a rebound holder from stacking one more divider each time it
            // is bound.
            if (((NotificationSettingHolder) holder).recyclerView.getItemDecorationCount() == 0)
                ((NotificationSettingHolder) holder).recyclerView.addItemDecoration(new DividerItemDecoration(this.context, RecyclerView.VERTICAL, new int[]{1, 1}));
            // A new inner adapter is created on every bind and replaces the one the nested list
            // had before.
            NotificationSettingInnerAdapter adapter = new NotificationSettingInnerAdapter(context);
            adapter.setItems(blockedItems);
            ((NotificationSettingHolder) holder).recyclerView.setAdapter(adapter);
            ((NotificationSettingHolder) holder).recyclerView.setFocusableInTouchMode(false);
        }
        // Same steps as the blocked section, driven by the allowed list.
        if (position == 1 && allowedItems != null && allowedItems.size() > 0) {
            ((NotificationSettingHolder) holder).title.setText("应用-允许通知");
            LinearLayoutManager llm = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
            ((NotificationSettingHolder) holder).recyclerView.setLayoutManager(llm);
            if (((NotificationSettingHolder) holder).recyclerView.getItemDecorationCount() == 0)
                ((NotificationSettingHolder) holder).recyclerView.addItemDecoration(new DividerItemDecoration(this.context, RecyclerView.VERTICAL, new int[]{1, 1}));
            NotificationSettingInnerAdapter adapter = new NotificationSettingInnerAdapter(context);
            adapter.setItems(allowedItems);
            ((NotificationSettingHolder) holder).recyclerView.setAdapter(adapter);
            ((NotificationSettingHolder) holder).recyclerView.setFocusableInTouchMode(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_notification_setting, parent, false);
        return new NotificationSettingHolder(view);
    }

    public class NotificationSettingHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public FixRecyclerView recyclerView;

        public NotificationSettingHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.notification_inner_title);
            recyclerView = itemView.findViewById(R.id.frv_notification_inner);
        }
    }
}
