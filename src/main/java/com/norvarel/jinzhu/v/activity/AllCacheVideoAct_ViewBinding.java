/*
 * Binds AllCacheVideoAct's layout views to its fields and clears them again on unbind. The
 * one-argument constructor searches from the window's decor view. Each lookup fails at bind time
 * if a required id is missing or the view has the wrong type.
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

public class AllCacheVideoAct_ViewBinding implements Unbinder {
  private AllCacheVideoAct target;

  @UiThread
  public AllCacheVideoAct_ViewBinding(AllCacheVideoAct target) {
    // The window content must already be set, so binding has to follow setContentView, as it does
    // in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCacheVideoAct_ViewBinding(AllCacheVideoAct target, View source) {
    this.target = target;

    // The quoted field description is used in the error message when the view cannot be found.
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", PercentTextView.class);
    // view4 is declared as a plain View, so its lookup needs no type check.
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", PercentTextView.class);
    target.rightimg = Utils.findRequiredViewAsType(source, R.id.rightimg, "field 'rightimg'", ImageView.class);
    target.recyclerCacheing = Utils.findRequiredViewAsType(source, R.id.recycler_cacheing, "field 'recyclerCacheing'", RecyclerView.class);
    target.recyclerCacheEnd = Utils.findRequiredViewAsType(source, R.id.recycler_cache_end, "field 'recyclerCacheEnd'", RecyclerView.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    target.tvAllCheck = Utils.findRequiredViewAsType(source, R.id.tv_all_check, "field 'tvAllCheck'", TextView.class);
    target.tvDeleteItem = Utils.findRequiredViewAsType(source, R.id.tv_delete_item, "field 'tvDeleteItem'", TextView.class);
    target.checkedLinear = Utils.findRequiredViewAsType(source, R.id.checked_linear, "field 'checkedLinear'", LinearLayout.class);
    target.isCacheingLinear = Utils.findRequiredViewAsType(source, R.id.isCacheing_Linear, "field 'isCacheingLinear'", LinearLayout.class);
    target.isFinishCacheLinear = Utils.findRequiredViewAsType(source, R.id.isFinishCache_Linear, "field 'isFinishCacheLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCacheVideoAct target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binding keeps no reference to the activity
    // afterwards.
    this.target = null;

    target.imageView3 = null;
    target.back = null;
    target.title = null;
    target.view4 = null;
    target.right = null;
    target.rightimg = null;
    target.recyclerCacheing = null;
    target.recyclerCacheEnd = null;
    target.layoutTop = null;
    target.tvAllCheck = null;
    target.tvDeleteItem = null;
    target.checkedLinear = null;
    target.isCacheingLinear = null;
    target.isFinishCacheLinear = null;
  }
}
