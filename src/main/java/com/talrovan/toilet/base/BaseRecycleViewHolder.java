/*
 * Minimal RecyclerView view holder that only passes the item view to its superclass.
 */
package com.talrovan.toilet.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRecycleViewHolder extends RecyclerView.ViewHolder{
    public BaseRecycleViewHolder(View itemView) {
        super(itemView);
    }
}
