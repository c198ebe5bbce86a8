/*
 * Shows a course's episode list, fetched by course id, in one of two layouts picked by the "type"
 * argument. For type "1" the same data also feeds a horizontal row of numbered buttons and a list
 * of slide sets, and the vertical list and number row share one selected index, old, so they
 * highlight the same episode. Arguments are read in onStart, the type "1" views and lists are
 * created in init, and the episode list, adapters and first fetch come from logic, so all three
 * must have run before the fetch callback fills them. Selection is reported out through
 * ResultListener and pushed in through isBuy and selector.
 */
package com.norvarel.jinzhu.v.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cc.shinichi.library.ImagePreview;

import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.bean.Classbean;
import com.norvarel.jinzhu.m.bean.PPTBean;
import com.norvarel.jinzhu.m.bean.Sectioninfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.LivePlayerActivity;
import com.norvarel.jinzhu.v.activity.LoginActivity;
import com.norvarel.jinzhu.v.activity.MediaPlayerActivity;
import com.norvarel.jinzhu.v.adapter.DirectoryAdapter;
import com.norvarel.jinzhu.v.adapter.DirectoryLiveAdapter;
import com.norvarel.jinzhu.v.adapter.NumberAdapter;
import com.norvarel.jinzhu.v.adapter.PPTAdapter;
import com.norvarel.jinzhu.v.adapter.expandrecyleview.SecondaryListAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;
import com.norvarel.jinzhu.v.interfaces.OnRefreshListener;
import com.norvarel.jinzhu.v.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DirectoryFragment extends BaseFragment {

    RecyclerView rcv;
    private String id;
    List<SecondaryListAdapter.DataTree<String,Sectioninfo>>  list;
    private DirectoryAdapter directoryAdapter;
    private NumberAdapter numberAdapter;
    private DirectoryLiveAdapter directoryLiveAdapter;
    private int page=1;
    private String type;
    /**
     * Episodes from the last fetch, shared by whichever vertical adapter is active; it is changed
     * in place (clear, addAll, setSeletor) and then the adapter is notified.
     */
    List<Sectioninfo> listvideo;
    /**
     * One entry per listvideo element at the same index, shown by the number row; selection flags
     * must be kept parallel to listvideo.
     */
    List<Classbean> sections;
    RecyclerView sets;
    private OnRefreshListener onRefreshListener;
    RecyclerView pptlist;
    LinearLayout ppttitlel;
    View pttview;
    PPTAdapter pptAdapter;
    /**
     * Only episodes that have slides get an entry, so these indices do not line up with listvideo.
     */
    List<PPTBean> pptBeans;


    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener){
        this.onRefreshListener=onRefreshListener;
    }
    private ResultListener resultListener;
    /**
     * setdata receives an episode index, either the tapped position or old after a fetch, which is
     * -1 if nothing has been selected yet; setlist is never called by this class.
     */
    public interface ResultListener {
        void setdata(int type);
        void setlist(int type);
    }
    private boolean isbuy;
    private String  chapterid;
    @Override
    public void onStart(Bundle savedInstanceState) {
        // An empty chapterid means the first episode is preselected on fetch; otherwise the
        // episode whose aid equals it is.
        chapterid=getArguments().getString("chapterid", "");
        id=getArguments().getString("id","");
        type=getArguments().getString("type", "");
        isbuy=getArguments().getBoolean("isbuy", false);
        LogUtil.e("xxxxxx",isbuy+"");
    }

    @Override
    public int getLayoutId() {
        // Only the type "1" layout holds sets, pptlist, ppttitlel and pttview; for other types
        // those fields stay null.
        if("1".equals(type)){
        return R.layout.fragment_livedirector;
        }else{
            return R.layout.recyleview;
        }
    }
    @Override
    public void init(View view) {

        rcv=(RecyclerView)view.findViewById(R.id.rcv);
        if("1".equals(type)){
            ppttitlel=view.findViewById(R.id.ppttitlel);
            pttview=view.findViewById(R.id.pttview);
            sets=(RecyclerView)view.findViewById(R.id.sets);
            pptlist=(RecyclerView)view.findViewById(R.id.pptlist);
            sections=new ArrayList<>();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            sets.setLayoutManager(linearLayoutManager);

            numberAdapter=new NumberAdapter(sections,getContext());
            numberAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(int pos) {
                    // Moves the marker from old to pos in both lists, e.g. old 2 and tap 5 sets
                    // item 5 to "1"/true, clears item 2, and old becomes 5; setdata below still
                    // fires when the selected button is tapped again.
                    if(old!=pos) {
                        listvideo.get(pos).setSeletor("1");
                        sections.get(pos).setSelector(true);
                        if (old!=-1) {
                            listvideo.get(old).setSeletor("0");
                            sections.get(old).setSelector(false);

                        }
                        LogUtil.e("yyyyy",old+"");
                        old=pos;
                        LogUtil.e("yyyyy",old+"");
                        numberAdapter.notifyDataSetChanged();
                        directoryAdapter.notifyDataSetChanged();
                        sets.smoothScrollToPosition(pos);
                        rcv.smoothScrollToPosition(pos);
                    }

                    if (resultListener != null) {
                        resultListener.setdata(pos);
                    }
                }
            });
            sets.setAdapter(numberAdapter);



            LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());

            pptlist.setLayoutManager(linearLayoutManager1);
            pptBeans = new ArrayList<>();
            pptAdapter= new PPTAdapter(pptBeans,getContext());
            pptAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(int pos) {
                    // pos indexes pptBeans, so the viewer opens at the first image of that slide
                    // set, not of episode pos.
                    ImagePreview.getInstance().setContext(getContext()).setIndex(0).setImageList(pptBeans.get(pos).getImags()).start();
                }
            });
            pptlist.setAdapter(pptAdapter);


        }


    }
    /**
     * -1 means no selection; every click handler, getdata and selector read and move it, and
     * onRefresh does not reset it.
     */
    private int old=-1;
    @Override
    public void logic() {

        rcv.setLayoutManager(new LinearLayoutManager(getContext()));

        list=new ArrayList<>();
        listvideo=new ArrayList<>();
        if("1".equals(type)){
        directoryAdapter=new DirectoryAdapter(listvideo,getContext());
        directoryAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onClick(int pos) {

                // Same two-list update as the number row, but here setdata fires only when the
                // selection changes.
                if (old!=pos){
                    listvideo.get(pos).setSeletor("1");
                    sections.get(pos).setSelector(true);
                    if (old!=-1) {
                        listvideo.get(old).setSeletor("0");
                        sections.get(old).setSelector(false);

                    }
                    old=pos;
                    numberAdapter.notifyDataSetChanged();
                    directoryAdapter.notifyDataSetChanged();
                    sets.smoothScrollToPosition(pos);
                    rcv.smoothScrollToPosition(pos);
                    if (resultListener != null) {
                        resultListener.setdata(pos);
                    }
                }


            }
        });
        rcv.setAdapter(directoryAdapter);
        }else{
        directoryLiveAdapter=new DirectoryLiveAdapter(listvideo,getContext());
            directoryLiveAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(int pos) {

                    // This layout has no number row, so only the listvideo markers move.
                    if (old!=pos) {
                        listvideo.get(pos).setSeletor("1");
                        if (old!=-1) {
                            listvideo.get(old).setSeletor("0");
                        }
                        old=pos;
                        directoryLiveAdapter.notifyDataSetChanged();
                        rcv.smoothScrollToPosition(pos);
                    }

                    // live_status "1" leads to the live branch; otherwise video_type "1" only
                    // shows a toast and "3" opens the recorded player, while any other video_type
                    // does nothing.
                    if (listvideo.get(pos).getLive_status().equals("1")) {

                        // When CommonConfig.isLogin returns true the login screen opens; otherwise
                        // isbuy chooses between a toast and the live player, keyed by teacher id.
                        if (CommonConfig.isLogin(getContext())) {
                            Intent intent = new Intent(getContext(), LoginActivity.class);
                            startActivity(intent);
                        } else {

                            if (!isbuy) {
                                LogUtil.toast(getContext(), "您还没有参加课程，请先参加课程！");
                            } else {
                                Intent intent = new Intent(getContext(), LivePlayerActivity.class);
                                intent.putExtra("id", listvideo.get(pos).getTeacher_id());
                                startActivity(intent);
                            }
                        }


                    } else {

                        if ("1".equals(listvideo.get(pos).getVideo_type())) {
                            LogUtil.toast(getContext(),"直播还未开启！");
                        }


                        if ("3".equals(listvideo.get(pos).getVideo_type())) {

                            // free_time must be an integer string here or parseInt throws; a value
                            // of 0 without purchase blocks playback.
                            if (Integer.parseInt(listvideo.get(pos).getFree_time()) == 0 && !isbuy) {
                                LogUtil.toast(getContext(), "您还没有参加课程，请先参加课程！");
                            } else {
                                Intent intent = new Intent(getContext(), MediaPlayerActivity.class);
                                intent.putExtra("id", listvideo.get(pos).getAid());
                                startActivity(intent);
                            }

                        }
                    }

                }
            });
        rcv.setAdapter(directoryLiveAdapter);
        }
        // page stays 1 in this class, and the request below does not send it.
        getdata(getContext(),id,page);



    }

    public void onRefresh() {
        page=1;
        getdata(getContext(),id,page);
    }

    public void getdata(final Context context, String id, final int page) {
        LogUtil.e("ddddd",id);
        Map<String,String> map=new HashMap<>();
        map.put("course_id",id);
        // Notifies onRefreshListener first, then replaces listvideo wholesale with the returned
        // list.
        JsonDataConfig.directoryvideo(map, new OnDataStateListener() {
            @Override
            public void getData(Object data) {

                if(onRefreshListener!=null) {
                    onRefreshListener.onRefresh();
                }


                listvideo.clear();
                listvideo.addAll((List<Sectioninfo>)data);
                LogUtil.e("dddd",""+list.size());

                if("1".equals(type)){

                    sections.clear();
                    pptBeans.clear();
                    // Buttons are named from 1, so the third episode's button reads "3".
                    for (int i=0;i<listvideo.size();i++){
                        Classbean  classbean=new Classbean();
                        classbean.setName(""+(i+1));
                        if(!TextUtils.isEmpty(chapterid)){

                            // Every episode whose aid matches is marked, but old ends on the last
                            // match; with no match, old keeps its previous value.
                            if(chapterid.equals(listvideo.get(i).getAid())){
                                listvideo.get(i).setSeletor("1");
                                old=i;
                                classbean.setSelector(true);

                            }

                        }else{
                            if(i==0){
                                old=0;
                                listvideo.get(0).setSeletor("1");
                                classbean.setSelector(true);
                            }
                        }
                        // A button is flagged when the episode has free time and is not bought,
                        // e.g. free_time "30" with isbuy false gives true; free_time is parsed as
                        // a double here.
                        if(Double.parseDouble(listvideo.get(i).getFree_time())>0&&!isbuy){
                            classbean.setState(true);
                        }else{
                            classbean.setState(false);
                        }
                        sections.add(classbean);

                        // The slide set's name keeps its episode number, e.g. slides only on
                        // episodes 1 and 3 give two entries named for episodes 1 and 3.
                        if(listvideo.get(i).getPpts().size()>0){
                            PPTBean pptBean=new PPTBean();
                            pptBean.setIsbuy(isbuy);
                            pptBean.setImags(listvideo.get(i).getPpts());
                            pptBean.setName("第"+(i+1)+"集");
                            pptBeans.add(pptBean);
                        }
                    }

                    // The whole slide section, list, title and divider, is hidden when no episode
                    // has slides.
                    if(pptBeans.size()<=0){
                        pptlist.setVisibility(View.GONE);
                        ppttitlel.setVisibility(View.GONE);
                        pttview.setVisibility(View.GONE);
                    }else{
                        pptlist.setVisibility(View.VISIBLE);
                        ppttitlel.setVisibility(View.VISIBLE);
                        pttview.setVisibility(View.VISIBLE);
                    }



                    pptAdapter.notifyDataSetChanged();
                    numberAdapter.notifyDataSetChanged();
                }

                if("1".equals(type)) {
                    directoryAdapter.setIsbuy(isbuy);
                    directoryAdapter.notifyDataSetChanged();
                }else{
                    directoryLiveAdapter.notifyDataSetChanged();
                }

                // Reports the selected index after each fetch so the host can load that episode.
                if(resultListener!=null){
                    resultListener.setdata(old);
                }

            }
            @Override
            public void error(String e) {
                LogUtil.toast(getContext(),e);
            }
        });
    }

    public void isBuy(boolean b){
        isbuy=b;
        // directoryAdapter exists only for type "1"; there every episode's free_time is set to
        // "0", whatever b is.
        if(directoryAdapter!=null){
            directoryAdapter.setIsbuy(b);
            for (int i=0;i<listvideo.size();i++){
                listvideo.get(i).setFree_time("0");
            }
            directoryAdapter.notifyDataSetChanged();
        }
        // The number row flags are cleared only when b is true.
        if(numberAdapter!=null&&b){
            for (int i=0;i<sections.size();i++){
                sections.get(i).setState(false);
            }
            numberAdapter.notifyDataSetChanged();
        }

        if (pptAdapter!=null){
            for (int i=0;i<pptBeans.size();i++){
                pptBeans.get(i).setIsbuy(b);
            }
            pptAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Returns null before logic has run or for a negative pos; a pos past the end throws
     * IndexOutOfBoundsException.
     */
    public Sectioninfo getData(int pos){
        if(listvideo!=null){
            if(pos>=0) {
                return listvideo.get(pos);
            }else{
                return null;
            }
        }else{
            return null;
        }
    }


    /**
     * Moves only the listvideo marker and relies on directoryAdapter, which only type "1" creates;
     * the number row is not updated and no listener is called.
     */
    public void selector(int p){
        LogUtil.e("yyyyy",p+"  "+old);
            listvideo.get(p).setSeletor("1");
            if (old!=-1){
                listvideo.get(old).setSeletor("0");
            }
            old=p;
            directoryAdapter.notifyDataSetChanged();
            rcv.smoothScrollToPosition(p);
        }
}
