/*
 * Shows a ranking for the type and id passed as arguments: the top three entries fill a podium
 * header and the rest go into a list. getdata sends type and id to the rank request. On success it
 * rebuilds the list from index 3 onward and fills each header slot with avatar, score plus the
 * currency name, sex icon, nickname and a level badge. The badge drawable is looked up by name at
 * run time, from "lv" plus a two-digit level. Pull-to-refresh calls getdata again, and load more
 * is turned off.
 */
package com.norvarel.jinzhu.v.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.bean.RankInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.adapter.RankAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomRankFragment extends BaseFragment {
    SmartRefreshLayout refresh;
    /**
     * Header views for places one to three; each place has a head, name, money, sex and level
     * view.
     */
    CircleImageView onehead;
    CircleImageView twohead;
    CircleImageView threehead;
    TextView twoname;
    TextView onename;
    TextView threename;
    TextView twomoney;
    TextView onemoney;
    TextView threemoney;
    ImageView twosex;
    ImageView twolevel;
    ImageView onesex;
    ImageView onelevel;
    ImageView threesex;
    ImageView threelevel;
    RecyclerView rcv;
    RankAdapter rankAdapter;
    List<RankInfo> rankInfos;
    String type;
    /**
     * Sent as the id parameter of the rank request.
     */
    String anchorid;
    @Override
    public void onStart(Bundle savedInstanceState) {
        type = getArguments().getString("type");
        anchorid = getArguments().getString("id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    public void init(View view) {

        refresh = view.findViewById(R.id.refresh);
        onehead = view.findViewById(R.id.onehead);
        twohead = view.findViewById(R.id.twohead);
        threehead = view.findViewById(R.id.threehead);
        twoname = view.findViewById(R.id.twoname);
        onename = view.findViewById(R.id.onename);
        threename = view.findViewById(R.id.threename);
        twomoney = view.findViewById(R.id.twomoney);
        onemoney = view.findViewById(R.id.onemoney);
        threemoney = view.findViewById(R.id.threemoney);
        twosex = view.findViewById(R.id.twosex);
        twolevel = view.findViewById(R.id.twolevel);
        onesex = view.findViewById(R.id.onesex);
        onelevel = view.findViewById(R.id.onelevel);
        threesex = view.findViewById(R.id.threesex);
        threelevel = view.findViewById(R.id.threelevel);
        rcv = view.findViewById(R.id.rcv);
        rankInfos = new ArrayList<>();
        // rankInfos is created before the first request so the callback has a list to fill; the
        // adapter is bound in logic.
        getdata();
    }

    @Override
    public void logic() {
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getdata();
            }
        });
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        rankAdapter = new RankAdapter(rankInfos, getContext());
        rcv.setAdapter(rankAdapter);
    }

    public void getdata() {
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("id", anchorid);
        JsonDataConfig.ranklist(getContext(), map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                rankInfos.clear();
                List<RankInfo> list = (List<RankInfo>) data;
                // Starting at 3 keeps the top three out of the list; with 10 entries the list
                // shows indices 3 to 9, which is seven rows.
                for (int i = 3; i < list.size(); i++) {
                    rankInfos.add(list.get(i));
                }
                rankAdapter.notifyDataSetChanged();
                // Glide loads the avatar asynchronously into the round image view.
                Glide.with(getContext()).load(list.get(0).getAvatar()).into(onehead);
                onemoney.setText(list.get(0).getScore() + CommonConfig.moneyname);
                // Sex "1" shows the male icon, and any other value, including null, shows the
                // female icon.
                if ("1".equals(list.get(0).getSex())) {
                    onesex.setBackgroundResource(R.drawable.sex_man);
                } else {
                    onesex.setBackgroundResource(R.drawable.sex_girl);
                }
                onename.setText(list.get(0).getNickname());
                String vipl;
                // An empty level uses level 01, any other level must parse as an integer. A level
                // below 10 gets a leading zero to form the drawable name, so level 7 becomes "lv07"
                // and level 12 stays "lv12".
                if (TextUtils.isEmpty(list.get(0).getLevel())) {
                    vipl = "01";
                }else  if(Integer.parseInt(list.get(0).getLevel()) <10){
                    vipl  ="0"+list.get(0).getLevel();
                }else{
                    vipl =list.get(0).getLevel() ;
                }
                // getIdentifier needs the package name; the same name is reused for the second and
                // third badges.
                String name = ((Activity) getContext()).getApplication().getPackageName();
                // getIdentifier returns 0 when no drawable by that name exists, and
                // setBackgroundResource treats 0 as clearing the background.
                onelevel.setBackgroundResource(getContext().getResources().getIdentifier("lv"+vipl, "drawable", name));
                // Place two repeats the same steps on entry 1.
                Glide.with(getContext()).load(list.get(1).getAvatar()).into(twohead);
                twomoney.setText(list.get(1).getScore() + CommonConfig.moneyname);
                if ("1".equals(list.get(1).getSex())) {
                    twosex.setBackgroundResource(R.drawable.sex_man);
                } else {
                    twosex.setBackgroundResource(R.drawable.sex_girl);
                }
                twoname.setText(list.get(1).getNickname());
                String vip2;
                // Same level rule as for place one: an empty level gives 01, and a parsed value
                // below 10 gets a leading zero.
                if (TextUtils.isEmpty(list.get(1).getLevel())) {
                    vip2 = "01";
                }else  if(Integer.parseInt(list.get(1).getLevel()) <10){
                    vip2  ="0"+list.get(1).getLevel();
                }else{
                    vip2 =list.get(1).getLevel() ;
                }

                twolevel.setBackgroundResource(getContext().getResources().getIdentifier("lv"+vip2, "drawable", name));

                // Place three uses entry 2 in the same way.
                Glide.with(getContext()).load(list.get(2).getAvatar()).into(threehead);
                threemoney.setText(list.get(2).getScore() + CommonConfig.moneyname);
                if ("1".equals(list.get(2).getSex())) {
                    threesex.setBackgroundResource(R.drawable.sex_man);
                } else {
                    threesex.setBackgroundResource(R.drawable.sex_girl);
                }
                threename.setText(list.get(2).getNickname());
                String vip3;
                if (TextUtils.isEmpty(list.get(2).getLevel())) {
                    vip3 = "01";
                }else   if(Integer.parseInt(list.get(2).getLevel()) <10){
                    vip3  ="0"+list.get(2).getLevel();
                }else{
                    vip3 =list.get(2).getLevel() ;
                }
                threelevel.setBackgroundResource(getContext().getResources().getIdentifier("lv"+vip3, "drawable", name));
                // On success, a pull is finished only after all three header slots have been filled.
                if (refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }
            }

            @Override
            public void error(String e) {
                // On failure the list and header keep their previous contents; only the refresh
                // indicator is stopped.
                if (refresh.isRefreshing()) {
                    refresh.finishRefresh();
                }
            }
        });


    }


}
