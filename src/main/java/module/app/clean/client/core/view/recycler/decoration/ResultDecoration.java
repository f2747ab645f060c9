package module.app.clean.client.core.view.recycler.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sets the result cards apart: 10dp at their sides and above each one.
 */
public class ResultDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public ResultDecoration(Context context) {
        space = Math.round(10 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, 0);
    }
}
