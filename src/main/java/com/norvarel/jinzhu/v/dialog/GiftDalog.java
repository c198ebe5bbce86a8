/*
 * Lets the user pick a gift from a sideways-scrolling two-row grid, shows the stored balance, and
 * links to the money screen. logic fetches the gift list through JsonDataConfig.giftlist while a
 * loading dialog is shown. It appends the result to the list the adapter already holds, so
 * notifyDataSetChanged is enough to display it. Item taps record the chosen index in postion and
 * keep one item marked as selected. The send button sets issure and closes, but only once a gift
 * is chosen; callers then read isIssure and getClassbean.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.Classbean;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.MymoneyActivity;
import com.norvarel.jinzhu.v.adapter.GiftAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 礼物
 */

public class GiftDalog extends BaseDialog implements View.OnClickListener {

    RecyclerView cvp;
    LinearLayout dotll;
    ImageView right;

    private LayoutInflater mInflater;
    /**
     * Index of the chosen gift in list, or -1 while nothing is chosen. getClassbean and the send
     * check both rely on that -1 value.
     */
    private int postion = -1;
    /**
     * Index of the item currently marked selected, so its flag can be cleared when another item is
     * tapped.
     */
    private int old = -1;
    private List<Classbean> list;
    private GiftAdapter giftAdapter;
    PercentTextView money;
    PercentTextView pay;
    PercentTextView send;
    private int pageCount;
    ConstraintLayout bg;
    /**
     * True only after send is tapped with a gift chosen; other ways of closing leave it false.
     */
    private boolean issure;

    public GiftDalog(Context context) {
        super(context);
        mInflater = LayoutInflater.from(context);
    }

    public boolean isIssure() {
        return issure;
    }

    /**
     * Reloads the balance text from storage. It needs init to have run, because money is bound
     * there.
     */
    public void setMoner() {
        money.setText(SaveInfo.getMoney(context));
    }

    public Classbean getClassbean() {
        // Returns null while postion is -1.
        if (postion != -1) {
            return list.get(postion);
        } else {
            return  null;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_gift;
    }

    @Override
    public void init() {
        cvp = (RecyclerView) findViewById(R.id.cvp);
        dotll = (LinearLayout) findViewById(R.id.dotll);
        right = (ImageView) findViewById(R.id.right_blue);
        bg = (ConstraintLayout) findViewById(R.id.bg);
        money = (PercentTextView) findViewById(R.id.money);
        pay = (PercentTextView) findViewById(R.id.pay);
        send = (PercentTextView) findViewById(R.id.send);
        // The adapter receives this same list instance, so later additions show after a notify
        // call.
        list = new ArrayList<Classbean>();
        send.setOnClickListener(this);
        pay.setOnClickListener(this);
        bg.setOnClickListener(this);
        money.setText(SaveInfo.getMoney(context));
        // With HORIZONTAL orientation, the span count of 2 gives two rows that scroll sideways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        cvp.setLayoutManager(gridLayoutManager);
        giftAdapter = new GiftAdapter(list, context);
        cvp.setAdapter(giftAdapter);
        giftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // Tapping index 0 chooses it and closes at once, without marking anything selected
                // or setting issure.
                if (pos == 0) {
                    postion = 0;
                    dismiss();
                } else {
                    postion = pos;
                    list.get(pos).setSelector(true);
                    // Example: tapping item 3 marks it. Tapping item 5 then marks 5, clears 3 and
                    // sets old to 5. Tapping 5 again keeps it marked.
                    if (old != -1 && old != pos) {
                        list.get(old).setSelector(false);
                    }
                    old = pos;
                    giftAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void logic() {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        JsonDataConfig.giftlist(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                loadingDialog.dismiss();
                // The returned data is cast unchecked to a Classbean collection, and each call
                // appends to the list rather than replacing it.
                list.addAll((Collection<? extends Classbean>) data);
                giftAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String e) {
                loadingDialog.dismiss();
                // On failure the loading dialog closes and the error text is shown, leaving the
                // grid empty.
                LogUtil.toast(context, e);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bg:
                dismiss();
                break;
            case R.id.pay:
                // Opens the money screen without closing the gift dialog.
                Intent intent = new Intent(context, MymoneyActivity.class);
                context.startActivity(intent);
                break;
            case R.id.send:
                // Sending with nothing chosen only shows a toast and keeps the dialog open.
                if (postion == -1) {
                    LogUtil.toast(context, "请选择礼物！");
                } else {
                    issure = true;
                    dismiss();
                }
                break;
            default:
                break;

        }
    }
}
