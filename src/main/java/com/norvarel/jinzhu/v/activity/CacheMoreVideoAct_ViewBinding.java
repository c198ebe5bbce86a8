/*
 * Connects each @BindView field of CacheMoreVideoAct to the view with the matching id, and clears
 * them all again on unbind. The one-argument constructor looks views up from the activity window's
 * decor view, and the two-argument one from any root it is given, so binding works only after
 * setContentView has run. A missing id, or a view of another type, fails at binding with the field
 * named in the message. unbind nulls every field and may be called once.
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

public class CacheMoreVideoAct_ViewBinding implements Unbinder {
  private CacheMoreVideoAct target;

  @UiThread
  public CacheMoreVideoAct_ViewBinding(CacheMoreVideoAct target) {
    // The decor view holds the content only after setContentView, which is why the activity binds
    // after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheMoreVideoAct_ViewBinding(CacheMoreVideoAct target, View source) {
    this.target = target;

    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", PercentTextView.class);
    // view4 is declared as a plain View, so it is fetched without a type check.
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", PercentTextView.class);
    target.rightimg = Utils.findRequiredViewAsType(source, R.id.rightimg, "field 'rightimg'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvChoiseAll = Utils.findRequiredViewAsType(source, R.id.tv_choise_all, "field 'tvChoiseAll'", TextView.class);
    target.tvCacheNub = Utils.findRequiredViewAsType(source, R.id.tv_cache_nub, "field 'tvCacheNub'", TextView.class);
    target.llLook = Utils.findRequiredViewAsType(source, R.id.ll_look, "field 'llLook'", LinearLayout.class);
    target.tvUseMemory = Utils.findRequiredViewAsType(source, R.id.tv_use_memory, "field 'tvUseMemory'", TextView.class);
    target.tvRemainMem = Utils.findRequiredViewAsType(source, R.id.tv_remain_mem, "field 'tvRemainMem'", TextView.class);
    target.llMemory = Utils.findRequiredViewAsType(source, R.id.ll_memory, "field 'llMemory'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheMoreVideoAct target = this.target;
    // A second unbind finds target already cleared and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding stops holding the activity before the fields are nulled.
    this.target = null;

    target.imageView3 = null;
    target.back = null;
    target.title = null;
    target.view4 = null;
    target.right = null;
    target.rightimg = null;
    target.recycler = null;
    target.tvChoiseAll = null;
    target.tvCacheNub = null;
    target.llLook = null;
    target.tvUseMemory = null;
    target.tvRemainMem = null;
    target.llMemory = null;
  }
}
