// Stand-in for lib_screen (com.yanbo.lib_screen, not served by any registry): posted on EventBus when the
// device list changes.
package com.yanbo.lib_screen.event;

public class DeviceEvent {
}
