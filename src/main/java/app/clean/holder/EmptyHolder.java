/*
 * Bare RecyclerView holder that only wraps its item view, binding nothing.
 */
package app.clean.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyHolder extends RecyclerView.ViewHolder {
  public EmptyHolder(View itemView) {
    super(itemView);
  }
}
