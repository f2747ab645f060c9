package modules.shared.clean.core.app.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid of spanCount columns. With includeEdge the outer edges
 * get the same spacing; without it the cells touch the list's edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spanCount;
    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            outRect.set(spacing - column * spacing / spanCount, position < spanCount ? spacing : 0,
                    (column + 1) * spacing / spanCount, spacing);
        } else {
            outRect.set(column * spacing / spanCount, position >= spanCount ? spacing : 0,
                    spacing - (column + 1) * spacing / spanCount, 0);
        }
    }
}
