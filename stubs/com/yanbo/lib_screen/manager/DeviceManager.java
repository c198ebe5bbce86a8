// Stand-in for lib_screen (com.yanbo.lib_screen, not served by any registry): the found renderers (see
// VApplication) and the one chosen to cast to.
package com.yanbo.lib_screen.manager;

import com.yanbo.lib_screen.entity.ClingDevice;

import java.util.ArrayList;
import java.util.List;

public class DeviceManager {
    private static DeviceManager instance;
    private final List<ClingDevice> devices = new ArrayList<>();
    private ClingDevice current;

    public static synchronized DeviceManager getInstance() {
        if (instance == null) {
            instance = new DeviceManager();
        }
        return instance;
    }

    public List<ClingDevice> getClingDeviceList() {
        return devices;
    }

    public ClingDevice getCurrClingDevice() {
        return current;
    }

    public void setCurrClingDevice(ClingDevice device) {
        current = device;
    }
}
