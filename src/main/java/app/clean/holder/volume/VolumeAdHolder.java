/*
 * Ad row for the volume list that raises the inherited ad container to the
 * volume_ad_item_view_min_height dimension and lets callers tag it with an int id.
 */
package app.clean.holder.volume;

import android.view.View;

import com.mcaqwsx.ql.R;

import app.clean.holder.ads.AdHolder;

import lib.app.widget.util.UiUtils;

/**
 * 广告item
 */

public class VolumeAdHolder extends AdHolder {

  public VolumeAdHolder(View itemView) {
    super(itemView);
    adView.setMinimumHeight(UiUtils.getDimensionPixelSize(itemView.getContext(), R.dimen.volume_ad_item_view_min_height));
  }

  public void setTagId(int tagId) {
    adView.setTag(tagId);
  }

  public void reset() {
  }
}
