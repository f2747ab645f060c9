/*
 * Fills a card that shows the virus scan status from saved preferences and redraws it when certain
 * event bus messages arrive. updateText chooses the status and button texts, and renderUiChanged
 * calls it on the main thread for message types 1002, 1004, 1005 and 1006. Every other type is
 * ignored.
 */
package com.velrorix.gzhz.ctssubone.gzbz.adapter.holder;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.mcaqwsx.ql.R;
import com.velrorix.gzhz.ctssubone.gzbz.base.BaseViewHolder;

import app.clean.event.EventMessage;
import app.clean.util.data.prefs.AppPrefs;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class VirusKillingViewHolder extends BaseViewHolder {

  public TextView statusTextView;
  public Button actionButton;

  /**
   * statusTextView and actionButton start null and have to be assigned before updateText runs, or
   * it throws NullPointerException.
   */
  protected VirusKillingViewHolder() {
    super(null, null);
  }

  @Override
  public void onRecycle() {
    // Stops delivery to renderUiChanged once the holder is recycled.
    EventBus.getDefault().unregister(this);
    super.onRecycle();
  }

  public final void updateText() {
    String statusText = itemView.getContext().getString(R.string.virus_text_normal);
    String buttonText = itemView.getContext().getString(R.string.virus_btn);
    // Default texts stay until a scan is done. A risk count of 0 shows the suggestion text
    // and keeps the default button text.
    if (AppPrefs.isScanDone(itemView.getContext().getApplicationContext())) {
      if (AppPrefs.getRiskCount(itemView.getContext()) == 0) {
        statusText = itemView.getContext().getString(R.string.virus_text_suggest);
      } else {
        // Any other count is shown in the risk text with the immediate-action button.
        statusText = itemView.getContext().getString(R.string.virus_text_risk, String.valueOf(AppPrefs.getRiskCount(itemView.getContext())));
        buttonText = itemView.getContext().getString(R.string.immediately_action_text);
      }
    }
    statusTextView.setText(statusText);
    actionButton.setText(buttonText);
  }

  @Keep
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void renderUiChanged(EventMessage event) {
    // The nested checks come down to one rule: types 1002, 1004, 1005 and 1006 refresh the texts,
    // while a type such as 1003 returns without a change.
    if (event.getType() != 1002) {
      if (event.getType() != 1004) {
        if (event.getType() != 1005 && event.getType() != 1006) {
          return;
        }
        updateText();
      } else {
        updateText();
      }
    } else {
      updateText();
    }
  }
}
