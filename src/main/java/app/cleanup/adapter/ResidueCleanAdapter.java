/*
 * Shows ResidueCleanModel rows with a title, content text, an icon and a check image, using the
 * list passed to the constructor as is. The public showProgress flag picks, for every row, between
 * a progress bar and the check image. It starts true, and a change shows only after rows are
 * rebound. A row click goes through onItemClicked to the registered OnItemClickListener with the
 * clicked view and the row position. The listener handles any change to the check state.
 */
package app.cleanup.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mcaqwsx.ql.R;

import java.util.List;

import app.clean.model.ResidueCleanModel;

public final class ResidueCleanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

   public  OnItemClickListener itemClickListener;

    /**
     * The constructor stores the caller's list itself, so the caller's own changes to it appear
     * after a notify call.
     */
    public final List<ResidueCleanModel> items;

    public final List<ResidueCleanModel> getItems() {

        return items;
    }

    /**
     * Read on each bind: true shows the progress bar and hides the check image, false does the
     * reverse.
     */
    public boolean showProgress = true;

    public ResidueCleanAdapter(List<ResidueCleanModel> list) {

        this.items = list;

    }

    /**
     * 点击事件监听接口
     */
    public interface  OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public final void setOnItemClickListener(OnItemClickListener itemClickListener) {

        this.itemClickListener = itemClickListener;

    }

    public int getItemCount() {
        return this.items.size();

    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder,int position){

        if (holder instanceof ItemViewHolder) {

            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            ResidueCleanModel item = this.getItems().get(position);

            itemHolder.getTitle().setText(item.getTitle());

            itemHolder.getContent().setText(item.getContent());

            itemHolder.getIcon().setImageResource(item.getDrawableResource());

            // The check image follows isChecked even while hidden, so it is already correct when
            // showProgress turns false and the rows rebind.
            itemHolder.getCheckBox().setImageResource(item.isChecked() ? R.drawable.rubbish_select_all : R.drawable.rubbish_select_null);

            itemHolder.getProgress().setVisibility(showProgress ? View.VISIBLE : View.GONE);

            itemHolder.getCheckBox().setVisibility(showProgress ? View.GONE : View.VISIBLE);

            // The lambda captures this bind's position and passes it on click together with the
            // clicked view.
            itemHolder.getRootLayout().setOnClickListener((v) -> onItemClicked(this, position, v));
        }

    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType){

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_desidue_clean, parent, false);

        return new ItemViewHolder(view);

    }

    /**
     * Does nothing when no listener is set, so clicks before setOnItemClickListener are dropped.
     */
    public static final void onItemClicked(ResidueCleanAdapter adapter, int position, View v) {

        OnItemClickListener itemClickListener = adapter.itemClickListener;

        if (itemClickListener != null) {

            itemClickListener.onItemClick(v, position);

        }

    }

    /**
     * Static, so it holds no reference to the adapter; onBindViewHolder reads its views through
     * the getters.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView content;
        public final TextView title;
        public final ImageView icon;
        public final ImageView checkBox;
        public final ProgressBar progress;
        public final ConstraintLayout rootLayout;

        public final TextView getContent() {

            return this.content;
        }

        public final TextView getTitle() {

            return this.title;
        }

        public final ImageView getIcon() {

            return this.icon;
        }

        public final ImageView getCheckBox() {

            return this.checkBox;

        }

        public final ProgressBar getProgress() {

            return this.progress;
        }

        public final ConstraintLayout getRootLayout() {

            return this.rootLayout;
        }

        /**
         * The fields' types must match the view types in item_desidue_clean, or construction throws
         * ClassCastException.
         */
        public ItemViewHolder(View itemView) {

            super(itemView);

            this.content = itemView.findViewById(R.id.txt_content);

            this.title = itemView.findViewById(R.id.item_title);

            this.icon = itemView.findViewById(R.id.imageView);

            this.checkBox = itemView.findViewById(R.id.checkBox_img);

            this.progress = itemView.findViewById(R.id.progress);

            this.rootLayout = itemView.findViewById(R.id.root_layout);

        }
    }
}
