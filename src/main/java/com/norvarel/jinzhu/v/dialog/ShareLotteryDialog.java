/*
 * Shows a list of course share options and, once one is tapped, opens a ShareDialog for it. init
 * reads classDetailInfo, the current user's uid and the supplied list, and puts an extra no-coupon
 * entry with its own share URL at the front. logic binds the list to a vertical RecyclerView
 * through TextviewAdapter. Tapping a row closes this dialog and passes the title, a fixed message,
 * the course thumbnail and that row's share URL to a new ShareDialog. setClassDetailInfo and
 * setList must be called before init runs, and the list must accept insertion.
 */
package com.norvarel.jinzhu.v.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.HttpurlConfig;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.SaveInfo;
import com.norvarel.jinzhu.m.bean.ClassDetailInfo;
import com.norvarel.jinzhu.m.bean.ShareInfo;
import com.norvarel.jinzhu.v.adapter.TextviewAdapter;
import com.norvarel.jinzhu.v.interfaces.OnItemClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareLotteryDialog extends BaseDialog{
    RecyclerView rcv;
    TextView tv;
    List<ShareInfo>list;
    String title;
    ClassDetailInfo classDetailInfo;

    public void setClassDetailInfo(ClassDetailInfo classDetailInfo) {
        this.classDetailInfo = classDetailInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setList(List<ShareInfo> list) {
        this.list = list;
    }

    public ShareLotteryDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.adapter_sharelottery;
    }

    @Override
    public void init() {
        rcv=findViewById(R.id.rcv);
        tv=findViewById(R.id.sure);
        // Rows act as soon as they are tapped, so the confirm view from the shared layout is
        // hidden.
        tv.setVisibility(View.GONE);

        ShareInfo shareInfo=new ShareInfo();
        shareInfo.setAid("");
        shareInfo.setName("无优惠券分享");
        // The no-coupon entry's URL carries the course id and the current user's uid, so a shared
        // link can be tied back to the sharer.
        Map<String,String>sharemap=new HashMap<>();
        sharemap.put("id",classDetailInfo.getAid());
        sharemap.put("parent_id",SaveInfo.getUid(context));
        shareInfo.setShare_url(JsonDataConfig.weburl(context, HttpurlConfig.webshareCourse,sharemap,false));
        // The list is changed in place, so the caller's list gains this entry too, and each run of
        // init inserts one more copy.
        list.add(0,shareInfo);
    }

    @Override
    public void logic() {
        rcv.setLayoutManager(new LinearLayoutManager(context));
        TextviewAdapter textviewAdapter=new TextviewAdapter(list,context);
        textviewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(int pos) {
                dismiss();
                ShareDialog sharedialog=new ShareDialog(context);
                sharedialog.setTitle(title);
                sharedialog.setContetn("此课程让你受益终身，很多小伙伴都正在学习，快来加入吧");
                sharedialog.setUrl(classDetailInfo.getThumb());

                Map<String,String>sharemap=new HashMap<>();
                // pos counts the inserted entry, so tapping row 0 shares the no-coupon URL. The
                // stored URL goes through weburl again with an empty parameter map.
                sharedialog.setWeburl(JsonDataConfig.weburl(context,list.get(pos).getShare_url(), sharemap, false));

                sharedialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
                sharedialog.show();


            }
        });
        rcv.setAdapter(textviewAdapter);
    }
}
