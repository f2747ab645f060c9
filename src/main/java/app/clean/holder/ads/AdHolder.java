/*
 * Looks up the RelativeLayout with id ll_ads in the row and exposes it as the public adView field
 * for callers to fill.
 */
package app.clean.holder.ads;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.mcaqwsx.ql.R;

/**
 * 广告item
 */

public class AdHolder extends RecyclerView.ViewHolder {

  public RelativeLayout adView;

  public AdHolder(View itemView) {
    super(itemView);
    adView = itemView.findViewById(R.id.ll_ads);
  }
}
