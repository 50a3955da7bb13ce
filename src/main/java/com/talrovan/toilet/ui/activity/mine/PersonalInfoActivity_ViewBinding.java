/*
 * Connects PersonalInfoActivity's annotated fields and its onClick method to the views of a given
 * root. The constructor looks up each required view, stores it in the activity's field, and gives
 * it a debouncing listener that forwards to target.onClick. Each clickable view is also kept here
 * so unbind can remove its listener. unbind clears the activity's fields and every listener, and a
 * second call throws.
 */
package com.talrovan.toilet.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrovan.toilet.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the second-call check tests this.
   */
  private PersonalInfoActivity target;

  /**
   * These fields exist only so unbind can remove each view's click listener.
   */
  private View view2131230864;

  private View view2131231075;

  private View view2131231083;

  private View view2131231087;

  private View view2131231096;

  private View view2131231093;

  private View view2131230855;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type makes the lookup throw; the quoted text names the field in
    // that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mTvAction'", TextView.class);
    // The lookup and the cast are separate steps so the same View is both stored in the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_head_portrait, "field 'ivHeadPortrait' and method 'onClick'");
    target.ivHeadPortrait = Utils.castView(view, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    view2131230864 = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables clicks, so
    // a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_head_portrait, "field 'tvHeadPortrait' and method 'onClick'");
    target.tvHeadPortrait = Utils.castView(view, R.id.tv_head_portrait, "field 'tvHeadPortrait'", TextView.class);
    view2131231075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nick, "field 'tvNick' and method 'onClick'");
    target.tvNick = Utils.castView(view, R.id.tv_nick, "field 'tvNick'", TextView.class);
    view2131231083 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view2131231087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onClick'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view2131231096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131231093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back has no field on the activity, so only its click is wired.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131230855 = view;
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
    PersonalInfoActivity target = this.target;
    // A second unbind throws instead of nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any access to these fields in the activity throws NullPointerException.
    target.mTvTitle = null;
    target.mTvAction = null;
    target.ivHeadPortrait = null;
    target.tvHeadPortrait = null;
    target.tvNick = null;
    target.tvPhone = null;
    target.tvSex = null;
    target.tvSave = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    view2131230864.setOnClickListener(null);
    view2131230864 = null;
    view2131231075.setOnClickListener(null);
    view2131231075 = null;
    view2131231083.setOnClickListener(null);
    view2131231083 = null;
    view2131231087.setOnClickListener(null);
    view2131231087 = null;
    view2131231096.setOnClickListener(null);
    view2131231096 = null;
    view2131231093.setOnClickListener(null);
    view2131231093 = null;
    view2131230855.setOnClickListener(null);
    view2131230855 = null;
  }
}
