/*
 * Shows the user's collected music in a list, lets one item be picked and opens a floating music
 * window on that item. Data comes from a collection request keyed by the user token. setData then
 * replaces or appends, based on the first-load flag and the pull state of the refresh layout. The
 * selected index old is shared by the click handler, setData and the window callback, and the code
 * resets it to -1 whenever the list is rebuilt or shortened. Picking an item goes through
 * musicpermision, which on Android 6.0 and later checks the overlay permission before the window
 * is shown.
 */
package com.norvarel.jinzhu.v.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

import com.norvarel.jinzhu.AppAplication;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.Dynamic;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.adapter.InformationItemAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.FLoatViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicCollectionFragment extends BaseFragment {
    List<Dynamic> list;
    RecyclerView rcv;
    SmartRefreshLayout refresh;
    InformationItemAdapter adapter;
    /**
     * True until the first response is applied; the window callback sets it back to true so that
     * the next response replaces the whole list.
     */
    private boolean isFirst = true;
    private int height;

    @Override
    public void onStart(Bundle savedInstanceState) {
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metric);
        // Floating window height in pixels is 79% of the screen height; for a 1920-pixel-tall
        // screen this is (int)(1920 × 0.79) = 1516.
        height = (int) (metric.heightPixels * 0.79);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_musiccollention;
    }

    @Override
    public void init(View view) {
        list = new ArrayList<>();
        refresh = view.findViewById(R.id.refresh);
        rcv = view.findViewById(R.id.rcv);
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new InformationItemAdapter(list, getContext());
        rcv.setAdapter(adapter);
        // With load more switched off, the layout only starts pulls that reach onRefresh.
        refresh.setEnableLoadMore(false);
        getData();
    }

    @Override
    public void logic() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // A tap on the item that is already selected does nothing while the floating
                // window is shown.
                if (old == pos && AppAplication.ishowWindow()) {
                    return;
                }
                list.get(pos).setSelector(true);
                if (old != -1) {
                    list.get(old).setSelector(false);
                }
                // old records the picked index that musicpermision hands to the music window.
                old = pos;
                adapter.notifyDataSetChanged();
                musicpermision();
            }
        });
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
    }

    /**
     * Page counter moved by the pull handlers and stepped back in setError after a failed load
     * more; the collection request itself carries only the token.
     */
    private int page = 1;

    public void getData() {
        // Without a context there is no token to read, so nothing is requested.
        if (getContext() == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(getContext()));
        JsonDataConfig.collectionMusiclist(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                // The listener delivers an untyped Object, which is cast unchecked to a list of
                // Dynamic items.
                setData((List<Dynamic>) data);
            }

            @Override
            public void error(String e) {
                setError();
            }
        });
    }
    /**
     * Index of the selected item, or -1 when none is selected.
     */
    private int old = -1;
    /**
     * The first response replaces the list. Later responses are routed by the pull state: a
     * refresh replaces the list and a load more appends to it. If neither pull is active, the list
     * stays as it is and only the adapter is notified.
     */
    public void setData(List<Dynamic> list) {
        if (isFirst) {
            isFirst = false;
            this.list.clear();
            if (list.size() != 0)
                this.list.addAll(list);
        } else {
            if (refresh.isRefreshing()) {
                refresh.finishRefresh();
                this.list.clear();
                // The refreshed list is new, so the old index no longer points at the item that
                // was selected.
                old = -1;
                if (list.size() != 0)
                    this.list.addAll(list);
            }
            if (refresh.isLoading()) {
                refresh.finishLoadMore();
                int siz = this.list.size();
                // Inserting at index siz, the current size, is the same as appending at the end.
                this.list.addAll(siz,list);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only closes whichever pull is active and leaves the list unchanged. A failed load more
     * undoes its page++ so the next attempt asks for the same page.
     */
    public void setError() {
        if (refresh.isLoading()) {
            refresh.finishLoadMore();
            page--;
        }
        if (refresh.isRefreshing()) {
            refresh.finishRefresh();
        }
    }




    public void musicpermision() {
        try {
            // API 23 is Android 6.0, where drawing over other apps needs a runtime grant; below it
            // the window opens directly.
            if (Build.VERSION.SDK_INT >= 23) {
                if (!Settings.canDrawOverlays(getContext())) {
                    Intent intent2 = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    // Opens the system screen for granting overlay permission with request code 1;
                    // this method does not show the window on this path.
                    startActivityForResult(intent2, 1);
                } else {
                    AppAplication.setMusicDialog(list, old, getContext(), height, false, new FLoatViewUtils.FloatListenr() {
                        @Override
                        public void changLike(int postion, int i) {
                            // When the window reports i other than 1, the item at postion is
                            // dropped locally and the selection is cleared. When i is 1, isFirst
                            // is set so that the reloaded response replaces the whole list.
                            if (i != 1) {
                                list.remove(postion);
                                old = -1;
                                adapter.notifyDataSetChanged();
                            } else {
                                isFirst = true;
                                getData();
                            }
                        }

                        @Override
                        public void close() {
                        }
                    });
                }

            } else {
                AppAplication.setMusicDialog(list, old, getContext(), height, false, new FLoatViewUtils.FloatListenr() {
                    @Override
                    public void changLike(int postion, int i) {
                        if (i != 1) {
                            list.remove(postion);
                            old  = -1;
                            adapter.notifyDataSetChanged();
                        } else {
                            isFirst = true;
                            getData();
                        }
                    }

                    @Override
                    public void close() {

                    }

                });
            }
            System.out.println("Build.VERSION.SDK_INT::::" + Build.VERSION.SDK_INT);

        } catch (Exception e) {
            // Any exception from the permission check or the window setup is printed and
            // swallowed.
            e.printStackTrace();
        }
    }
}
