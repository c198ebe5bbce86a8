/*
 * Shows two MoneyFragment pages in a view pager. One fragment is created with argument type 0 and
 * the other with type 1, and a header shows a total. ViewPagerAndTabUtls handles tab switching and
 * reports the selected position through OnItemClickListener. The activity stores that position in
 * ps and shows the income total (SaveInfo.getvotes_totals) for 0 or the spending total
 * (SaveInfo.getconsumption) otherwise. Either fragment can call moneyrefresh through
 * MoneyRefreshListener, which rereads the total for the stored position.
 */
package com.norvarel.jinzhu.v.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.v.adapter.ViewPagerAdapter;
import com.norvarel.jinzhu.v.fragment.MoneyFragment;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.ViewPagerAndTabUtls;
import com.norvarel.jinzhu.v.widget.CustomViewPager;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import java.util.ArrayList;
import java.util.List;

public class MoneyDetailActivity extends BaseActivity implements MoneyFragment.MoneyRefreshListener{
    CustomViewPager vp;
    View viewout;
    View viewin;

    ConstraintLayout outll;
    ConstraintLayout inll;
    PercentTextView allmoney;
    PercentTextView name;
    LinearLayout back;
    PercentTextView title;
    PercentTextView tabin;
    PercentTextView tabout;
    /**
     * Last tab position reported by the tab helper; it starts at 0, which matches the income label
     * set in init.
     */
    int ps;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moneydetail);
        init();
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void init() {
        back = (LinearLayout) findViewById(R.id.back);
        title = findViewById(R.id.title);
        tabin = findViewById(R.id.tabin);
        name = findViewById(R.id.redsendname);
        allmoney = findViewById(R.id.allmoney);
        tabout = findViewById(R.id.tabout);
        inll = findViewById(R.id.inll);
        outll = findViewById(R.id.outll);
        viewout = findViewById(R.id.viewout);
        viewin = findViewById(R.id.viewin);
        vp = findViewById(R.id.vp);
        title.setText("");
        // Two-entry color array handed to ViewPagerAndTabUtls; both entries hold the same
        // resource.
        final int[] color = new int[2];
        color[0] = R.color.textcolor;
        color[1] = R.color.textcolor;
        final List<Fragment> fragments = new ArrayList<>();
        final List<View> views = new ArrayList<>();
        final List<View> tabs = new ArrayList<>();
        final List<PercentTextView> titles = new ArrayList<>();
        MoneyFragment moneyFragment1 = new MoneyFragment();
        // 实现接口回调
        moneyFragment1.setMoneyRefreshListener(this);
        Bundle bundle1 = new Bundle();
        // Type 0 goes with the first tab (inll, viewin, tabin) and type 1 with the second (outll,
        // viewout, tabout).
        bundle1.putInt("type", 0);
        moneyFragment1.setArguments(bundle1);

        MoneyFragment moneyFragment2 = new MoneyFragment();
        moneyFragment2.setMoneyRefreshListener(this);
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 1);
        moneyFragment2.setArguments(bundle2);

        // The four lists are filled in the same order, so index i in fragments, tabs, views and
        // titles all refer to the same page.
        fragments.add(moneyFragment1);
        fragments.add(moneyFragment2);
        tabs.add(inll);
        tabs.add(outll);
        views.add(viewin);
        views.add(viewout);
        titles.add(tabin);
        titles.add(tabout);

        // Only the label is set here; allmoney is filled in by the tab callback or by
        // moneyrefresh.
        name.setText("收入总额");
        ViewPagerAdapter adapter1 = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(adapter1);
        // The helper receives the pager together with the matching tab, indicator and title lists,
        // and drives page and tab selection from them.
        ViewPagerAndTabUtls viewPagerAndTabUtls = new ViewPagerAndTabUtls(this, color, views, vp, tabs, titles);
        viewPagerAndTabUtls.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // Saved so that moneyrefresh can later redisplay the total that belongs to the
                // visible tab.
                ps = pos;
                // Position 0 shows income; any other position shows spending.
                if(pos==0){
                    name.setText("收入总额");
                    allmoney.setText(SaveInfo.getvotes_totals(MoneyDetailActivity.this));
                }else{
                    name.setText("支出总额");
                    allmoney.setText(SaveInfo.getconsumption(MoneyDetailActivity.this));
                }
            }
        });
        // The click listener is registered on the helper before its init call.
        viewPagerAndTabUtls.init();
        listener();
    }

    @Override
    public void listener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    @Override
    public void moneyrefresh() {
        if(ps==0){
            allmoney.setText(SaveInfo.getvotes_totals(MoneyDetailActivity.this));
        }else{
            allmoney.setText(SaveInfo.getconsumption(MoneyDetailActivity.this));
        }
    }

}
