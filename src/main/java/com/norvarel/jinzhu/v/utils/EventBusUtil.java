package com.norvarel.jinzhu.v.utils;

import com.norvarel.jinzhu.m.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's events all go through the default EventBus as MessageEvent.
 */
public class EventBusUtil {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(MessageEvent event) {
        EventBus.getDefault().post(event);
    }
}
