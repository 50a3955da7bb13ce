/*
 * Shows each NumberDataBean value as a tappable tag. Tapping flips the tag view's selected state
 * and reports the new state, the bean and its position to an optional ObjectCallBack.
 */
package com.talrovan.toilet.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrovan.toilet.R;
import com.talrovan.toilet.bean.Evaluates;

import java.util.List;

/**
 * The description tags of an evaluation; a tap ticks or unticks a tag and tells the callback.
 */
public class EvaluationDescribeAdapter extends BaseAdapter {
    private List<Evaluates.NumberDataBean> mData;
    private Context mContext;
    private ObjectCallBack mCallBack;

    public EvaluationDescribeAdapter(List<Evaluates.NumberDataBean> data, Context context) {
        this.mData = data;
        this.mContext = context;
    }

    public void setmCallBack(ObjectCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated once and then reused. The layout's root must be a TextView,
            // because the whole row is cast to one just below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_evaluation_describe, parent, false);
        }
        TextView tag = (TextView) convertView;
        Evaluates.NumberDataBean bean = mData.get(position);
        tag.setText(bean.getValue());
        // The listener is set again on every bind, so bean and position always match the row now
        // shown. The tick is kept only in the view's selected state; the bean itself is not
        // changed.
        tag.setOnClickListener(v -> {
            v.setSelected(!v.isSelected());
            // The callback is looked up at tap time, so it may be set after the list is shown.
            // With none set, the tag still toggles.
            if (mCallBack != null) mCallBack.callBack(v.isSelected(), bean, position);
        });
        return convertView;
    }

    public interface ObjectCallBack {
        void callBack(boolean isCheck, Evaluates.NumberDataBean bean, int position);
    }
}
