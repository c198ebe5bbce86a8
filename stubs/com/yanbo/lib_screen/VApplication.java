// Stand-in for lib_screen, a DLNA casting library over Cling (com.yanbo.lib_screen, not served by any
// registry): there is no network discovery. init puts one stand-in TV renderer on DeviceManager's list and
// posts the DeviceEvent a discovery would; ControlManager takes the cast commands for it.
package com.yanbo.lib_screen;

import android.content.Context;

import com.yanbo.lib_screen.entity.ClingDevice;
import com.yanbo.lib_screen.event.DeviceEvent;
import com.yanbo.lib_screen.manager.DeviceManager;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class VApplication {
    public static void init(Context context) {
        List<ClingDevice> devices = DeviceManager.getInstance().getClingDeviceList();
        if (devices.isEmpty()) {
            devices.add(new ClingDevice("Stand-in TV"));
        }
        EventBus.getDefault().post(new DeviceEvent());
    }
}
