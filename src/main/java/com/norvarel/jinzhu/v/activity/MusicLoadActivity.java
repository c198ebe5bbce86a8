/*
 * Lists offline audio entries from VideoLoadUtils.getMusicInfolist. The user can open an entry, or
 * switch to an edit mode to select entries and delete them. The list field is shared with
 * MusicFatherAdapter, so every change is made to it in place and followed by notifyDataSetChanged.
 * The right-hand button toggles isShow, the bottom bar and each entry's selector flags. "all"
 * marks every entry selected, and "delet" removes the selected entries through VideoLoadUtils and
 * from the list. Pull-to-refresh reloads the entries and recomputes the empty view; load more is
 * disabled. onDestroy calls unRegister on the VideoLoadUtils created in onCreate.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.InformationBean;
import com.norvarel.jinzhu.v.adapter.MusicFatherAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.VideoLoadUtils;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MusicLoadActivity extends BaseActivity {
    PercentTextView title;
    PercentTextView right;
    RecyclerView rcv;
    LinearLayout back;
    SmartRefreshLayout refresh;
    TextView all;
    TextView delet;
    LinearLayout bottom;
    View bottomview;


    MusicFatherAdapter fatherAdapter;
    List<InformationBean> list;
    /**
     * Created in onCreate before init, because init reads the entry list from it straight away.
     */
    VideoLoadUtils videoLoadUtils;
    ImageView emptylogo;
    TextView emptyname;
    ConstraintLayout empty;

    /**
     * True while edit mode is on; it starts false, which matches the "编辑" label set in init.
     */
    private boolean isShow;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_musicload);
        videoLoadUtils = new VideoLoadUtils();
        init();
    }

    @Override
    public void init() {
        emptylogo = findViewById(R.id.emptylogo);
        empty = findViewById(R.id.empty);
        bottomview = findViewById(R.id.bottomview);
        bottom = findViewById(R.id.bottom);
        all = findViewById(R.id.all);
        delet = findViewById(R.id.delet);
        emptyname = findViewById(R.id.emptyname);
        right = findViewById(R.id.right);
        back = findViewById(R.id.back);
        title = findViewById(R.id.title);
        refresh = findViewById(R.id.refresh);
        rcv = findViewById(R.id.musiclist);
        // Only pull-to-refresh is used; the list is not paged.
        refresh.setEnableLoadMore(false);

        list = new ArrayList<>();
        List<InformationBean> inlist = videoLoadUtils.getMusicInfolist();
        // When there are no entries, the empty view is shown with its logo and text, and the list
        // stays empty.
        if (inlist.size() > 0) {
            list.addAll(inlist);
            empty.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.VISIBLE);
            emptylogo.setBackgroundResource(R.drawable.empty_class);
            emptyname.setText("暂无离线音频");
        }
        // The adapter is given this list itself, so later clear, addAll and remove calls on it
        // appear after a notify.
        fatherAdapter = new MusicFatherAdapter(list, this);
        rcv.setLayoutManager(new LinearLayoutManager(this));
        rcv.setAdapter(fatherAdapter);

        title.setText("离线缓存");
        right.setText("编辑");
        listener();
    }

    @Override
    public void listener() {
        fatherAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                Intent intent = new Intent(MusicLoadActivity.this, MusicUpdateItemActivity.class);
                // pos indexes the shared list, and the entry's cid is passed to the next screen as
                // "id".
                intent.putExtra("id", list.get(pos).getCid());
                startActivity(intent);
            }
        });

        fatherAdapter.setSelectorListener(new MusicFatherAdapter.SelectorListenering() {
            @Override
            public void selector(int pos, boolean isSelector) {
                // Selection state lives on each bean, and the adapter redraws from those flags.
                list.get(pos).setSelector(isSelector);
                fatherAdapter.notifyDataSetChanged();
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving edit mode calls showDelete(false), which also clears every selection, so
                // the next edit session starts with nothing selected.
                if (isShow) {
                    isShow = false;
                    right.setText("编辑");
                    showDelete(false);
                    bottom.setVisibility(View.GONE);
                } else {
                    isShow = true;
                    right.setText("取消");
                    bottom.setVisibility(View.VISIBLE);
                    showDelete(true);
                }
            }
        });

        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes true, so this button only ever selects; selections are cleared only
                // through showDelete.
                allSelector(true);
            }
        });
        delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                delet();
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is closed first; the new entries are returned directly by
                // getMusicInfolist and copied into the shared list.
                refresh.finishRefresh();
                list.clear();
                list.addAll(videoLoadUtils.getMusicInfolist());
                fatherAdapter.notifyDataSetChanged();
                if (list.size() > 0) {
                    empty.setVisibility(View.GONE);
                } else {
                    empty.setVisibility(View.VISIBLE);
                    emptylogo.setBackgroundResource(R.drawable.empty_class);
                    emptyname.setText("暂无离线音频");
                }
            }
        });
    }


    public void delet() {
        // Removes the selected entries in one pass. For example, with [a, b, c, d] and b and c
        // selected: at i=1 b is removed and i drops back to 0, the loop moves to 1 where c now
        // sits and removes it, and then d at index 1 is kept.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelector()) {
                // The stored entry is deleted by its cid before it is removed from the list, while
                // list.get(i) still refers to it.
                videoLoadUtils.deleteMusicFather(list.get(i).getCid());
                list.remove(i);
                // stay on this index, the next item has moved into it
                i--;
            }
        }
        // The empty view is not recomputed here; that happens only in init and on refresh.
        fatherAdapter.notifyDataSetChanged();
    }


    /**
     * The parameter shadows the isShow field, and only the parameter is used; each entry gets the
     * flag for showing its selector, and its selection is reset.
     */
    public void showDelete(boolean isShow) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setShowSelector(isShow);
            list.get(i).setSelector(false);
        }
        fatherAdapter.notifyDataSetChanged();
    }

    /**
     * Sets every entry's selection to the argument value.
     */
    public void allSelector(boolean isShow) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelector(isShow);
        }
        fatherAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the VideoLoadUtils instance created in onCreate.
        videoLoadUtils.unRegister();
    }
}
