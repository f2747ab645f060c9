/*
 * Shows one suggested volume setting as a row with an icon, a title, a percentage text, a use
 * button and an optional divider. bind fills the views and replaces the use button's listener with
 * one that captures the bound VolumeSuggest. A tap then posts event 10011 with that suggestion's
 * volume type and suggested volume, unless the 500 ms ClickThrottle reports the tap as throttled.
 */
package app.clean.holder.volume;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.mcaqwsx.ql.R;

import java.text.MessageFormat;

import app.device.vendor.ClickThrottle;

import app.volume.model.VolumeSuggest;

import app.clean.event.EventMessage;

import lib.app.widget.util.UiUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 音量Item
 */

public class VolumeHolder extends RecyclerView.ViewHolder {

  public final ClickThrottle clickThrottle = new ClickThrottle(500L);
  public final AppCompatImageView icon;
  public final AppCompatTextView title;
  public final AppCompatTextView volume;
  public final AppCompatButton useButton;
  public final View divider;

  public VolumeHolder(View itemView) {
    super(itemView);
    icon = itemView.findViewById(R.id.suggest_icon);
    title = itemView.findViewById(R.id.volume_title);
    volume = itemView.findViewById(R.id.suggest_volume);
    useButton = itemView.findViewById(R.id.suggest_use);
    divider = itemView.findViewById(R.id.line_divider);
  }

  /**
   * Receives the suggestion captured at bind time rather than reading a field, since the holder
   * stores no model.
   */
  private void onUseClick(VolumeSuggest volumeSuggest, View v) {
    if (!clickThrottle.isThrottled()) {
      EventBus.getDefault().post(new EventMessage<>(10011,
          new Pair<>(volumeSuggest.getVolumeType(), volumeSuggest.getSuggestVolume())));
    }
  }

  public void bind(VolumeSuggest volumeSuggest, boolean needDivider) {
    icon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), volumeSuggest.getIconRes()));
    title.setText(volumeSuggest.getSuggestTitle());
    // For a suggested volume of 80 this shows "建议音量: 80%".
    volume.setText(MessageFormat.format("建议音量: {0}%", volumeSuggest.getSuggestVolume()));
    // Set on every bind so a recycled row never posts the previous suggestion's values; the new
    // lambda replaces any earlier listener.
    useButton.setOnClickListener(v -> onUseClick(volumeSuggest, v));
    // The divider is shown or hidden explicitly each time, so a recycled row does not keep the
    // previous visibility.
    if (needDivider) {
      UiUtils.setVisibility(divider, View.VISIBLE);
    } else {
      UiUtils.setVisibility(divider, View.GONE);
    }
  }
}
