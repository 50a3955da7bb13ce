/*
 * Shows a list of nearby public toilets and starts third-party map navigation for one of them.
 * BaseRecycAdapter holds the GeneralToiletListBean items in mData and calls initView to create
 * rows and bindData to fill them. Each holder remembers its bound position, so its click handler
 * can read the same bean back from mData. That handler turns the bean's location into coordinates
 * and passes them with the city name to ThirdPartyMapActivity.
 */
package com.talrovan.toilet.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrovan.toilet.R;
import com.talrovan.toilet.base.BaseRecycAdapter;
import com.talrovan.toilet.base.BaseRecycleViewHolder;
import com.talrovan.toilet.bean.GeneralToiletListBean;
import com.talrovan.toilet.ui.activity.ThirdPartyMapActivity;
import com.talrovan.toilet.util.LocationUtil;

/**
 * 描述：
 * - 周边厕所管理
 */
public class MaingGeneralListAdapter extends BaseRecycAdapter<GeneralToiletListBean> {
    /**
     * Used both to inflate rows and as the context for starting the navigation screen.
     */
    private Activity mActivity;
    private LayoutInflater mLayoutInflater;

    public MaingGeneralListAdapter(Activity context) {
        super(context);
        this.mActivity = context;
        this.mLayoutInflater = LayoutInflater.from(mActivity);

    }

    @Override
    protected BaseRecycleViewHolder initView(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params without adding it to the parent, which RecyclerView does itself.
        View view = mLayoutInflater.inflate(R.layout.item_list_toilet_general,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    protected void bindData(int position, BaseRecycleViewHolder holder) {
        // A null entry sets nothing, so a recycled row keeps whatever it showed before.
        if(mData.get(position)!=null){
            GeneralToiletListBean bean = mData.get(position);
            MyViewHolder myViewHolder = (MyViewHolder)holder;
            myViewHolder.mTvAddr.setText(bean.getAddress());
            // An empty or null name falls back to a fixed label.
            myViewHolder.mTvName.setText(TextUtils.isEmpty(bean.getName())?"\u666e\u901a\u516c\u5395":bean.getName());
            myViewHolder.mTvDis.setText(LocationUtil.distanceStr(bean.getLatLng()));
            // onClick indexes mData with this value, so it has to be set on every bind of a
            // recycled holder.
            myViewHolder.setPosition(position);
            myViewHolder.mIvGo.setOnClickListener(myViewHolder);

        }

    }

    class MyViewHolder extends BaseRecycleViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_no)
        TextView mTvNo;       //公厕序号
        @BindView(R.id.tv_name)
        TextView mTvName;   // 公厕名称
        @BindView(R.id.tv_addr)
        TextView mTvAddr;  //公厕地址
        @BindView(R.id.tv_distance)
        TextView mTvDis;    //距离
        @BindView(R.id.iv_go)
        ImageView mIvGo;  // 导航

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
            GeneralToiletListBean listBean = mData.get(mPosition);
            String coordinate;
            // Both coordinates stay the text "0" when the location is empty, is the literal text
            // "null", or has no comma.
            String latitude = "0", longtitude = "0";
            if(!TextUtils.isEmpty(listBean.getLocation())&&!listBean.getLocation().equals("null")) {
                coordinate = listBean.getLocation();// 格式：经度,纬度
                // The location is longitude first, then latitude: "116.4,39.9" gives longitude
                // "116.4" and latitude "39.9", and any parts after the second are ignored.
                String[] coordinatbes = coordinate.split(",");
                if (coordinatbes.length > 1) {
                    latitude = coordinatbes[1];
                    longtitude = coordinatbes[0];
                    Log.e(getClass().getSimpleName(), "--" + latitude + "," + longtitude);
                }
            }
            // bindData sets this listener only on the navigation icon, so iv_go is the only case
            // handled.
            switch (v.getId()){
                case R.id.iv_go:
                    ThirdPartyMapActivity.startActivity(mActivity,"",latitude + "",longtitude + "",listBean.getCityname());
                    break;

            }

        }
    }
}
