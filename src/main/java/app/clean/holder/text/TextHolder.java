/*
 * Holds a row that shows a title string in the AppCompatTextView with id content, set through
 * setContent.
 */
package app.clean.holder.text;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.mcaqwsx.ql.R;

/**
 * 用于展示文本标题
 */

public class TextHolder extends RecyclerView.ViewHolder {

  public final AppCompatTextView contentView;

  public TextHolder(View itemView) {
    super(itemView);
    contentView = itemView.findViewById(R.id.content);
  }

  /**
   * 设置文本提示内容
   *
   * @param content 提示内容
   */
  public void setContent(String content) {
    contentView.setText(content);
  }
}
