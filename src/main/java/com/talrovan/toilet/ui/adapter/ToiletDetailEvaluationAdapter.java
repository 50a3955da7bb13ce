/*
 * Fills list rows showing user evaluations of a toilet. Each row shows the user name, the text,
 * the date part of the creation time, a star rating and a circular avatar loaded from the image
 * server. The base adapter calls bindViewHolder to create and bind an EvaluationHolder for a new
 * row view, then calls bindData to fill it from mList at the row's position.
 */
package com.talrovan.toilet.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talrovan.toilet.R;
import com.talrovan.toilet.api.ServerSetting;
import com.talrovan.toilet.base.BaseComAdapter;
import com.talrovan.toilet.bean.ToiletDetail;
import com.talrovan.toilet.ui.widget.GlideCircleTransform;
import com.talrovan.toilet.ui.widget.RatingBarView;

public class ToiletDetailEvaluationAdapter extends BaseComAdapter<ToiletDetail.NumberDataBean.EvaluateBean> {

    public ToiletDetailEvaluationAdapter(Context context) {
        super(context);
    }

    @Override
    protected int itemLayoutId() {
        return R.layout.item_evaluation;
    }

    @Override
    protected void bindData(int position, ViewHolder holder) {
        EvaluationHolder viewHolder = (EvaluationHolder) holder;
        ToiletDetail.NumberDataBean.EvaluateBean evaluateBean = mList.get(position);
        viewHolder.tvUserName.setText(evaluateBean.getUsername());
        viewHolder.tvContent.setText(evaluateBean.getContent());
        String createtime = evaluateBean.getCreatetime();
        // Only the text before the first space is shown, so "a b" gives "a". Text without a space
        // comes back from split as its single element and is shown whole.
        String[] split = createtime.split(" ");
        if (split.length!=0){
            viewHolder.tvTime.setText(split[0]);
        }else {
            viewHolder.tvTime.setText(createtime);
        }
        // The score is shifted down by one before it reaches the rating bar, so a score of 5 is
        // passed as 4.
        viewHolder.rbvPeGrade.setCurrentStar(evaluateBean.getScore() - 1);
        // The bar is made non-clickable so the shown rating cannot be changed from the row.
        viewHolder.rbvPeGrade.setClickable(false);
        // The avatar path from the bean is appended to the image server's base. A null path becomes the text
        // "null" in the URL.
        String url = ServerSetting.image("http://203.0.113.1:82/") + evaluateBean.getUserimg();
        // Glide shows the portrait icon while loading and when loading fails, and crops the result
        // to a circle.
        Glide.with(mContext)
                .load(url)
                .placeholder(R.mipmap.ic_portrait)
                .error(R.mipmap.ic_portrait)
                .transform(new GlideCircleTransform(mContext))
                .into(viewHolder.ivPortrait);

    }

    @Override
    protected void updateItemView(int i, ToiletDetail.NumberDataBean.EvaluateBean data, View item) {

    }

    @Override
    protected ViewHolder bindViewHolder(View convertView) {
        EvaluationHolder evaluationHolder = new EvaluationHolder();
        ButterKnife.bind(evaluationHolder, convertView);
        return evaluationHolder;
    }

    class EvaluationHolder extends ViewHolder {
        @BindView(R.id.iv_portrait)
        ImageView ivPortrait;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.rbv_pe_grade)
        RatingBarView rbvPeGrade;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;

    }
}
