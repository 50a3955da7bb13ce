/*
 * Renders IntelligenceToiletListBean items from BaseRecycAdapter's mData as rows showing id,
 * address, distance, counts and a star rating. initView inflates a row and wraps it in
 * MyViewHolder, which ButterKnife binds. bindData fills the row, records the position in the
 * holder, and sets the holder as click listener for the go icon and the row layout. A go-icon tap
 * opens ThirdPartyMapActivity with the item's coordinates and address; a row tap opens
 * ToiletDetailActivity with its id and distance text.
 */
package com.talrovan.toilet.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovan.toilet.R;
import com.talrovan.toilet.base.BaseRecycAdapter;
import com.talrovan.toilet.base.BaseRecycleViewHolder;
import com.talrovan.toilet.bean.IntelligenceToiletListBean;
import com.talrovan.toilet.ui.activity.ThirdPartyMapActivity;
import com.talrovan.toilet.ui.activity.ToiletDetailActivity;
import com.talrovan.toilet.ui.widget.RatingBarView;
import com.talrovan.toilet.util.LocationUtil;

public class MainIntelligenceListAdapter extends BaseRecycAdapter<IntelligenceToiletListBean> {

    private Activity mActivity;
    private LayoutInflater mLayoutInflater;

    public MainIntelligenceListAdapter(Activity activity) {
        super(activity);
        this.mActivity = activity;
        this.mLayoutInflater = LayoutInflater.from(activity);
    }

    @Override
    protected BaseRecycleViewHolder initView(ViewGroup parent, int type) {
        View view = mLayoutInflater.inflate(R.layout.item_list_toilet_intelligent, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    protected void bindData(int position, BaseRecycleViewHolder holder) {
        // A null entry leaves the holder as it was.
        if (mData.get(position) != null) {
            IntelligenceToiletListBean bean = mData.get(position);
            MyViewHolder cell = (MyViewHolder) holder;
            cell.mTvAddr.setText(bean.getAddress());
            cell.mTvNo.setText(String.valueOf(bean.getId())
            );
            cell.mTvDis.setText(LocationUtil.distanceStr(bean.getLatitude(), bean.getLongitude()));
            cell.mTvNumber.setText(String.format("共 %s 个,可用", bean.getAllcount()));
            cell.mTvUseful.setText(String.valueOf(bean.getKeyongcount()));
            // The score arrives as a string, and the star index is score minus one, capped at 4: a
            // score of 3 gives 2, and a score of 7 gives 4.
            int score = Integer.parseInt(bean.getScore());
            cell.mRbvscore.setCurrentStar(score - 1 > 4?4:score - 1);
            cell.mRbvscore.setClickable(false);

            // The position is stored again on every bind because holders are recycled, and onClick
            // reads mData at this index.
            cell.setPosition(position);
            cell.mIvGo.setOnClickListener(cell);
            cell.mLl.setOnClickListener(cell);
        }
    }

    class MyViewHolder extends BaseRecycleViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_no)
        TextView mTvNo;

        @BindView(R.id.tv_number)
        TextView mTvNumber;

        @BindView(R.id.tv_useful)
        TextView mTvUseful;

        @BindView(R.id.tv_addr)
        TextView mTvAddr;

        @BindView(R.id.rbv_pe_grade)
        RatingBarView mRbvscore;

        @BindView(R.id.tv_distance)
        TextView mTvDis;

        @BindView(R.id.iv_go)
        ImageView mIvGo;

        @BindView(R.id.ll_intelligent)
        LinearLayout mLl;

        private int mPosition;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class before any bindData
            // call.
            ButterKnife.bind(this, itemView);
        }

        public void setPosition(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View v) {
            // MyViewHolder is an inner class, so it reads the adapter's mData at the position from
            // the last bind.
            IntelligenceToiletListBean bean = mData.get(mPosition);
            switch (v.getId()) {
                case R.id.iv_go:
                    // The coordinates are turned into strings by concatenation; the first argument
                    // is passed as an empty string.
                    ThirdPartyMapActivity.startActivity(mActivity, "",
                            bean.getLatitude() + "", bean.getLongitude() + "", bean.getAddress());
                    break;
                case R.id.ll_intelligent:
                    ToiletDetailActivity.startActivity(mActivity, bean.getId(),
                            LocationUtil.distanceStr(bean.getLatitude(), bean.getLongitude()));
                    break;
            }
        }
    }
}
