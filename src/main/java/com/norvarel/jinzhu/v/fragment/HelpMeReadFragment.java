/*
 * Shows the user's paged "help me read" entries in a list with swipe menus, with item, delete and
 * edit actions delivered through the adapter's sliding-view callbacks. Pages arrive in two ways.
 * HelpMeReadFragmentLogic.initData returns results in setData or setError, which merge them
 * according to the refresh layout's state. initRe fetches page 1 directly through JsonDataConfig
 * and replaces the list. The isGetData flag is set by onCreateAnimation and onResume and cleared
 * by onPause, so initRe runs again each time the fragment comes back into view. Adding or editing
 * opens AddHelpMeReadActivity with "bs" set to "0" or "1".
 */
package com.norvarel.jinzhu.v.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.HelpMeReaad;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.p.HelpMeReadFragmentLogic;
import com.norvarel.jinzhu.v.activity.AddHelpMeReadActivity;
import com.norvarel.jinzhu.v.activity.HelpMeReadInfoActivity;
import com.norvarel.jinzhu.v.adapter.HelpMeReadAdapter;
import com.norvarel.jinzhu.v.dialog.CloseDialog;
import com.norvarel.jinzhu.v.interfaces.HelpMeReadFragmentView;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 帮我读
 */
public class HelpMeReadFragment extends BaseFragment implements HelpMeReadFragmentView, HelpMeReadAdapter.IonSlidingViewClickListener {

    //刷新控件

    SmartRefreshLayout refresh;
    //列表控件
    RecyclerView recycler;


    /**
     * Backing list of the adapter, changed in place so the adapter always reads the current
     * entries.
     */
    List<HelpMeReaad> listread;
    HelpMeReadFragmentLogic logic;

    HelpMeReadAdapter adapter;
    int page = 1;
    private boolean isFirst = true;
    /**
     * Hint shown for five seconds on the first visit and hidden at once on every later visit; see
     * date().
     */
    TextView tv_state;
    /**
     * True once the list has been reloaded for the current visible period; onPause clears it so
     * the next onResume reloads.
     */
    private boolean isGetData=false;

