package com.norvarel.jinzhu.v.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvarel.jinzhu.m.bean.MessageEvent;
import com.norvarel.jinzhu.v.utils.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's fragments. Each time the view is created, onStart(Bundle) runs first (so the
 * arguments can pick the layout), then the layout from getLayoutId is inflated, then init and
 * logic run on it.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same flag decides unregistering in onDestroy.
        if (isRegisterEventBus()) {
            EventBusUtil.register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        onStart(savedInstanceState);
        View view = inflater.inflate(getLayoutId(), container, false);
        init(view);
        logic();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isRegisterEventBus()) {
            EventBusUtil.unregister(this);
        }
    }

    public abstract void onStart(Bundle savedInstanceState);

    public abstract int getLayoutId();

    public abstract void init(View view);

    public abstract void logic();

    /**
     * 是否需要注册EventBus
     */
    protected boolean isRegisterEventBus() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(MessageEvent event) {
        if (event != null) {
            receiveEvent(event);
        }
    }

    /**
     * 接收到分发到事件
     */
    protected void receiveEvent(MessageEvent event) {
    }
}
