/*
 * Feeds a RecyclerView of map details whose first three rows and later rows use different layouts.
 * getItemViewType splits positions at index 2. Positions 0 to 2 get the multi-column type and the
 * pit item layout, and every later position gets the single-column type and the header layout.
 * When a row from position 3 on is attached under a StaggeredGridLayoutManager, it is stretched
 * across all spans. The row count follows the size of the given list.
 */
package com.talrovan.toilet.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talrovan.toilet.R;
import com.talrovan.toilet.bean.MapDetail;

import java.util.List;

public class MapScrollDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_MULTI_COLUMN = 1;
    private static final int TYPE_SINGLE_COLUMN = 2;

    private LayoutInflater mInflater;
    /**
     * A null list yields zero rows.
     */
    private List<MapDetail> mDatas;

    public MapScrollDetailAdapter(Context context, List<MapDetail> datas) {
        mDatas      = datas;
        mInflater   = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the single-column type gets the header layout; any other value, including
        // TYPE_MULTI_COLUMN, falls through to the pit item.
        if (viewType == TYPE_SINGLE_COLUMN) {
            View headerLayout = mInflater.inflate(R.layout.map_detail_header, parent, false);
            return new HeaderViewHolder(headerLayout);
        } else {
            View viewItem = mInflater.inflate(R.layout.map_pit_item, parent,false);
            return new PitViewHolder(viewItem);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return mDatas==null?0:mDatas.size();
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        // The threshold 2 matches getItemViewType, so only the single-column rows span the full
        // width: position 3 spans, while position 2 stays in one column.
        if (position > 2) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // Only staggered-grid params carry a full-span flag; under any other layout manager
            // the row is left as it is.
            if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                lp.setFullSpan(true);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position <= 2) {
            return TYPE_MULTI_COLUMN;
        } else {
            return TYPE_SINGLE_COLUMN;
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class PitViewHolder extends RecyclerView.ViewHolder {
        public PitViewHolder(View itemView) {
            super(itemView);
        }
    }

}
