/*
 * Shows SimpleItem rows with a title and subtitle, switching each row between a loading and a
 * finished look by its status. Status 0 hides the subtitle and finish icon and spins the progress
 * image. Status 1 shows the subtitle and finish icon, hides the progress image and clears its
 * animation. setItems replaces the whole list and redraws every row.
 */
package app.cleanup.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mcaqwsx.ql.R;

import java.util.ArrayList;

import app.clean.model.SimpleItem;

public class LoadingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Must be set through setItems before the list is laid out, as getItemCount reads its size.
	 */
	public ArrayList<SimpleItem> items;

	public LoadingAdapter(Context ctx){

	}

	public void setItems(ArrayList<SimpleItem> items) {
		
		this.items = items;
		
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {

		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Each position is its own view type, so a holder keeps its last visibility settings only
		// for that same row.
		return position;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

		if (holder instanceof LoadingViewHolder) {

			final SimpleItem item = items.get(position);

			final LoadingViewHolder row = (LoadingViewHolder) holder;

			row.title.setText(item.getTitle());
			row.sizeText.setText(item.getSubtitle());

			// Statuses other than 0 and 1 change no visibility, leaving whatever an earlier bind
			// set.
			if (item.getStatus() == 0) {

				row.sizeText.setVisibility(View.GONE);

				row.progress.setVisibility(View.VISIBLE);

				row.finishIcon.setVisibility(View.GONE);

				// Turns three full circles (0 to 1080 degrees) around the view's center in each
				// 1000 ms cycle, about 1080 degrees per second at constant speed, restarting
				// without end.
				Animation rotateAnimation = new RotateAnimation(0.0f, + 360.0f * 3,
						Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

				rotateAnimation.setDuration(1000L);

				rotateAnimation.setRepeatCount(Animation.INFINITE);

				rotateAnimation.setRepeatMode(Animation.RESTART);

				rotateAnimation.setInterpolator(new LinearInterpolator());

				row.progress.setAnimation(rotateAnimation);

			}else if (item.getStatus() == 1) {

				row.sizeText.setVisibility(View.VISIBLE);

				row.progress.setVisibility(View.GONE);

				row.finishIcon.setVisibility(View.VISIBLE);

				// Stops the rotation a status 0 bind started on this holder.
				row.progress.clearAnimation();

			}
		}
	}
	
	public class LoadingViewHolder extends RecyclerView.ViewHolder {

		public TextView title;
		
		public TextView sizeText;
		
		public ImageView progress;
		
		public ImageView finishIcon;

		public LoadingViewHolder(View itemView) {

			super(itemView);
	
			title = itemView.findViewById(R.id.item_text);

			sizeText = itemView.findViewById(R.id.item_mb);

			progress = itemView.findViewById(R.id.item_pro);

			finishIcon = itemView.findViewById(R.id.item_finish);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_tiktok, parent, false);

		return new LoadingViewHolder(view);

	}

}
