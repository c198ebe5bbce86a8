/*
 * Loads the home screen from one request and routes its clicks to other screens. getdata fetches
 * the home payload through JsonDataConfig.home and keeps it in homebean. On success it pushes each
 * section (banner, majors, fine courses, live, news, new-student preview) to HomeFragmentView,
 * then ends the refresh. The section methods and homeclassOnclick all read homebean, so they must
 * run only after getdata has delivered data. onclick handles the "more" links, messages, VIP and
 * search.
 */
package com.norvarel.jinzhu.p;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.norvarel.jinzhu.CommonConfig;
import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.HttpurlConfig;
import com.norvarel.jinzhu.m.JsonDataConfig;
import com.norvarel.jinzhu.m.bean.HomeClassInfo;
import com.norvarel.jinzhu.m.bean.Homebean;
import com.norvarel.jinzhu.m.bean.MessageEvent;
import com.norvarel.jinzhu.m.interfaces.OnDataStateListener;
import com.norvarel.jinzhu.v.activity.ClassQualityActivity;
import com.norvarel.jinzhu.v.activity.LoginActivity;
import com.norvarel.jinzhu.v.activity.MessageListActivity;
import com.norvarel.jinzhu.v.activity.SearchActivity;
import com.norvarel.jinzhu.v.activity.SpecilActivity;
import com.norvarel.jinzhu.v.activity.TeacherListActivity;
import com.norvarel.jinzhu.v.activity.WebViewActivity;
import com.norvarel.jinzhu.v.interfaces.HomeFragmentView;
import com.norvarel.jinzhu.v.utils.EventBusUtil;

import java.util.HashMap;

public class HomeFragmentLogic {

    Context context;
    HomeFragmentView Iview;
    /**
     * Last successful home response. It is assigned only in getdata's success callback and is read
     * by every section method and by homeclassOnclick.
     */
    private Homebean homebean;

    public HomeFragmentLogic(Context context, HomeFragmentView homeFragmentView) {
        this.context = context;
        Iview = homeFragmentView;
    }


    public void banner(){
        Iview.setadvertising(homebean.getSider());

    }

    /**
     * One request fills every home section. On error no section is pushed to the view; the error
     * is shown and refreshLoad is called.
     */
    public void getdata(){
        JsonDataConfig.home(context, new OnDataStateListener() {
            @Override
            public void getData(Object data) {
                // Stored before the section calls below because each of them reads the field
                // rather than the callback argument.
                homebean= (Homebean) data;
                banner();
                homeclass();//首页专业
                classQuality();//精品课
                live();//直播
                setdynamic();//学习动向
                trailer();//新生预告
                // refreshLoad is called on both the success and error paths, so the view's
                // pull-to-refresh state ends either way.
                Iview.refreshLoad();
            }

            @Override
            public void error(String e) {
                Toast.makeText(context, e, Toast.LENGTH_SHORT).show();
                Iview.refreshLoad();
            }
        });
    }


    public void homeclass(){
        Iview.setHomeClassData(homebean.getSpecial());
    }

    public void trailer(){
        Iview.settrailer(homebean.getNew_students());

    }

    public void homeclassOnclick(int i){
        Intent intent=new Intent(context,SpecilActivity.class);
        // Position i indexes the same special list that homeclass handed to the view; the element
        // is cast to HomeClassInfo and its special_id travels as the "spid" extra.
        intent.putExtra("spid",((HomeClassInfo) homebean.getSpecial().get(i)).getSpecial_id());
        context.startActivity(intent);



    }

    public void classQuality(){
        Iview.setClassQualityData(homebean.getFineCourse());
    }

    public void live() {
        Iview.setLiveData(homebean.getLastLiveCourse());
    }

    public void setdynamic() {
        Iview.setdynamic(homebean.getNews());
    }


    /**
     * Dispatches on the clicked view's id; ids not listed here fall through and do nothing.
     */
    public void onclick(View view){
        Intent intent;
        switch (view.getId()){
            case R.id.advertisingmore:
                Iview.openAllMusic(0);
                break;
            case R.id.timelogo:
            case R.id.messageshow:
                // When CommonConfig.isLogin returns true, the login screen opens and the method
                // returns; only a false result reaches the message list. The same check guards
                // iv_vip.
                if (CommonConfig.isLogin(context)) {
                    intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                // Before the list opens, the message icon is reset to the messagelogo drawable and
                // a MessageEvent with code 16 is posted through EventBusUtil.
                Iview.setMessagelogo(R.drawable.messagelogo);
                intent = new Intent(context, MessageListActivity.class);
                EventBusUtil.sendEvent(new MessageEvent<>(16));
                context.startActivity(intent);
                break;
            case R.id.classqualitymore:
                // classqualitymore and livemore open the same ClassQualityActivity with id "1";
                // they differ only in the title extra and in type, "3" here against "4" for live.
                intent = new Intent(context, ClassQualityActivity.class);
                intent.putExtra("name", "精品课");
                intent.putExtra("id", "1");
                intent.putExtra("type", "3");
                context.startActivity(intent);
                break;
            case R.id.livemore:
                intent = new Intent(context, ClassQualityActivity.class);
                intent.putExtra("name", "直播");
                intent.putExtra("id", "1");
                intent.putExtra("type", "4");
                context.startActivity(intent);
                break;
            case R.id.teachermore:
                intent = new Intent(context, TeacherListActivity.class);
                context.startActivity(intent);
                break;
            case R.id.iv_vip:
                if (CommonConfig.isLogin(context)) {
                    intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("title", "我的VIP");
                // The VIP page URL is built by JsonDataConfig.weburl from the webbuyVIP path with
                // an empty parameter map; the final true is passed through to it.
                intent.putExtra("url", JsonDataConfig.weburl(context, HttpurlConfig.webbuyVIP, new HashMap<String, String>(), true));
                context.startActivity(intent);
                break;
            case R.id.search:
                 intent=new Intent(context, SearchActivity.class);
                context.startActivity(intent);
                break;
        }



    }

}
