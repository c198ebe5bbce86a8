// Stand-in for lib_screen (com.yanbo.lib_screen, not served by any registry): a found renderer and the
// description it reports about itself.
package com.yanbo.lib_screen.entity;

public class ClingDevice {
    private final Device device;

    public ClingDevice(String friendlyName) {
        device = new Device(new Details(friendlyName));
    }

    public Device getDevice() {
        return device;
    }

    public static class Device {
        private final Details details;

        Device(Details details) {
            this.details = details;
        }

        public Details getDetails() {
            return details;
        }
    }

    public static class Details {
        private final String friendlyName;

        Details(String friendlyName) {
            this.friendlyName = friendlyName;
        }

        public String getFriendlyName() {
            return friendlyName;
        }
    }
}
