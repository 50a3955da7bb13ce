/*
 * Backs a list of toilet pits, with one row per ToiletPit showing its name and an icon chosen by
 * its isactive flag. refresh replaces the contents of the adapter's own list and notifies the
 * view. Until refresh is first called the list is null and getCount reports zero, so getView is
 * not asked for rows.
 */
package com.talrovan.toilet.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrovan.toilet.R;
import com.talrovan.toilet.bean.ToiletPit;

import java.util.ArrayList;
import java.util.List;

public class ToiletPitAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<ToiletPit> data;

    /**
     * Copies the given elements into an internal list, so later changes to the caller's list are
     * not shown until refresh is called again.
     */
    public void refresh(List<ToiletPit> data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    public ToiletPitAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (data.get(position) != null) {
            final ToiletPit bean = data.get(position);
            ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_pit_display, parent, false);
                // Inflating with the parent but not attaching gives the row layout params from the
                // parent. The height is then forced to wrap the row's content.
                convertView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                holder = new ViewHolder();
                holder.mPitNo = (TextView) convertView.findViewById(R.id.tv_no);
                holder.mPitIcon = (ImageView) convertView.findViewById(R.id.iv_pit_icon);
                convertView.setTag(holder);
            } else {
                holder =(ViewHolder) convertView.getTag();
            }
            holder.mPitNo.setText(bean.name);
            // An isactive of 1 selects the useless icon, and any other value selects the useful
            // one.
            holder.mPitIcon.setImageResource(1 == bean.isactive ? R.mipmap.ic_pit_useless : R.mipmap.ic_pit_useful);
            return convertView;
        }
        return null;
    }


    private class ViewHolder {
        TextView mPitNo;
        ImageView mPitIcon;
    }
}
