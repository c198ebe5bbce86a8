/*
 * Backs a special-topic screen with one tab per class: getdata fetches the class list for a
 * special id and builds one SpecilListFragment per class, with that class's aid and the special id
 * as arguments. The type filter ("all", "study", "new") is chosen in onClick and pushed only to
 * the fragment at the last position passed to refesh. The view must call refesh when the page
 * changes so later filter clicks reach the visible page.
 */
package com.norvarel.jinzhu.p;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.bean.Classbean;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.SearchActivity;
import com.norvarel.jinzhu.v.fragment.SpecilListFragment;
import com.norvarel.jinzhu.v.interfaces.SpecilActivityView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecilActivityLogic {
    SpecilActivityView Iview;
    Activity activity;
    List<Fragment> fragments;
    private int postion;
    /**
     * Current filter shared by every refresh; starts as "all" and is replaced by the filter
     * buttons.
     */
    private String type = "all";

    public SpecilActivityLogic(SpecilActivityView iview, Activity activity) {
        Iview = iview;
        this.activity = activity;
    }

    public void getdata(String specilid) {
        Map<String, String> map = new HashMap<>();
        map.put("special_id", specilid);
        JsonDataConfig.classlistData(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                List<Classbean> list = (List<Classbean>) data;
                // Replaces any earlier fragment list, so each call rebuilds all tabs from scratch.
                fragments = new ArrayList<>();
                if (list != null && !list.isEmpty()) {
                    // The first class is pre-marked selected so the first title starts
                    // highlighted; an empty or null list skips this.
                    list.get(0).setSelector(true);
                }
                // The view gets the list even when it is null, while the fragment list stays empty
                // in that case.
                Iview.setTitle(list);
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        SpecilListFragment fragment = new SpecilListFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("cid", list.get(i).getAid());
                        bundle.putString("spid", specilid);
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                    }
                }
                Iview.setViewPagerData(fragments);

            }

            @Override
            public void error(String e) {

            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancle:
                activity.finish();
                break;
            case R.id.all:
                type = "all";
                Iview.setSelecttype(1);

                // Filter buttons set the type and view index (1, 2 or 3) and then refresh only the
                // page last passed to refesh.
                refesh(postion);
                break;
            case R.id.study:
                type = "study";
                Iview.setSelecttype(2);

                refesh(postion);
                break;
            case R.id.news:
                type = "new";
                Iview.setSelecttype(3);
                refesh(postion);
                break;
            case R.id.search:
                Intent intent = new Intent(activity, SearchActivity.class);
                activity.startActivity(intent);
                break;
        }

    }

    /**
     * Applies the current type to one page's fragment and remembers the position for later filter
     * clicks.
     */
    public void refesh(int pos) {
        // The position is stored even when it is out of range; with 3 fragments, refesh(3) stores
        // 3 and returns, and later filter clicks then refresh nothing until a valid position
        // arrives.
        postion = pos;
        if (fragments == null || pos < 0 || pos >= fragments.size()) {
            return;
        }
        SpecilListFragment f1 = (SpecilListFragment) fragments.get(pos);
        f1.setRefresh(type);

    }
}
