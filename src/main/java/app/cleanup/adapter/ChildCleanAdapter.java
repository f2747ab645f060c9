/*
 * Shows a list of ToolItem rows, each with an icon, a name, a formatted size and a check icon. The
 * adapter never changes an item itself. In ExpandableCleanAdapter the listener applies the new
 * flag to the item and then calls setItems, whose notifyDataSetChanged redraws every row with the
 * updated check icon.
 */
package app.cleanup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mcaqwsx.ql.R;

import java.util.ArrayList;

import app.clean.model.ToolItem;
import app.cache.clean.FileSizeFormatter;

/**
 * Rows for ToolItem, with the check mark taken from isChecked. A click only reports the wanted
 * state.
 */
public class ChildCleanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Set only through setItems, and getItemCount reads its size, so setItems must run before the
	 * list is laid out.
	 */
	public ArrayList<ToolItem> items;
   
	public ArrayList<ToolItem> getItems() {
		return items;
	}


	public ChildCleanAdapter(Context ctx){

	}

	
	public interface  OnChildCheckListener{
		void onChildChecked(int position,boolean isChecked);
	}
	
	public OnChildCheckListener listener;
	
	public void  setOnChildCheckListener(OnChildCheckListener listener){
		
		this.listener = listener;
	}
	public void setItems(ArrayList<ToolItem> items) {
		this.items = items;
		
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {

		return items.size();
	}
	
	@Override
	public int getItemViewType(int position) {
		// Returning the position makes each row its own view type, so a holder is recycled only
		// for the same position.
		return position;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

		if (holder instanceof ChildViewHolder) {
			final ToolItem item = items.get(position);

			final ChildViewHolder child = (ChildViewHolder) holder;

			child.icon.setImageDrawable(item.getIcon());
			child.title.setText(item.getName());

			String size = FileSizeFormatter.format(item.getSize()).replace("-"," ");

			child.sizeText.setText(size);
			child.statusIcon.setImageResource(item.isChecked() ? R.drawable.rubbish_select_all : R.drawable.rubbish_select_null);

			holder.itemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
				
					// The inverse of the current flag is only computed here; the item keeps its
					// old flag until the listener acts on it.
					boolean isCheck = !item.isChecked();

	                //判断listner是否存在
					if (listener != null) {
						// position is the value captured when this row was last bound.
						listener.onChildChecked(position, isCheck);
					}
				}
			});
		}
	}


	
	public class ChildViewHolder extends RecyclerView.ViewHolder {

		public TextView title;

		public TextView sizeText;

		public ImageView icon;

		public ImageView statusIcon;

		
		public ChildViewHolder(View itemView) {

			super(itemView);

			icon = itemView.findViewById(R.id.item_icon);

			title = itemView.findViewById(R.id.item_text);

			sizeText = itemView.findViewById(R.id.item_mb);

			statusIcon = itemView.findViewById(R.id.item_status);

		}
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		// Every view type inflates the same row layout; attachToRoot is false so RecyclerView
		// attaches the view itself.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_clean_item, parent, false);

		return new ChildViewHolder(view);

	}
}
