/*
 * Bare RecyclerView holder that keeps its item view and binds nothing.
 */
package app.clean.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PlaceholderHolder extends RecyclerView.ViewHolder {
  public PlaceholderHolder(View itemView) {
    super(itemView);
  }
}
