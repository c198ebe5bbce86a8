/*
 * Lets the user pick one entry from a list of questions or question banks and hands it back after
 * confirmation. When isQuestion is true, the list passed to setList is shown as is. Otherwise init
 * fetches question banks and appends them to the list the adapter holds. Selection is kept both in
 * each item's flag and in the index old. On confirm, the chosen item is stored in questionBean for
 * getQuestionBean. setList and setQuestion take effect only if called before init.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.QuestionBean;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.adapter.QuestionbankAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionbankDialog extends BaseDialog implements View.OnClickListener {

    RecyclerView rcv;
    QuestionbankAdapter adapter;
    List<QuestionBean>list;
    QuestionBean questionBean;
    TextView sure;
    TextView cancle;
    /**
     * Index of the selected item, or -1 while nothing is selected; getOld returns this raw index.
     */
    private int old=-1;
    private boolean isQuestion;
    public int getOld() {
        return old;
    }
    public void setList(List<QuestionBean> list) {
        this.list = list;
    }

    private String stream;

    public void setStream(String stream) {
        this.stream = stream;
    }

    public void setQuestion(boolean question) {
        isQuestion = question;
    }
    public QuestionbankDialog(Context context) {
        super(context);
    }

    public QuestionBean getQuestionBean(){
        return questionBean;
    }

    @Override
    public int getLayoutID() {
        return R.layout.dialog_questionbank;
    }

    @Override
    public void init() {
        rcv=findViewById(R.id.rcv);
        sure=findViewById(R.id.sure);
        cancle=findViewById(R.id.cancle);
        rcv.setLayoutManager(new LinearLayoutManager(context));
        // With no list supplied, an empty one is created so that the adapter and getdata share a
        // single list object.
        if (list==null){
            list=new ArrayList<>();
        }

        adapter=new QuestionbankAdapter(list,context);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                // Keeps the selection to one item: the previous item's flag is cleared before the
                // tapped one is set. For example, tapping 2 then 5 leaves only item 5 flagged and
                // old at 5.
                if (old!=-1){
                    list.get(old).setIsBoolean(false);
                }

                list.get(pos).setIsBoolean(true);
                old=pos;
                adapter.notifyDataSetChanged();
            }
        });
        rcv.setAdapter(adapter);
            if (!isQuestion){
                getdata();
            }
    }

    @Override
    public void logic() {
        sure.setOnClickListener(this);
        cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sure:
                // Confirming with nothing chosen only shows a toast, whose text depends on the
                // mode, and keeps the dialog open.
                if(old==-1){
                    if (isQuestion){
                        LogUtil.toast(context,"请选择题目");
                    }else {
                        LogUtil.toast(context,"请选择题库");
                    }

                    return;
                }

                questionBean = list.get(old);
                dismiss();
                break;
            // Cancel closes without setting questionBean, so getQuestionBean stays null unless a
            // pick was confirmed earlier.
            case R.id.cancle:
                dismiss();
                break;
        }
    }

    public void getdata(){
        Map<String,String>map=new HashMap<>();
        map.put("UserToken",SaveInfo.getToken(context));
        JsonDataConfig.questionbank(context,map,new OnDataStateListener(){
            @Override
            public void getData(Object data) {
                // Appends the response to the adapter's own list, so notifyDataSetChanged is
                // enough to show it; the data is cast unchecked to a QuestionBean collection.
                list.addAll((Collection<? extends QuestionBean>) data);
                LogUtil.e("aaaa","题库列表"+list.size());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String msg) {
                LogUtil.toast(context,msg);
            }
        });
    }
}
