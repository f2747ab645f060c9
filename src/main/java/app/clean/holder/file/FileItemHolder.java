/*
 * Shows one file as a list row with thumbnail, name, extension, modification time, size, selection
 * checkbox and optional divider, choosing the thumbnail source from the clean type string given at
 * construction. bind stores the model and fills the views; the checkbox and row listeners set in
 * the constructor read that stored model, so bind must run before any click. Checking or
 * unchecking writes the selection back to the model and posts event 6003 on the default EventBus,
 * and a row click posts 5001, both carrying the adapter position. Type strings other than the five
 * handled literals throw IllegalArgumentException in bind and in onItemClick.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.clean.model.WechatFileModel;

import app.clean.util.FileExtensions;

import app.cache.clean.FileSizeFormatter;

import app.clean.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 通用文件item
 */

public class FileItemHolder extends RecyclerView.ViewHolder {

  public final ImageView thumbnail;
  public final TextView name;
  public final TextView typeText;
  public final TextView time;
  public final TextView fileSize;
  public final CheckBox checkBox;
  public final View divider;
  /**
   * Model of the currently bound file; null until bind runs.
   */
  public WechatFileModel data;
  /**
   * Clean type string that picks the thumbnail source in bind and the click behaviour; it must be
   * one of the five literals the switch statements handle.
   */
  public String type;

  public FileItemHolder(View itemView, String cleanType) {
    super(itemView);
    this.type = cleanType;
    thumbnail = itemView.findViewById(R.id.reassured_image);
    name = itemView.findViewById(R.id.file_name);
    typeText = itemView.findViewById(R.id.file_type);
    time = itemView.findViewById(R.id.file_time);
    fileSize = itemView.findViewById(R.id.file_size);
    checkBox = itemView.findViewById(R.id.checkbox);
    divider = itemView.findViewById(R.id.dividing);
    // Listeners are attached once here and read data when they fire, so they act on whichever
    // model bind stored last.
    itemView.setOnClickListener(this::onItemClick);
    checkBox.setOnCheckedChangeListener(this::onCheckedChanged);
  }

  public void bind(WechatFileModel data, boolean needDivider) {
    // Stored before setChecked below so that a listener fired by that call updates this model
    // rather than the previously bound one.
    this.data = data;
    // "下载" and "语音" rows load the model's icon resource, while "图片", "表情" and "视频" rows load the
    // file itself from its path; each uses the same placeholder colour and error drawable.
    switch (type) {
      case "下载":
        Glide.with(itemView.getContext())
            .load(data.getIconRes())
            .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder)))
            .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_load_error))
            .into(thumbnail);
        break;
      case "图片":
      case "表情":
      case "视频":
        Glide.with(itemView.getContext())
            .load(data.getFilePath())
            .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder)))
            .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_load_error))
            .into(thumbnail);
        break;
      case "语音":
        Glide.with(itemView.getContext())
            .load(data.getIconRes())
            .placeholder(new ColorDrawable(ContextCompat.getColor(itemView.getContext(), R.color.standard_color_glide_place_holder)))
            .error(ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_image_load_error))
            .into(thumbnail);
        break;
      default:
        throw new IllegalArgumentException("cleanType not support: " + type);
    }

    typeText.setText(FileExtensions.getExtension(data.getFilePath()));
    name.setText(data.getFileName());
    // The pattern gives minute precision, formatted in the default locale and time zone.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    String date = simpleDateFormat.format(new Date(data.getLastModified()));
    this.time.setText(date);
    // Every hyphen in the formatter's output is replaced by a space before display.
    String fileSize = FileSizeFormatter.format(data.getFileSize()).replace("-", " ");
    this.fileSize.setText(fileSize);
    divider.setVisibility(needDivider ? View.VISIBLE : View.GONE);
    // setChecked only calls the listener when the state actually changes, so binding onto a
    // recycled row whose box differed from the model also posts event 6003.
    checkBox.setChecked(data.isSelected());
  }

  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    data.setSelected(isChecked);
    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the holder has no adapter
    // position at that moment; the second element of the pair is always an empty string.
    EventBus.getDefault().post(new EventMessage<>(6003, new Pair<>(getAdapterPosition(), "")));
  }

  public final void onItemClick(View v) {
    // Only "图片" and "视频" rows open the preview screen with the path and type; the other three
    // supported types do nothing extra here.
    switch (type) {
      case "下载":
      case "表情":
      case "语音":
        break;
      case "图片":
      case "视频":
        ViewPreviewActivity.start(itemView.getContext(), data.getFilePath(), type);
        break;
      default:
        throw new IllegalArgumentException("cleanType not support: " + type);
    }
    // Reached for every supported type after the switch, so a click on any supported row posts
    // 5001 with its position.
    EventBus.getDefault().post(new EventMessage<>(5001, new Pair<>(getAdapterPosition(), "")));
  }

}
