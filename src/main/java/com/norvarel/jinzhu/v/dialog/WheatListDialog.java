/*
 * Shows a list of WheatBean items in a RecyclerView through WheatListAdapter and closes when its
 * background is tapped. The dialog keeps one list object of its own, and the adapter gets that
 * same object in init. setWheatBeanList and refresh then replace its contents in place, so the
 * adapter sees each change. setWheatBeanList must run before init and refresh only after it.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.WheatBean;
import com.norvarel.jinzhu.v.adapter.WheatListAdapter;
import com.norvarel.jinzhu.v.interfaces.StateListener;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class WheatListDialog extends BaseDialog{
    RecyclerView list;
    List<WheatBean>wheatBeanList;
    private WheatListAdapter wheatListAdapter;
    private StateListener statelistenr;
    ConstraintLayout bg;

    public void setStatelistenr(StateListener statelistenr) {
        this.statelistenr = statelistenr;
    }

    /**
     * The list is created only once and is not replaced later, because the adapter holds this
     * exact object. The caller's list is copied, so later changes to it do not reach the dialog.
     */
    public void setWheatBeanList(List<WheatBean> wheatBeanList) {
        if (this.wheatBeanList==null){
            this.wheatBeanList=new ArrayList<>();
        }
            this.wheatBeanList.clear();
            this.wheatBeanList.addAll(wheatBeanList);

    }

    public WheatListDialog(Context context) {
        super(context);
    }
    /**
     * This needs init to have built the adapter, or the notify call fails on null.
     */
    public void refresh(List<WheatBean> wheatBeanList){
        LogUtil.e("aaa",wheatBeanList.size()+"");
        this.wheatBeanList.clear();
        this.wheatBeanList.addAll(wheatBeanList);
        LogUtil.e("aaa",this.wheatBeanList.size()+"");
        wheatListAdapter.notifyDataSetChanged();

    }
    @Override
    public int getLayoutID() {
        return R.layout.dialog_wheatlist;
    }

    @Override
    public void init() {
        list=findViewById(R.id.list);
        bg=findViewById(R.id.bg);
        // This reads wheatBeanList, so setWheatBeanList must have been called first.
        LogUtil.e("sssss",wheatBeanList.size()+"");
        list.setLayoutManager(new LinearLayoutManager(context));
        wheatListAdapter=new WheatListAdapter(wheatBeanList,context);
        // The listener is passed to the adapter only here, so setStatelistenr has no effect on the
        // adapter once init has run.
        wheatListAdapter.setStateListener(statelistenr);
        list.setAdapter(wheatListAdapter);
        
    }

    @Override
    public void show() {
        super.show();
        // The contents may have changed through setWheatBeanList while the dialog was hidden, so
        // the rows are redrawn on each show. The adapter is null until init has run.
        if (wheatListAdapter!=null){
            wheatListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void logic() {
        bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
