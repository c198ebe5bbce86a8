// Stand-in for the Umeng push SDK (com.umeng.message, served only as a native build): see PushAgent.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String reason);
}
