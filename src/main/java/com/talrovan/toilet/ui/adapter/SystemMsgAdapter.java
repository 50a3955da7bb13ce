/*
 * Shows system messages in a swipe-menu RecyclerView, each row with a title, description, date and
 * unread marker. Rows are built in two steps: onCreateContentView inflates the content, and
 * onCompatCreateViewHolder wraps the view it is given in a MessageHolder. The message list starts
 * null and is created by the first setDatas or addDatas call. setDatas replaces the contents,
 * addDatas appends to them, and delete removes one row.
 */
package com.talrovan.toilet.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovan.toilet.R;
import com.talrovan.toilet.bean.SystemMessasge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class SystemMsgAdapter extends SwipeMenuAdapter<RecyclerView.ViewHolder> {

    private List<SystemMessasge> mList;
    private Context mContext;
    private final LayoutInflater inflater;

    public SystemMsgAdapter(Context context) {
        this.mContext = context;
        inflater= LayoutInflater.from(mContext);
    }

    public void setDatas(List<SystemMessasge> list) {
        // Items are copied into a list this adapter owns, so later changes to the caller's list do
        // not show up; passing an empty list clears the view.
        if(mList==null)mList=new ArrayList<>();
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void addDatas(List<SystemMessasge> list){
        if (mList==null){
            // On the first call the given items are copied into a new ArrayList.
            mList=new ArrayList<>(list);
        }else {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void delete(int position){
        mList.remove(position);
        // notifyItemRemoved animates the removal, and the range update then rebinds the rows after
        // it so their shown positions stay current.
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount());
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_system_msg,parent,false);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        return new MessageHolder(realContentView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SystemMessasge message = mList.get(position);
        MessageHolder messageHolder = (MessageHolder) holder;
        messageHolder.mTitle.setText(message.title);
        messageHolder.mContent.setText(message.desc);
        messageHolder.mTime.setText(message.date);
        // The marker is visible only while the message is unread.
        messageHolder.mReaded.setVisibility(message.isReaded?View.GONE:View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return mList==null?0:mList.size();
    }

    class MessageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView mTitle;
        @BindView(R.id.tv_content)
        TextView mContent;
        @BindView(R.id.tv_time)
        TextView mTime;
        @BindView(R.id.iv_check_status) ImageView mReaded;


        public MessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
