/*
 * Lets the user pick a device to cast to, from the devices held by DeviceManager and shown in a
 * RecyclerView through ClingDeviceAdapter. On open it selects the first known device. If none is
 * known, it shows a "no device" state with a refresh button after five seconds. Tapping a device
 * makes it the current device, posts a MessageEvent and closes the screen. While the screen is
 * started it is registered on EventBus, and each DeviceEvent triggers refresh(), which reloads the
 * adapter and hides the search panel five seconds later.
 */
package com.norvarel.jinzhu.v.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.m.bean.MessageEvent;
import com.norvarel.jinzhu.v.adapter.ClingDeviceAdapter;
import com.norvarel.jinzhu.v.utils.EventBusUtil;
import com.norvarel.jinzhu.v.utils.GetWIFIName;
import com.norvarel.jinzhu.v.widget.PercentTextView;
import com.yanbo.lib_screen.entity.ClingDevice;
import com.yanbo.lib_screen.event.DeviceEvent;
import com.yanbo.lib_screen.listener.ItemClickListener;
import com.yanbo.lib_screen.manager.DeviceManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CastTvActvity extends BaseActivity {


    private PercentTextView mPercentTextView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cast_tv);
        // Views must be bound before initData and the title text below, because both dereference
        // these fields.
        findviewAll();
        initData();
        mPercentTextView.setText("投电视");
    }


    private RecyclerView deviceRecyView;
    private ImageView imageView3;
    private TextView currentConnectName;
    private TextView changeWifi;
    private TextView nowConnec;
    private ProgressBar pbSearchDevice;
    private TextView search;
    private ConstraintLayout coslayoutSearch;
    private ImageView refrashWifi;

    @Override
    public void init() {

    }

    @Override
    public void listener() {

    }

    private void findviewAll() {

        mPercentTextView = findViewById(R.id.title);
        deviceRecyView = findViewById(R.id.device_recy_view);
        imageView3 = findViewById(R.id.imageView3);
        currentConnectName = findViewById(R.id.current_connect_name);
        changeWifi = findViewById(R.id.change_wifi);
        nowConnec = findViewById(R.id.now_connec);
        pbSearchDevice = findViewById(R.id.pb_search_device);
        search = findViewById(R.id.search);
        coslayoutSearch = findViewById(R.id.coslayout_search);
        refrashWifi = findViewById(R.id.refrash_wifi);

    }

    private List<ClingDevice> clingDevices;
    private ClingDeviceAdapter screenAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Wires the list, the current Wi-Fi label and the click handlers, then picks the initial UI
     * state from the device list as it is right now.
     */
    private void initData() {
        layoutManager = new LinearLayoutManager(CastTvActvity.this);
        screenAdapter = new ClingDeviceAdapter(CastTvActvity.this);
        deviceRecyView.setLayoutManager(layoutManager);
        deviceRecyView.setAdapter(screenAdapter);
        //获取设备列表
        clingDevices = DeviceManager.getInstance().getClingDeviceList();
        final GetWIFIName getWIFIName = new GetWIFIName(CastTvActvity.this);
        // Shows the Wi-Fi name inside the label, for example "当前连接WIFI(HomeNet)".
        nowConnec.setText("当前连接WIFI(" + getWIFIName.getWifiName() + ")");
        screenAdapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemAction(int action, Object object) {
                // The adapter's object argument is cast straight to ClingDevice; the action code
                // is not inspected.
                ClingDevice clingDevice = (ClingDevice) object;
                DeviceManager.getInstance().setCurrClingDevice(clingDevice);
                currentConnectName.setText(clingDevice.getDevice().getDetails().getFriendlyName());
                refresh();
                // Notifies other subscribers with a MessageEvent built from 3 before this screen
                // closes.
                EventBusUtil.sendEvent(new MessageEvent<Object>(3));
                finish();

            }
        });
        imageView3.setOnClickListener(new View.OnClickListener() {//退出界面
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // No device yet: wait five seconds for discovery before declaring that nothing was found.
        if (clingDevices.size() == 0) {
            //未搜索到
            currentConnectName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            // A Handler created here binds to the main thread's Looper, so the runnable can touch
            // views.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Devices found during the 5000 ms wait cancel the "not found" UI.
                    if (DeviceManager.getInstance().getClingDeviceList().size() != 0) {
                        return;
                    }
                    currentConnectName.setText("未发现可投屏设备");
                    changeWifi.setVisibility(View.GONE);
                    coslayoutSearch.setVisibility(View.GONE);
                    refrashWifi.setVisibility(View.VISIBLE);
                }
            }, 5000);
        } else {
            //选中第一个设备
            ClingDevice clingDevice1 = clingDevices.get(0);
            DeviceManager.getInstance().setCurrClingDevice(clingDevice1);
            currentConnectName.setText(clingDevice1.getDevice().getDetails().getFriendlyName());
            coslayoutSearch.setVisibility(View.GONE);
            refrashWifi.setVisibility(View.GONE);
        }

        refrashWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the search panel again; refresh() schedules its hide five seconds later.
                coslayoutSearch.setVisibility(View.VISIBLE);
                refresh();
            }
        });

        changeWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the system Wi-Fi settings so the user can join the network the TV is on.
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
    }


    /**
     * Reloads the device list and hides the search panel after 5000 ms. Each call posts its own
     * delayed hide.
     */
    public void refresh() {
        // Recreates the adapter only if initData has not set it.
        if (screenAdapter == null) {
            screenAdapter = new ClingDeviceAdapter(CastTvActvity.this);
            deviceRecyView.setAdapter(screenAdapter);
        }
        screenAdapter.refresh();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                coslayoutSearch.setVisibility(View.GONE);
            }
        }, 5000);
    }

    /**
     * MAIN thread mode keeps refresh() on the UI thread whatever thread posts the DeviceEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DeviceEvent deviceEvent) {
        refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so events arrive only while the
        // screen is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
