/*
 * Bare holder for a row view; it looks up and binds nothing.
 */
package app.clean.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceHolder extends RecyclerView.ViewHolder {
  public SpaceHolder(View itemView) {
    super(itemView);
  }
}
