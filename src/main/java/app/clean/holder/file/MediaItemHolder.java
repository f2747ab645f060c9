/*
 * Shows one file as a thumbnail tile with a size label, a selection checkbox and, depending on the
 * clean type string, either a gradient overlay or a type caption. bind must run first: it stores
 * the model that the click and check listeners registered in the constructor read later. Toggling
 * the checkbox, directly or through the tagline container, writes the selection to the model and
 * posts event 6003; tapping the tile may open a preview and then posts 5001, both with the adapter
 * position. Unsupported type strings throw IllegalArgumentException in bind and in onItemClick.
 */
package app.clean.holder.file;

import android.graphics.drawable.ColorDrawable;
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

import app.cache.clean.FileSizeFormatter;

import app.clean.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 缩略图样式文件item
 */
public class MediaItemHolder extends RecyclerView.ViewHolder {

  public final ImageView thumbnail;
  public final TextView fileSize;
  public final CheckBox checkBox;
  public final TextView typeText;
  public final View gradient;
  public WechatFileModel data;
  public String type;

  public MediaItemHolder(View itemView, String cleanType) {
    super(itemView);
    this.type = cleanType;
    thumbnail = itemView.findViewById(R.id.reassured_image);
    fileSize = itemView.findViewById(R.id.file_size);
    checkBox = itemView.findViewById(R.id.checkbox);
    typeText = itemView.findViewById(R.id.type_text);
    gradient = itemView.findViewById(R.id.gradient);
    // The tagline container is only needed for its click listener, so it is kept in a local rather
    // than a field.
    View taglineContainer = itemView.findViewById(R.id.tagline_container);
    itemView.setOnClickListener(this::onItemClick);
    taglineContainer.setOnClickListener(this::onTagClick);
    checkBox.setOnCheckedChangeListener(this::onCheckedChanged);
  }

  public void bind(WechatFileModel data) {
    this.data = data;
    // Each branch sets typeText and gradient visibility explicitly, so the tile never keeps an
    // overlay or caption state left from an earlier bind.
    switch (type) {
      // Media types show the file itself under a gradient, with no caption.
      case "表情":
      case "图片":
      case "视频":
        typeText.setVisibility(View.GONE);
        gradient.setVisibility(View.VISIBLE);
        Glide.with(itemView.getContext())
            .load(data.getFilePath())
            .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder)))
            .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_load_error))
            .into(thumbnail);
        break;
      // "下载" shows the icon resource with the doc_file_type caption and no gradient; "语音" below
      // does the same with amr_file_type.
      case "下载":
        gradient.setVisibility(View.GONE);
        typeText.setText(R.string.doc_file_type);
        typeText.setVisibility(View.VISIBLE);
        Glide.with(itemView.getContext())
            .load(data.getIconRes())
            .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder)))
            .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_load_error))
            .into(thumbnail);
        break;
      case "语音":
        gradient.setVisibility(View.GONE);
        typeText.setText(R.string.amr_file_type);
        typeText.setVisibility(View.VISIBLE);
        Glide.with(itemView.getContext())
            .load(data.getIconRes())
            .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder)))
            .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_load_error))
            .into(thumbnail);
        break;
      default:
        throw new IllegalArgumentException("cleanType not support: " + type);
    }
    // Hyphens in the formatted size become spaces, as in the list-row holder.
    String fileSize = FileSizeFormatter.format(data.getFileSize()).replace("-", " ");
    this.fileSize.setText(fileSize);
    // If the recycled checkbox state differs from the model, this triggers onCheckedChanged and
    // therefore also posts event 6003.
    checkBox.setChecked(data.isSelected());
  }

  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    data.setSelected(isChecked);
    EventBus.getDefault().post(new EventMessage<>(6003, new Pair<>(getAdapterPosition(), "")));
  }

  public final void onItemClick(View v) {
    // Unlike FileItemHolder, "表情" tiles open the preview here along with "图片" and "视频"; "下载" and
    // "语音" only post the click event.
    switch (type) {
      case "表情":
      case "图片":
      case "视频":
        ViewPreviewActivity.start(itemView.getContext(), data.getFilePath(), type);
        break;
      case "下载":
      case "语音":
        break;
      default:
        throw new IllegalArgumentException("cleanType not support: " + type);
    }
    EventBus.getDefault().post(new EventMessage<>(5001, new Pair<>(getAdapterPosition(), "")));
  }

  public final void onTagClick(View v) {
    // performClick toggles the checkbox, which runs onCheckedChanged, so tapping the tagline
    // behaves like tapping the box itself.
    checkBox.performClick();
  }
}
