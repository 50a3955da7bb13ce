/*
 * Lists third-party map choices by name and reports the tapped ThirdMap to an ObjectCallBack.
 * BaseRecycAdapter holds the items in mData and calls initView and bindData. The callback must be
 * set through setmCallBack before any row is tapped, because the click handler calls it directly.
 */
package com.talrovan.toilet.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrovan.toilet.R;
import com.talrovan.toilet.base.BaseRecycAdapter;
import com.talrovan.toilet.base.BaseRecycleViewHolder;
import com.talrovan.toilet.bean.ThirdMap;

public class SeclectThirdMapAdapter extends BaseRecycAdapter<ThirdMap> {
    private LayoutInflater mLayoutInflater;

    private ObjectCallBack mCallBack;

    public ObjectCallBack getmCallBack() {
        return mCallBack;
    }

    public void setmCallBack(ObjectCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    public SeclectThirdMapAdapter(Activity context) {
        super(context);
        this.mLayoutInflater = LayoutInflater.from(context);

    }

    @Override
    protected BaseRecycleViewHolder initView(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.item_select_list,parent,false);
        // Width and height are reset after inflation, so each row fills the list width and wraps
        // its content whatever the item layout declares.
        view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        view.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return new NoticeHolder(view);
    }

    @Override
    protected void bindData(final int position, BaseRecycleViewHolder holder) {
        // A null entry binds nothing and keeps a recycled row's old title and click listener.
        if(mData.get(position)!=null) {
            ThirdMap thirdMap = mData.get(position);
            NoticeHolder noticeHolder = (NoticeHolder) holder;
            noticeHolder.mTvTitle.setText(thirdMap.getName());
            noticeHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time, and the item is read from
                    // mData only when the row is tapped.
                    mCallBack.callBack(mData.get(position));

                }
            });

        }
    }
    public interface ObjectCallBack {
        void callBack(ThirdMap thirdMap);
    }
    class NoticeHolder extends BaseRecycleViewHolder {
        private TextView mTvTitle;
        public NoticeHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_title);

        }
    }


}
