/*
 * Looks up the five views of an evaluation row inside a given root view, stores them in the
 * holder's fields, and clears them again on unbind. The adapter's bindViewHolder creates this
 * binding through ButterKnife.bind, so the fields are set before bindData reads them.
 */
package com.talrovan.toilet.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovan.toilet.R;
import com.talrovan.toilet.ui.widget.RatingBarView;

public class ToiletDetailEvaluationAdapter$EvaluationHolder_ViewBinding implements Unbinder {
  private ToiletDetailEvaluationAdapter.EvaluationHolder target;

  @UiThread
  public ToiletDetailEvaluationAdapter$EvaluationHolder_ViewBinding(
      ToiletDetailEvaluationAdapter.EvaluationHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has another
    // type, so a layout missing one of these views fails when a row is bound.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.rbvPeGrade = Utils.findRequiredViewAsType(source, R.id.rbv_pe_grade, "field 'rbvPeGrade'", RatingBarView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToiletDetailEvaluationAdapter.EvaluationHolder target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.tvUserName = null;
    target.rbvPeGrade = null;
    target.tvContent = null;
    target.tvTime = null;
  }
}
