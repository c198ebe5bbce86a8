/*
 * Base for the app's activities: on creation it drops the title bar, sends the user to
 * StartActivity when no other activity of this base is alive, adds itself to the two activity
 * lists in AppAplication, and registers with Aria downloads and, if the subclass opts in, with
 * EventBus. onDestroy undoes these registrations and calls AppAplication.removeMusic. Subclasses
 * supply init and listener, and override receiveEvent or receiveStickyEvent to handle MessageEvent
 * posts.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Window;

import com.arialyy.aria.core.Aria;
import com.norvarel.jinzhu.AppAplication;
import com.norvarel.jinzhu.m.bean.MessageEvent;
import com.norvarel.jinzhu.v.utils.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // onCheck runs before this instance joins exitactivities, so an empty list means this is
        // the first live activity of this base.
        onCheck();

        //在每一个继承base的活动启动时，会把它的实例加入AppAplication的列表中
        AppAplication.exitactivities.add(this);
        AppAplication.allctivities.add(this);
        Aria.download(this).register();

        if (isRegisterEventBus()) {
            Log.d("Tag","register");
            EventBusUtil.register(this);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        Aria.download(this).unRegister();
        AppAplication.removeMusic();
        super.onDestroy();

        AppAplication.exitactivities.remove(this);
        AppAplication.allctivities.remove(this);
        // isRegisterEventBus must return the same value here as in onCreate, otherwise unregister
        // runs without a matching register or a registration is left behind.
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
    }


    public abstract void init();

    public abstract void listener();

    /**
     * 若没有已启动的活动且当前不是启动页，则先打开启动页
     */
    private void onCheck() {
        try {
            // The class is loaded by name and compared with the runtime class of the subclass;
            // when no activity resolves for the intent, nothing is launched and only a message is
            // printed.
            Class clazz = Class.forName("com.norvarel.jinzhu.v.activity.StartActivity");
            if (AppAplication.exitactivities.size() == 0) {
                // StartActivity itself is excluded so that it does not launch another copy of
                // itself.
                if (!getClass().equals(clazz)) {
                    Intent intent = new Intent(this, clazz);
                    PackageManager pm = getPackageManager();
                    ResolveInfo ri = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (ri != null) {
                        startActivity(new Intent(this, clazz));//找到的情况
                    } else {
                        System.out.println("找不到指定的activity");
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            System.out.println("error : " + e.getLocalizedMessage());
        }
    }


    /**
     * 是否需要注册EventBus
     */
    protected boolean isRegisterEventBus() {
        // Defaults to false; subclasses that return true get onEventBusCome and
        // onStickyEventBusCome delivered on the main thread.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(MessageEvent event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * With sticky = true, a sticky MessageEvent that was already posted is delivered as soon as
     * this activity registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEventBusCome(MessageEvent event) {
        if (event != null) {
            receiveStickyEvent(event);
        }
    }

    /**
     * 接收到分发到事件
     */
    protected void receiveEvent(MessageEvent event){}

    /**
     * 接收到分发到粘性事件
     */
    protected void receiveStickyEvent(MessageEvent event) { }
}
