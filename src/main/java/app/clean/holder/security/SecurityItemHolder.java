/*
 * Shows one security check entry as a row with an icon, a title, a partly coloured description and
 * an action button whose background marks suggested items. bind stores the entry, and both the row
 * and the action button route taps to onClick, which posts event 10021 with the entry type and
 * adapter position unless the shared ClickThrottle reports the tap as throttled. isHighlighted
 * reads the stored entry, so bind must run before it or any click.
 */
package app.clean.holder.security;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.mcaqwsx.ql.R;

import app.device.vendor.ClickThrottle;

import app.security.model.SecurityEntryItem;

import app.clean.event.EventMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 安全检测 单个入口单独显示
 */

public class SecurityItemHolder extends RecyclerView.ViewHolder {

  /**
   * One throttle instance, built with 500L, is shared by the row and the action button.
   */
  public final ClickThrottle clickThrottle = new ClickThrottle(500L);
  public final ImageFilterView icon;
  public final TextView title;
  public final TextView content;
  public final AppCompatTextView action;
  public SecurityEntryItem data;

  public SecurityItemHolder(View itemView) {
    super(itemView);
    icon = itemView.findViewById(R.id.security_image);
    title = itemView.findViewById(R.id.security_title);
    content = itemView.findViewById(R.id.security_content);
    action = itemView.findViewById(R.id.security_action);
    itemView.setOnClickListener(this::onClick);
    action.setOnClickListener(this::onClick);
  }

  public void bind(SecurityEntryItem data) {
    this.data = data;
    icon.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(), data.getImageRes()));
    title.setText(data.getTitle());
    this.action.setText(data.getActionText());
    // The description is copied into a builder so a colour span can be added without altering the
    // model's text.
    SpannableStringBuilder spannable = SpannableStringBuilder.valueOf(data.getContent());
    // Both branches colour the text from index 4 to the end in text_FF5729; only the button
    // background differs. The content must be at least 4 characters long, or setSpan throws
    // IndexOutOfBoundsException; for a 10-character text, characters 4 to 9 are coloured.
    if (isHighlighted()) {
      spannable.setSpan(new ForegroundColorSpan(itemView.getContext().getResources()
              .getColor(R.color.text_FF5729)), 4,
          spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      this.action.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.btn_yellow_background));
    } else {
      spannable.setSpan(new ForegroundColorSpan(itemView.getContext().getResources()
              .getColor(R.color.text_FF5729)), 4, spannable.length(),
          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      this.action.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.tool_chest_vertical_btn));
    }
    // Text colour is set to white on every bind, whichever background was chosen.
    action.setTextColor(ContextCompat.getColor(itemView.getContext(), com.tool.bmi.R.color.white));
    content.setText(spannable);
  }

  public final void onClick(View v) {
    if (!clickThrottle.isThrottled()) {
      EventBus.getDefault().post(new EventMessage<>(10021, new Pair<>(data
          .getType(), getAdapterPosition())));
    }
  }

  /**
   * True only for the seven SUGGEST_* types listed; the constant is the receiver of equals, so a
   * null entry type gives false rather than an exception.
   */
  public final boolean isHighlighted() {
    return SecurityEntryItem.ItemType.SUGGEST_FIREWALL.equals(data.getType())
        || SecurityEntryItem.ItemType.SUGGEST_OVRELAY.equals(data.getType())
        || SecurityEntryItem.ItemType.SUGGEST_LOCKER.equals(data.getType())
        || SecurityEntryItem.ItemType.SUGGEST_STORAGE.equals(data.getType())
        || SecurityEntryItem.ItemType.SUGGEST_APP_LIST.equals(data.getType())
        || SecurityEntryItem.ItemType.SUGGEST_NOTI.equals(data.getType())
        || SecurityEntryItem.ItemType.SUGGEST_OPS.equals(data.getType());
  }
}
