/*
 * Butter Knife binding for EvaluationActivity. The constructor finds each bound view in the source
 * view, casts it into the activity's field, and gives tv_action, iv_back and iv_add_pic debouncing
 * listeners that all forward to the activity's onClick. unbind clears the fields and listeners. A
 * second unbind throws IllegalStateException because target is already null.
 */
package com.talrovan.toilet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovan.toilet.R;
import com.talrovan.toilet.ui.widget.EmojiEditText;
import com.talrovan.toilet.ui.widget.RatingBarView;

public class EvaluationActivity_ViewBinding implements Unbinder {
  private EvaluationActivity target;

  /**
   * These keep the clicked views so that unbind can remove their listeners after the fields are
   * cleared.
   */
  private View view2131230854;

  private View view2131230855;

  private View view2131231048;

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationActivity_ViewBinding(final EvaluationActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_action is both a field and a click target. It is looked up once, cast for the field and
    // then given a listener, and its error text names both uses.
    view = Utils.findRequiredView(source, R.id.tv_action, "field 'mTvAction' and method 'onClick'");
    target.mTvAction = Utils.castView(view, R.id.tv_action, "field 'mTvAction'", TextView.class);
    view2131231048 = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable step it posts, which limits double taps on submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRbvScore = Utils.findRequiredViewAsType(source, R.id.rbv_score, "field 'mRbvScore'", RatingBarView.class);
    target.mGvDes = Utils.findRequiredViewAsType(source, R.id.gv_des, "field 'mGvDes'", GridView.class);
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEdit'", EmojiEditText.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit_text, "field 'mTvEdit'", TextView.class);
    target.mRecyc = Utils.findRequiredViewAsType(source, R.id.recyc, "field 'mRecyc'", RecyclerView.class);
    target.tvEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'tvEvaluation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131230855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_pic, "method 'onClick'");
    view2131230854 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationActivity target = this.target;
    // Guards against unbinding twice. target is cleared before the fields, so a later call fails
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvAction = null;
    target.mRbvScore = null;
    target.mGvDes = null;
    target.mEdit = null;
    target.mTvEdit = null;
    target.mRecyc = null;
    target.tvEvaluation = null;

    view2131231048.setOnClickListener(null);
    view2131231048 = null;
    view2131230855.setOnClickListener(null);
    view2131230855 = null;
    view2131230854.setOnClickListener(null);
    view2131230854 = null;
  }
}
