/*
 * Wallet screen that shows balance figures taken from SaveInfo, above a three-column grid of pay
 * items that allows one selection. MymoneyActivitylogic loads the items and calls back through the
 * MymoneyActivityView methods: setData fills the grid, and selectorItem reports the current
 * choice. Clicks on back, right, withdrawal and the view bound as sure are all passed to
 * logic.onclick. The activity is added to AppAplication.activities on each resume and removed in
 * onDestroy.
 */
package com.norvarel.jinzhu.v.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.AppAplication;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.PayitemBean;
import com.norvarel.jinzhu.m.interfaces.MymoneyActivityView;
import com.norvarel.jinzhu.p.MymoneyActivitylogic;
import com.norvarel.jinzhu.v.adapter.PayItemAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.ArrayList;
import java.util.List;

public class MymoneyActivity extends BaseActivity implements View.OnClickListener, MymoneyActivityView {
    LinearLayout back;
    PercentTextView title, right, money, topup, moneyname,income;

    private PayItemAdapter payItemAdapter;
    List<PayitemBean> list;
    RecyclerView rcv;
    MymoneyActivitylogic logic;
    LinearLayout incomell,topupll;
    ConstraintLayout withdrawal;

    PercentTextView sure;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymoney);
        init();
    }


    @SuppressLint("WrongViewCast")
    @Override
    public void init() {
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        right = findViewById(R.id.right);
        money = findViewById(R.id.redsendname);
        incomell=findViewById(R.id.incomell);
        topupll=findViewById(R.id.topupll);
        withdrawal=findViewById(R.id.withdrawal);
        moneyname=findViewById(R.id.moneyname);
        income=findViewById(R.id.income);
        topup=findViewById(R.id.topup);
        // The confirm view is the one with id cancel.
        sure=findViewById(R.id.cancel);
        rcv=findViewById(R.id.rcv);
        title.setText("我的钱包");
        right.setText("余额明细");
        listener();

        rcv.setLayoutManager(new GridLayoutManager(this,3));
        list=new ArrayList<>();
        payItemAdapter=new PayItemAdapter(list,this);
        payItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
              // Keeps exactly one item selected. Tapping the selected item does nothing. Otherwise
              // the new item is marked and the previous one cleared. For example, selecting 0 and
              // then 2 leaves item 2 true, item 0 false and postion at 2.
              if (pos==postion){
                  return;
              }else {
                  list.get(pos).setSelector(true);
                  if (postion!=-1){
                      list.get(postion).setSelector(false);
                  }
                  postion=pos;
              }
              payItemAdapter.notifyDataSetChanged();
            }
        });
        rcv.setAdapter(payItemAdapter);

        logic=new MymoneyActivitylogic(this,this);
        logic.getdata();
    }

    @Override
    public void listener() {
        back.setOnClickListener(this);
        right.setOnClickListener(this);
        withdrawal.setOnClickListener(this);
        sure.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        logic.onclick(v);
    }

    @Override
    public void setData(List<PayitemBean> payinfo) {
        // money and topup both show the stored money value, while income shows the stored votes.
        // The items are appended to list, not used to replace it.
        money.setText(SaveInfo.getMoney(this));
        income.setText(SaveInfo.getvotes(this));
        topup.setText(SaveInfo.getMoney(this));
        list.addAll(payinfo);
        payItemAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPayorder() {

    }
    /**
     * Index of the selected pay item, or -1 while nothing is selected.
     */
    private int postion=-1;

    @Override
    public PayitemBean selectorItem() {
        if (postion!=-1){
            return list.get(postion);
        }
        return  null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppAplication.activities.add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppAplication.activities.remove(this);
    }
}
