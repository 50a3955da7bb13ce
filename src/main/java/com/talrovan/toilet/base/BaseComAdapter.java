/*
 * Base ListView adapter over an in-memory list. getView inflates itemLayoutId only when no
 * recycled row is passed in, asks bindViewHolder for a holder and stores it as the row's tag. On
 * every call it then fills the row through bindData and updateItemView. refresh replaces the list
 * with a copy, addList appends, and both notify the ListView so it asks for its rows again.
 */
package com.talrovan.toilet.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list: each row is inflated from itemLayoutId once and keeps the holder
 * that bindViewHolder made for it.
 */
public abstract class BaseComAdapter<T> extends BaseAdapter {
    protected List<T> mList = new ArrayList<>();
    protected Context mContext;

    public BaseComAdapter(Context context) {
        this.mContext = context;
    }

    protected abstract int itemLayoutId();

    protected abstract void bindData(int position, ViewHolder holder);

    protected abstract void updateItemView(int position, T data, View item);

    protected abstract ViewHolder bindViewHolder(View convertView);

    public void refresh(List<T> list) {
        // Copies the list, so later changes to the caller's list do not alter rows without a
        // notify.
        mList = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void addList(List<T> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(itemLayoutId(), parent, false);
            holder = bindViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder that was set as its tag when this adapter first
            // inflated it.
            holder = (ViewHolder) convertView.getTag();
        }
        bindData(position, holder);
        // Runs after bindData with the item at the same position, so both fill the same row.
        updateItemView(position, mList.get(position), convertView);
        return convertView;
    }

    public class ViewHolder {
    }
}
