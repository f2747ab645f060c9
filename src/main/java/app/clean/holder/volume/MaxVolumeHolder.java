/*
 * Shows one button row whose label comes from the bound VolumeMaxButton; a tap posts event 10012
 * with an empty string and the adapter position, unless the 500 ms ClickThrottle reports the click
 * as throttled.
 */
package app.clean.holder.volume;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.mcaqwsx.ql.R;

import app.device.vendor.ClickThrottle;

import app.volume.model.VolumeMaxButton;

import app.clean.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 最大音量
 */

public class MaxVolumeHolder extends RecyclerView.ViewHolder {

  public AppCompatButton maxVolume;
  public final ClickThrottle clickThrottle = new ClickThrottle(500L);

  public MaxVolumeHolder(View itemView) {
    super(itemView);
    maxVolume = itemView.findViewById(R.id.max_volume);
    maxVolume.setOnClickListener(this::onMaxClick);
  }

  public void bind(VolumeMaxButton data) {
    // The label is refreshed from getButtonStatus on each bind.
    maxVolume.setText(data.getButtonStatus());
  }

  public final void onMaxClick(View v) {
    if (!clickThrottle.isThrottled()) {
      EventBus.getDefault().post(new EventMessage<>(10012, new Pair<>("", getAdapterPosition())));
    }
  }
}
