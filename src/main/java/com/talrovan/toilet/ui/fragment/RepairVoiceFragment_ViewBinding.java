/*
 * Butter Knife binding for RepairVoiceFragment: the constructor looks up each view by ID, assigns
 * it to the fragment's fields, and routes clicks on the subject and add-picture views to onClick.
 * unbind reverses this by clearing the fields and click listeners.
 */
package com.talrovan.toilet.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovan.toilet.R;

public class RepairVoiceFragment_ViewBinding implements Unbinder {
  private RepairVoiceFragment target;

  /**
   * Kept so unbind can detach the click listeners it set.
   */
  private View viewRepairSubject;

  private View viewAddPic;

  @UiThread
  public RepairVoiceFragment_ViewBinding(final RepairVoiceFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from the layout or has a different type.
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mListVoice = Utils.findRequiredViewAsType(source, R.id.list_voice, "field 'mListVoice'", RecyclerView.class);
    target.mIvRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'mIvRecord'", TextView.class);
    target.mRecycPic = Utils.findRequiredViewAsType(source, R.id.list_pic, "field 'mRecycPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_repair_subject, "field 'mTvSubject' and method 'onClick'");
    target.mTvSubject = Utils.castView(view, R.id.tv_repair_subject, "field 'mTvSubject'", TextView.class);
    viewRepairSubject = view;
    // DebouncingOnClickListener drops clicks that arrive in the same frame as a previous one, so
    // rapid taps run onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mProgressVoiceLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressVoiceLayout'", RelativeLayout.class);
    target.mVoiceAnimImg = Utils.findRequiredViewAsType(source, R.id.voice_anim_img, "field 'mVoiceAnimImg'", ImageView.class);
    target.mRecordTime = Utils.findRequiredViewAsType(source, R.id.record_time, "field 'mRecordTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_pic, "method 'onClick'");
    viewAddPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RepairVoiceFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHint = null;
    target.mListVoice = null;
    target.mIvRecord = null;
    target.mRecycPic = null;
    target.mTvSubject = null;
    target.mProgressVoiceLayout = null;
    target.mVoiceAnimImg = null;
    target.mRecordTime = null;

    // Removing the listeners drops their references to the fragment.
    viewRepairSubject.setOnClickListener(null);
    viewRepairSubject = null;
    viewAddPic.setOnClickListener(null);
    viewAddPic = null;
  }
}
