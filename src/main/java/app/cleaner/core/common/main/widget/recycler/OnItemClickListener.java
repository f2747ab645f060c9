package app.cleaner.core.common.main.widget.recycler;

import android.view.View;

/**
 * Row tap in an LRecyclerView. position is the row's index in the list's own adapter, headers not
 * counted.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
