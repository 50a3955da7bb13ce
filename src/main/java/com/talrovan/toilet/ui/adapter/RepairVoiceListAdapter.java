/*
 * Shows voice repair recordings as rows with the signed-in user's round portrait, the recording
 * length and a play button. BaseRecycAdapter holds the RepairVoice items in mData and calls
 * initView and bindData. Each holder keeps its bound position so its click handler can fetch the
 * same item again. Pressing play builds an SAAudio from the item's cached file path and hands it
 * to the AudioPlayerManager singleton along with the portrait view.
 */
package com.talrovan.toilet.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talrovan.toilet.R;
import com.talrovan.toilet.api.ServerSetting;
import com.talrovan.toilet.base.BaseRecycAdapter;
import com.talrovan.toilet.base.BaseRecycleViewHolder;
import com.talrovan.toilet.bean.AccountInfo;
import com.talrovan.toilet.bean.RepairVoice;
import com.talrovan.toilet.record.AudioPlayerManager;
import com.talrovan.toilet.record.SAAudio;
import com.talrovan.toilet.ui.widget.GlideCircleTransform;
import com.talrovan.toilet.util.SpUtil;

/**
 * 描述：
 * - 语音报修
 */
public class RepairVoiceListAdapter extends BaseRecycAdapter<RepairVoice> {
    private Activity mActivity;
    private LayoutInflater mLayoutInflater;

    public RepairVoiceListAdapter(Activity context) {
        super(context);
        this.mActivity = context;
        this.mLayoutInflater = LayoutInflater.from(mActivity);

    }

    @Override
    protected BaseRecycleViewHolder initView(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout params declared on the item layout's root are
        // ignored.
        View view = mLayoutInflater.inflate(R.layout.item_repair_voice_recyc,null);
        return new MyViewHolder(view);
    }

    @Override
    protected void bindData(int position, BaseRecycleViewHolder holder) {
        // A null entry is skipped, leaving a recycled row with its previous content.
        if(mData.get(position)!=null){
            RepairVoice   repair = mData.get(position);
            MyViewHolder myViewHolder = (MyViewHolder)holder;
            // The length is followed by a space and two quote marks, so a time of 12 shows as 12
            // ''.
            myViewHolder.tvRecordTime.setText(repair.getTime() + " ''");
            myViewHolder.setPosition(position);
            // The account is read from stored preferences on every bind; if none is saved, the
            // portrait view is left untouched.
            AccountInfo accountInfo = (AccountInfo) SpUtil.getObject("account");
            if(accountInfo!=null){
                // The portrait URL is the image base from ServerSetting followed by the account's
                // image path.
                String path = ServerSetting.image("http://203.0.113.10:82/") + accountInfo.getNumberData().getImage();
                Glide.with(mActivity)
                        .load(path)
                        .placeholder(R.mipmap.ic_portrait)  //占位符
                        .error(R.mipmap.ic_portrait) //错误时候显示的图片
                .transform(new GlideCircleTransform(mActivity)) //圆形头像
                        .into(myViewHolder.ivUserPortrait);
        }
            // The holder itself is the listener, so onClick depends on the position stored above.
            myViewHolder.  tvRecordPlay.setOnClickListener(myViewHolder);

        }
    }

    class MyViewHolder extends BaseRecycleViewHolder implements View.OnClickListener {
        @BindView(R.id.iv_user_portrait)
        ImageView ivUserPortrait;
        @BindView(R.id.tv_record_play)
        TextView  tvRecordPlay;
        @BindView(R.id.fl_record_play)
        FrameLayout  flRecordPlay;
        @BindView(R.id.tv_record_time)
        TextView  tvRecordTime;
        private int mPosition;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setPosition(int position) {
            this.mPosition = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_record_play:
                    // A new SAAudio and a new SeekBar are created on each press; of the views
                    // passed to the player, only the portrait belongs to the row.
                    SAAudio saAudio = new SAAudio();
                    saAudio.mLoadAdds = mData.get(mPosition).getCachePath();
                    AudioPlayerManager.getInstance().play(saAudio,new SeekBar(mActivity),ivUserPortrait);
                    break;

            }

        }
    }
}