    @Override
    public void onStart(Bundle savedInstanceState) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_help_me_read;
    }

    @Override
    public void init(View view) {
        recycler = (RecyclerView) view.findViewById(R.id.recycler);
        refresh = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        tv_state = (TextView) view.findViewById(R.id.tv_state);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        listread = new ArrayList<>();
        adapter = new HelpMeReadAdapter(listread, getContext());
        recycler.setAdapter(adapter);
        recycler.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnClick(this, this);
        date();
    }

    @Override
    public void logic() {
        // logic is created here, not in init, so initRefresh works only after logic() has run.
        logic = new HelpMeReadFragmentLogic(this, getContext());
        //初始化数据加载
        logic.initData(page);
        refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Next page; setError rolls this back if the load-more request fails.
                page++;
                logic.initData(page);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                logic.initData(page);
            }
        });

    }

    @Override
    public void setData(List<HelpMeReaad> list) {
        //第一次请求数据
        if (isFirst) {
            isFirst = false;
            //数据为空显示空页面
            if (list.size() == 0) {
                listread.clear();
                HelpMeReaad info = new HelpMeReaad();
                info.setEmpty(true);
                listread.add(info);
            } else {
                listread.clear();
                listread.addAll(list);
            }
        } else {
            //刷新
            if (refresh.isRefreshing()) {
                refresh.finishRefresh();
                listread.clear();
                // The list is cleared first, so an empty refresh leaves only the placeholder item.
                if (list.size() == 0) {
                    HelpMeReaad info = new HelpMeReaad();
                    info.setEmpty(true);
                    listread.add(info);
                } else {
                    listread.addAll(list);
                }
            }

            //加载更多
            if (refresh.isLoading()) {
                refresh.finishLoadMore();
                int siz = listread.size();
                // Inserting at the current size is the same as appending; an empty page adds
                // nothing.
                listread.addAll(siz, list);

            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setError() {
        // A failed load-more undoes the page++ from onLoadMore, so the next attempt asks for the
        // same page again; a failed refresh only stops the spinner and keeps the current list.
        if (refresh.isLoading()) {
            refresh.finishLoadMore();
            page--;
        }
        if (refresh.isRefreshing()) {
            refresh.finishRefresh();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getContext(), HelpMeReadInfoActivity.class);
        intent.putExtra("id", listread.get(position).getAid());
        startActivity(intent);
    }

    @Override
    public void onDeleteBtnCilck(View view, final int position) {
        // The delete request carries the stored user token and the item's aid.
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(getContext()));
        map.put("aid", listread.get(position).getAid());
        JsonDataConfig.helpmereaddelete(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                // The row is removed from the adapter only when the success dialog is dismissed,
                // using the position captured when the button was clicked.
                final CloseDialog dialog = new CloseDialog(getContext());
                dialog.setContent("删除成功");
                dialog.setExitname("确定");
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        dialog.dismiss();
                        adapter.removeData(position);
                    }
                });
                dialog.show();
            }

            @Override
            public void error(String e) {
                // On failure the list is left unchanged and only a message dialog is shown.
                CloseDialog dialog = new CloseDialog(getContext());
                dialog.setContent("删除失败");
                dialog.setExitname("确定");
                dialog.show();
            }
        });
    }

    @Override
    public void onSetBtnCilck(View view, int position) {
        Intent intent = new Intent(getContext(), AddHelpMeReadActivity.class);
        intent.putExtra("id", listread.get(position).getAid());
        // "bs" = "1" opens the editor for the existing entry given by "id"; initClick sends "0"
        // with no id for a new entry.
        intent.putExtra("bs", "1");
        startActivity(intent);
        // Collapses the swiped row's menu after launching the editor.
        adapter.closeMenu();
    }

    public void initClick() {
        Intent intent = new Intent(getContext(), AddHelpMeReadActivity.class);
        intent.putExtra("bs", "0");
        // Request code 5 is what onActivityResult matches to trigger the reload.
        startActivityForResult(intent, 5);
    }

    /**
     * Resetting isFirst makes the next setData replace the list outright, as on the first load.
     */
    public void initRefresh() {
        page = 1;
        isFirst = true;
        logic.initData(page);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the add screen reloads page 1 through initRe, without checking
        // resultCode or data.
        if (requestCode == 5) {
            page = 1;
            initRe();
        }
    }

    private void date() {
        // The "isfer" flag in the private "is" preferences defaults to true, so the hint is shown
        // with a delay only until the first visit stores false.
        SharedPreferences shared = getActivity().getSharedPreferences("is", Context.MODE_PRIVATE);
        boolean isfer = shared.getBoolean("isfer", true);
        SharedPreferences.Editor editor = shared.edit();
        if (isfer) {
            // The Handler hides the hint after 5000 ms; commit writes the flag synchronously
            // before the method returns.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tv_state.setVisibility(View.GONE);
                }
            }, 5000);
            editor.putBoolean("isfer", false);
            editor.commit();
        } else {
            tv_state.setVisibility(View.GONE);
        }
    }

    /**
     * Loads page 1 directly and replaces listread with what comes back, bypassing setData. An
     * empty result therefore gives an empty list without the placeholder, and the refresh layout's
     * state is not touched. Errors are ignored and the current list is kept.
     */
    private void initRe() {
        Map<String, String> map = new HashMap<>();
        map.put("UserToken", SaveInfo.getToken(getContext()));
        map.put("page", page + "");
        JsonDataConfig.helpmereadlist(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                listread.clear();
                // data must be a collection of HelpMeReaad; the generic cast is unchecked, so a
                // wrong element type only fails later, when an element is used.
                listread.addAll((Collection<? extends HelpMeReaad>) data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String e) {

            }
        });
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // An entering animation reloads once per visible period; an enter while isGetData is
        // already true, or any exit animation, clears the flag instead.
        if (enter&&!isGetData){
            isGetData=true;
            page=1;
            initRe();
            LogUtil.e("####","刷新2222");
        }else {
            isGetData = false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    @Override
    public void onResume() {
        // Skips the reload when onCreateAnimation has already loaded since the last onPause.
        if (!isGetData){
            page=1;
            initRe();
            LogUtil.e("####","刷新");
            isGetData=true;
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the flag makes the next onResume or entering animation reload the list.
        isGetData=false;
    }
}
