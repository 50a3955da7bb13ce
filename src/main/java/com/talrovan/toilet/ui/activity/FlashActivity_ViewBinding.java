/*
 * Butter Knife binding for FlashActivity. It assigns the view pager and flash image fields from
 * the source view, which defaults to the window's decor view, and adds no click listeners. unbind
 * nulls both fields and throws IllegalStateException on a second call.
 */
package com.talrovan.toilet.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrovan.toilet.R;

public class FlashActivity_ViewBinding implements Unbinder {
  private FlashActivity target;

  @UiThread
  public FlashActivity_ViewBinding(FlashActivity target) {
    // The activity's layout must be set before this, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlashActivity_ViewBinding(FlashActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mFlashImage = Utils.findRequiredViewAsType(source, R.id.flashImage, "field 'mFlashImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mFlashImage = null;
  }
}
