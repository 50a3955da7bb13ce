/*
 * Base RecyclerView adapter. Holder creation and binding go straight to the subclass's initView
 * and bindData, and the row count is the size of mData. refresh swaps in a copy of a list, addList
 * appends, and both redraw every row with notifyDataSetChanged.
 */
package com.talrovan.toilet.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list: subclasses create the holders and bind each row.
 */
public abstract class BaseRecycAdapter<T> extends RecyclerView.Adapter<BaseRecycleViewHolder> {
    protected List<T> mData = new ArrayList<>();
    protected Context mContext;

    public BaseRecycAdapter(Context context) {
        this.mContext = context;
    }

    protected abstract BaseRecycleViewHolder initView(ViewGroup parent, int viewType);

    protected abstract void bindData(int position, BaseRecycleViewHolder holder);

    @Override
    public BaseRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return initView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseRecycleViewHolder holder, int position) {
        bindData(position, holder);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces the rows with a copy of the list.
     */
    public void refresh(List<T> list) {
        mData = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void addList(List<T> list) {
        // Appends to the current list in place; a null list throws NullPointerException from
        // addAll.
        mData.addAll(list);
        notifyDataSetChanged();
    }
}
