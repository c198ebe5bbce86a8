/*
 * Ten push event callbacks, none with arguments, covering connection, start, reconnecting, camera,
 * microphone and network conditions.
 */
package com.norvarel.jinzhu.v.interfaces;

public interface TencentPushListener {

    void pushConnectSUCC();

    void pushBegin();

    void serverDisconnect();

    void warningReconnect();

    void openCamera();

    void openCameraFail();

    void openMicFail();
    void netBusy();
    void severConnFail();

    void netDisconnect();

}
