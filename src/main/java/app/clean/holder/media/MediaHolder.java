/*
 * Shows one image as a thumbnail tile with a size label and a selection checkbox, with no per-type
 * branching. bind stores the model that the constructor's listeners read later; toggling the
 * checkbox directly or via the tagline container updates the model's selection and posts event
 * 6003 with the adapter position. Tapping the tile always opens the preview with type "图片" and
 * then posts 5001.
 */
package app.clean.holder.media;

import android.graphics.drawable.ColorDrawable;
import android.text.format.Formatter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.ui.activity.ViewPreviewActivity;

import app.clean.model.WechatFileModel;

import app.clean.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片item
 */
public class MediaHolder extends RecyclerView.ViewHolder {

  public final ImageView thumbnail;
  public final TextView fileSize;
  public final CheckBox checkBox;
  public final TextView typeText;
  public final View gradient;
  public WechatFileModel data;

  public MediaHolder(View itemView) {
    super(itemView);
    thumbnail = itemView.findViewById(R.id.reassured_image);
    fileSize = itemView.findViewById(R.id.file_size);
    checkBox = itemView.findViewById(R.id.checkbox);
    typeText = itemView.findViewById(R.id.type_text);
    gradient = itemView.findViewById(R.id.gradient);
    View taglineContainer = itemView.findViewById(R.id.tagline_container);
    itemView.setOnClickListener(this::onItemClick);
    taglineContainer.setOnClickListener(this::onTagClick);
    checkBox.setOnCheckedChangeListener(this::onCheckedChanged);
  }

  public void bind(WechatFileModel data) {
    this.data = data;
    // Caption hidden and gradient shown on every bind, as every item here is treated as an image.
    typeText.setVisibility(View.GONE);
    gradient.setVisibility(View.VISIBLE);
    Glide.with(itemView.getContext())
        .load(data.getFilePath())
        .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder)))
        .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_load_error))
        .into(thumbnail);
    // formatShortFileSize gives a short, locale-aware size string that is upper-cased here, so a
    // unit such as "kB" is shown as "KB".
    String fileSize = Formatter
        .formatShortFileSize(itemView.getContext(), data.getFileSize())
        .toUpperCase();
    this.fileSize.setText(fileSize);
    checkBox.setChecked(data.isSelected());
  }

  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    data.setSelected(isChecked);
    EventBus.getDefault().post(new EventMessage<>(6003, new Pair<>(getAdapterPosition(), "")));
  }

  public final void onItemClick(View v) {
    ViewPreviewActivity.start(itemView.getContext(), data.getFilePath(), "图片");
    EventBus.getDefault().post(new EventMessage<>(5001, new Pair<>(getAdapterPosition(), "")));
  }

  public final void onTagClick(View v) {
    // Routes the tagline tap through the checkbox so its change listener runs.
    checkBox.performClick();
  }
}
