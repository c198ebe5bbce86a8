/*
 * Declares integer event codes as public constants for callers to compare against; the class has
 * no state or methods.
 */
package com.norvarel.jinzhu.m.bean;

/**
 * eventbuss 使用类
 */
public class EventMessage {
        public static final int AUDIO=0x01;
        public static final int VEDIO=0x02;// 视频
        public static final int STAR_TOU=0x03;//开始投票
        public static final int EXEST_TOU=0x04;//退出投票
        public static final int EXEST_AUDIO=0x05;
        public static final int SEEKCASE_AUDIO=0x06;
        public static final int STAR_TOU_SUCCESS=0x07;//投票成功
        public static final int CLOSE_PAGE=0x08; //关闭页面
        public static final int SOCKET_RECEIVE_OK=0x09;//创建socket通道成功
        /**
         * 0x0010 and 0x0011 are hexadecimal, 16 and 17, so the codes jump from 9 to 16; all eleven
         * values stay distinct.
         */
        public static final int  CANSEL_POINT_STATE=0x0010;// 取消点赞
        public static final int SHOE_NEWS_LIST=0x0011;
}
