package app.cleaner.core.common.main.widget.recycler.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Space around the cells of a grid: size is {horizontal, vertical} in dp, left to the right of and
 * below each cell. The grid fills both ways, so the orientation does not change it.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;

    public GridItemDecoration(Context context, int orientation, int[] size) {
        float density = context.getResources().getDisplayMetrics().density;
        horizontal = Math.round(size[0] * density);
        vertical = Math.round(size[1] * density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, horizontal, vertical);
    }
}
