/*
 * Connects CacheingAndFinshedActivity to its layout. The constructor looks up each required view
 * by id under a source view and stores it in the matching activity field, and unbind sets those
 * fields back to null. The one-argument constructor uses the window's decor view as the source, so
 * the content view must already be set, as onCreate does before ButterKnife.bind.
 */
package com.norvarel.jinzhu.v.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.widget.PercentTextView;

public class CacheingAndFinshedActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private CacheingAndFinshedActivity target;

  @UiThread
  public CacheingAndFinshedActivity_ViewBinding(CacheingAndFinshedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheingAndFinshedActivity_ViewBinding(CacheingAndFinshedActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field from the quoted text if the id is absent or
    // the view has another type, so a layout mismatch shows up at bind time.
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", PercentTextView.class);
    // view4 is bound as a plain View, so no type check applies to it.
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", PercentTextView.class);
    target.rightimg = Utils.findRequiredViewAsType(source, R.id.rightimg, "field 'rightimg'", ImageView.class);
    target.AllCache = Utils.findRequiredViewAsType(source, R.id.AllCache, "field 'AllCache'", TextView.class);
    target.CacheMore = Utils.findRequiredViewAsType(source, R.id.CacheMore, "field 'CacheMore'", TextView.class);
    target.recyclerMyView = Utils.findRequiredViewAsType(source, R.id.recyclerMyView, "field 'recyclerMyView'", RecyclerView.class);
    target.tvAllCheck = Utils.findRequiredViewAsType(source, R.id.tv_all_check, "field 'tvAllCheck'", TextView.class);
    target.tvDeleteItem = Utils.findRequiredViewAsType(source, R.id.tv_delete_item, "field 'tvDeleteItem'", TextView.class);
    target.checkedLinear = Utils.findRequiredViewAsType(source, R.id.checked_linear, "field 'checkedLinear'", LinearLayout.class);
    target.tvUseMemory = Utils.findRequiredViewAsType(source, R.id.tv_use_memory, "field 'tvUseMemory'", TextView.class);
    target.tvRemainMem = Utils.findRequiredViewAsType(source, R.id.tv_remain_mem, "field 'tvRemainMem'", TextView.class);
    target.llMemory = Utils.findRequiredViewAsType(source, R.id.ll_memory, "field 'llMemory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheingAndFinshedActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView3 = null;
    target.back = null;
    target.title = null;
    target.view4 = null;
    target.right = null;
    target.rightimg = null;
    target.AllCache = null;
    target.CacheMore = null;
    target.recyclerMyView = null;
    target.tvAllCheck = null;
    target.tvDeleteItem = null;
    target.checkedLinear = null;
    target.tvUseMemory = null;
    target.tvRemainMem = null;
    target.llMemory = null;
  }
}
