/*
 * Shows a volume screen list of three row kinds. Every item but the last becomes a suggestion row,
 * the last item a max-volume button row, and one extra ad row follows them. The view type comes
 * from the position alone, so items must hold VolumeSuggest objects followed by one
 * VolumeMaxButton, or the casts in onBindViewHolder throw ClassCastException. The ad holder is
 * reset when its view leaves the window.
 */
package app.cleanup.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mcaqwsx.ql.R;

import java.util.List;

import app.clean.holder.volume.MaxVolumeHolder;
import app.clean.holder.volume.VolumeAdHolder;
import app.clean.holder.volume.VolumeHolder;
import app.volume.model.VolumeMaxButton;
import app.volume.model.VolumeSuggest;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public final List<Object> items;

	public MultiTypeAdapter(List<Object> items) {
		this.items = items;
	}

	public void refreshFooter() {
		// Redraws position items.size() - 1, which is the max-volume button row.
		notifyItemChanged(items.size() - 1);
	}

	@Override
	public int getItemCount() {
		// One more row than there are items, for the ad row.
		return items.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// Example with 4 items: positions 0 to 2 give 0, 3 gives 1 and 4 gives 2. With an empty
		// list the only row, position 0, gives 2.
		if (position < items.size() - 1) {
			return 0;
		}
		if (position == items.size() - 1) {
			return 1;
		}
		if (position == items.size()) {
			return 2;
		}
		return -1;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof VolumeHolder) {
			((VolumeHolder) holder).bind(
					(VolumeSuggest) items.get(position), position != items.size() - 1);
		}
		if (holder instanceof MaxVolumeHolder) {
			((MaxVolumeHolder) holder).bind((VolumeMaxButton) items.get(position));
		}
		if (holder instanceof VolumeAdHolder) {
			((VolumeAdHolder) holder).setTagId(position);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
			case 0:
				return new VolumeHolder(LayoutInflater.from(parent.getContext())
						.inflate(R.layout.volume_suggest_item, parent, false));
			case 1:
				return new MaxVolumeHolder(LayoutInflater.from(parent.getContext())
						.inflate(R.layout.volume_max_item_view_layout, parent, false));
			case 2:
				return new VolumeAdHolder(LayoutInflater.from(parent.getContext())
						.inflate(R.layout.tool_chest_entry_item_ads, parent, false));
		}
		// Reached only for a type outside 0 to 2.
		throw new IllegalArgumentException("viewType: " + viewType);
	}

	@Override
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		super.onViewDetachedFromWindow(holder);
		if (holder instanceof VolumeAdHolder) {
			((VolumeAdHolder) holder).reset();
		}
	}
}
