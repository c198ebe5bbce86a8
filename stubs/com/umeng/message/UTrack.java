// Stand-in for the Umeng push SDK (com.umeng.message, served only as a native build): see PushAgent.
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean success, String message);
    }
}
