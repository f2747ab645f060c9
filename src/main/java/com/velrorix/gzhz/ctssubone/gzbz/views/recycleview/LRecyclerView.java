package com.velrorix.gzhz.ctssubone.gzbz.views.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.cleaner.core.common.main.widget.recycler.OnItemClickListener;

/**
 * A RecyclerView with header views above the rows. setAdapter wraps the given adapter so the
 * headers come first; row clicks and positions given to the listener are the wrapped adapter's.
 */
public class LRecyclerView extends RecyclerView {
    // Header i has view type HEADER_TYPE + i, below any type an adapter uses.
    private static final int HEADER_TYPE = Integer.MIN_VALUE;
    private final List<View> headers = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter == null ? null : new HeaderAdapter(adapter));
    }

    /**
     * Shows view above the rows, after the headers already added. Adding the same view again
     * changes nothing.
     */
    public void addHeaderView(View view) {
        if (!headers.contains(view)) {
            headers.add(view);
            if (getAdapter() != null) {
                notifyDataSetChanged();
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Redraws every row and header after the data changed. */
    public void notifyDataSetChanged() {
        getAdapter().notifyDataSetChanged();
    }

    private final class HeaderAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;
        // Passes the wrapped adapter's changes on, moved down past the headers.
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                notifyItemRangeChanged(headers.size() + start, count, payload);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(headers.size() + start, count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(headers.size() + start, count);
            }

            @Override
            public void onItemRangeMoved(int from, int to, int count) {
                notifyItemMoved(headers.size() + from, headers.size() + to);
            }
        };

        HeaderAdapter(Adapter inner) {
            this.inner = inner;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            inner.registerAdapterDataObserver(observer);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.unregisterAdapterDataObserver(observer);
        }

        @Override
        public int getItemCount() {
            return headers.size() + inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return position < headers.size() ? HEADER_TYPE + position : inner.getItemViewType(position - headers.size());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType >= HEADER_TYPE + headers.size()) {
                return inner.onCreateViewHolder(parent, viewType);
            }
            View header = headers.get(viewType - HEADER_TYPE);
            // A header is as wide as the list, across all columns of a staggered grid too.
            ViewGroup.LayoutParams old = header.getLayoutParams();
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, old == null ? ViewGroup.LayoutParams.WRAP_CONTENT : old.height);
            params.setFullSpan(true);
            header.setLayoutParams(params);
            return new ViewHolder(header) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position < headers.size()) {
                return;
            }
            int index = position - headers.size();
            inner.onBindViewHolder(holder, index);
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, index));
            }
        }
    }
}
