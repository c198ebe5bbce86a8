/*
 * Ends the viewer side of a live session, using the LivePlayerInfo passed as the serializable
 * extra "data". It shows the anchor avatar, a follow toggle whose starting state comes from
 * is_follow, and an action button whose role depends on answer_id. A positive id means a quiz is
 * attached: the button opens the quiz web page, and leaving through the close icon or the back key
 * asks for confirmation first. With no quiz, the button and both exits simply finish the activity.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.HttpurlConfig;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.bean.LivePlayerInfo;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.dialog.CloseSelectorDialog;
import com.norvarel.jinzhu.v.dialog.LoadingDialog;
import com.norvarel.jinzhu.v.utils.LogUtil;
import com.norvarel.jinzhu.v.widget.PercentTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

public class CloseUserActivity extends BaseActivity implements View.OnClickListener{
    PercentTextView answer;
    ImageView close;
    PercentTextView attention;
    CircleImageView head;
    LivePlayerInfo info;
    /**
     * Local copy of the follow state; it is seeded from is_follow, flipped on each successful
     * request, and decides which label and toast are shown.
     */
    private boolean isattention;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_closeuser);
        info= (LivePlayerInfo) getIntent().getExtras().getSerializable("data");
        init();
    }

    @Override
    public void init() {
        head= (CircleImageView) findViewById(R.id.head);
        attention= (PercentTextView) findViewById(R.id.attention);
        close= (ImageView) findViewById(R.id.close);
        answer= (PercentTextView) findViewById(R.id.answer);
        listener();
        // Only the exact string "1" counts as followed; any other value, including null, shows the
        // follow prompt.
        if("1".equals(info.getIs_follow())){
            isattention=true;
            attention.setText("已关注");
        }else{
            isattention=false;
            attention.setText("关注ta");
        }
        answer.setVisibility(View.VISIBLE);
        // A positive answer_id selects quiz mode: for example, "3" gives the answer label and "0"
        // gives the return-home label. The same test is repeated in onClick and onKeyDown, so all
        // three places agree.
        if(Integer.parseInt(info.getAnswer_id())>0) {
            answer.setText("去答题");
        }else{
            answer.setText("返回首页");
        }
        Glide.with(this).load(info.getAvatar()).into(head);
    }

    @Override
    public void listener() {
        attention.setOnClickListener(this);
        answer.setOnClickListener(this);
        close.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.attention:
                LoadingDialog loadingDialog=new LoadingDialog(this);
                loadingDialog.show();
                Map<String,String>map=new HashMap<>();
                // Only the anchor id is sent, so the same request serves both follow and unfollow;
                // which one happened is taken from isattention, not from the response data.
                map.put("anchor_id",info.getUser_id());
                JsonDataConfig.attention(this, map, new OnDataStateListener() {
                    @Override
                    public void getData(Object data) {
                        // The loading dialog is dismissed in both callbacks, so it does not stay
                        // on screen once the request ends.
                        loadingDialog.dismiss();
                        if(isattention){
                            isattention=false;
                            LogUtil.toast(CloseUserActivity.this,"已取消关注");
                            attention.setText("关注ta");
                        }else{
                            isattention=true;
                            LogUtil.toast(CloseUserActivity.this,"关注成功");
                            attention.setText("已关注");
                        }
                    }

                    @Override
                    public void error(String data) {
                        loadingDialog.dismiss();
                        LogUtil.toast(CloseUserActivity.this,data);
                    }
                });
                break;
            case R.id.answer:
                if(Integer.parseInt(info.getAnswer_id())>0) {
                    Map<String,String>maps=new HashMap<>();
                    // The stream is the only parameter added to the quiz address that
                    // JsonDataConfig.weburl builds.
                    maps.put("stream", info.getStream());
                    Intent intent=new Intent(this,WebViewActivity.class);
                    intent.putExtra("title","答题");
                    intent.putExtra("url", JsonDataConfig.weburl(this,HttpurlConfig.webanwser,maps,true));
                    startActivity(intent);
                }else{
                    finish();
                }
                break;
            case R.id.close:
                if(Integer.parseInt(info.getAnswer_id())>0) {
                    final CloseSelectorDialog closeSelectorDialog=new CloseSelectorDialog(this);
                    closeSelectorDialog.setContent("是否已做完答题？");
                    // The screen closes only when the dialog is dismissed with its confirm choice;
                    // any other dismissal leaves the user on this screen.
                    closeSelectorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            if(closeSelectorDialog.isSure()){
                                if(closeSelectorDialog.isSure()) {
                                    finish();
                                }
                            }
                        }
                    });
                    closeSelectorDialog.show();
                }else{
                finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(Integer.parseInt(info.getAnswer_id())>0) {
                final CloseSelectorDialog closeSelectorDialog = new CloseSelectorDialog(this);
                closeSelectorDialog.setContent("是否已做完答题？");
                closeSelectorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        if (closeSelectorDialog.isSure()) {
                            if (closeSelectorDialog.isSure()) {
                                finish();
                            }
                        }
                    }
                });
                closeSelectorDialog.show();
            }else{
                finish();
            }
            // For the back key the method returns without calling super, so the default back
            // handling never runs; closing happens only through the explicit finish calls here.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
